// Stand-in for the card SDK's picture-source dialog of web pages' file uploads: it picks a picture from the gallery.
package hc.mhis.paic.com.essclibrary.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.ValueCallback;

/**
 * The page's request gets the picked picture, or no file when the dialog or the gallery is
 * cancelled. Only one of the callbacks belongs to the request; the newer form wins.
 */
public class UpLoadPicSelectDialog extends DialogFragment {

    private static final int REQUEST_PICK = 1;

    private final ValueCallback<Uri> uploadMsg;
    private final ValueCallback<Uri[]> filePathCallback;
    private boolean picking;
    private boolean answered;

    public UpLoadPicSelectDialog(ValueCallback<Uri> uploadMsg, ValueCallback<Uri[]> filePathCallback) {
        this.uploadMsg = uploadMsg;
        this.filePathCallback = filePathCallback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setItems(new String[]{"从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        picking = true;
                        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK);
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }

    /**
     * While the gallery is open the fragment stays, to take its answer.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (picking) {
            return;
        }
        answer(null);
        super.onDismiss(dialog);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        picking = false;
        answer(resultCode == Activity.RESULT_OK && data != null ? data.getData() : null);
        dismiss();
    }

    private void answer(Uri uri) {
        if (answered) {
            return;
        }
        answered = true;
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
        } else if (uploadMsg != null) {
            uploadMsg.onReceiveValue(uri);
        }
    }
}
