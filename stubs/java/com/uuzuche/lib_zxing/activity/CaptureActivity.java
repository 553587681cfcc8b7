// Stand-in for lib_zxing's camera scanner: it reads the code text handed to it in its start intent, or cancels.
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.uuzuche.lib_zxing.api.ScanCallBack;
import com.uuzuche.lib_zxing.manage.ZXManager;
import com.uuzuche.lib_zxing.utils.ActivityManager;

/**
 * The text under CodeUtils.RESULT_STRING of the start intent stands for the code in front of the
 * camera. It becomes the activity result and goes to ZXManager's callback, whose owner closes the
 * scanner through closeSDK; with no callback the scanner closes itself. Without a code it cancels.
 */
public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra("title"));
        setContentView(title);
        ActivityManager.getInstance().setCurrActivity(this);

        String result = getIntent().getStringExtra(CodeUtils.RESULT_STRING);
        if (result == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        setResult(RESULT_OK, new Intent()
                .putExtra(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS)
                .putExtra(CodeUtils.RESULT_STRING, result));
        ScanCallBack callBack = ZXManager.getInstance().callBack;
        if (callBack != null) {
            callBack.onResult(this, result);
        } else {
            finish();
        }
    }
}
