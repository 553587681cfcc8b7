/*
 * WebChromeClient for the SDK's WebView pages that routes web file-upload requests either to a
 * video picker or to an image selection dialog. onShowFileChooser serves API 21 and later with a
 * Uri[] callback, while the openFileChooser variants keep a single-Uri callback. Both stored
 * callbacks are handed to the picker, which is expected to answer through them. Title, progress,
 * permission, fullscreen video and activity-result handling are native methods, using the progress
 * bar, title view, activity and WebView given to the constructor.
 */
package hc.mhis.paic.com.essclibrary.configuration;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import android.support.annotation.Keep;

import essclib.pingan.ai.request.biap.net.LogUtils;

import hc.mhis.paic.com.essclibrary.dialog.UpLoadPicSelectDialog;
import hc.mhis.paic.com.essclibrary.utils.UploadFileUtils;

/**
 * 描述：UPWEBChromeClient
 */
@Keep
public class EsscWebChromeClient extends WebChromeClient {
    @Keep
    private TextView mtvTitle;
    @Keep
    private ProgressBar progressBar;
    @Keep
    WebView mWebView;
    @Keep
    private Activity mActivity;
    /**
     * Single-Uri callback from the openFileChooser variants. It stays set until a later call
     * replaces it, so it may be stale or null when onShowFileChooser runs.
     */
    @Keep
    private ValueCallback<Uri> mUploadCallbackBelow;
    /**
     * Uri[] callback from onShowFileChooser, kept in the same way.
     */
    @Keep
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    @Keep
    private FrameLayout fullscreenContainer;
    @Keep
    private View customView;
    @Keep
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Fills the parent in both width and height, for a view that covers the screen.
     */
    @Keep
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);

    /**
     * Only stores the references, with no null checks; mActivity must still be usable later for
     * its FragmentManager.
     */
    public EsscWebChromeClient(ProgressBar progressBar, TextView mtvTitle, Activity activity, WebView mWebView) {
        this.progressBar = progressBar;
        this.mtvTitle = mtvTitle;
        this.mActivity = activity;
        this.mWebView = mWebView;
    }


    @Override
    @Keep
    public native void onPermissionRequest(PermissionRequest request);

    @Override
    @Keep
    public native void onPermissionRequestCanceled(PermissionRequest request);


    @Override
    @Keep
    public native void onProgressChanged(WebView view, int newProgress);

    @Override
    @Keep
    public native void onReceivedTitle(WebView view, String title);


 @Override
    @RequiresApi(api = 21)
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        mUploadCallbackAboveL = filePathCallback;
        String acceptType = fileChooserParams.getAcceptTypes()[0];
        if (!TextUtils.isEmpty(acceptType)&&acceptType.contains("video")) {
            UploadFileUtils.upLoadVideo(mActivity, mActivity,mUploadCallbackBelow,mUploadCallbackAboveL);
        } else {
            new UpLoadPicSelectDialog(mUploadCallbackBelow,mUploadCallbackAboveL).show(mActivity.getFragmentManager(), null);
        }
        // Returning true tells WebView that the chooser is handled here, so the stored callback
        // must eventually receive a value.
        return true;
    }

    /**
     * Single-argument variant that always opens the image dialog; it does not override a public
     * WebChromeClient method.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        LogUtils.e("openFileChoose", "openFileChoose(ValueCallback<Uri> uploadMsg)");
        mUploadCallbackBelow = uploadMsg;
        new UpLoadPicSelectDialog(mUploadCallbackBelow,mUploadCallbackAboveL).show(mActivity.getFragmentManager(), null);
    }

    /**
     * Native two-argument variant; its raw ValueCallback is not tied to Uri.
     */
    @Keep
    public native void openFileChooser(ValueCallback uploadMsg, String acceptType);

    /**
     * Picks video or image as onShowFileChooser does, but tests the whole acceptType string;
     * capture is only logged.
     */
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        LogUtils.e("openFileChoose", "openFileChoose(ValueCallback<Uri> uploadMsg, String acceptType, String capture)" + acceptType + "-->" + capture);
        mUploadCallbackBelow = valueCallback;
        if (acceptType.contains("video")) {
            UploadFileUtils.upLoadVideo(mActivity,mActivity,mUploadCallbackBelow,mUploadCallbackAboveL);
        } else {
            new UpLoadPicSelectDialog(mUploadCallbackBelow,mUploadCallbackAboveL).show(mActivity.getFragmentManager(), null);
        }

    }

    @Override
    @Keep
    public native void onShowCustomView(View view, CustomViewCallback callback);

    @Override
    @Keep
    public native void onHideCustomView();

    @Override
    @Keep
    public native View getVideoLoadingProgressView();

    @Override
    @Keep
    public native Bitmap getDefaultVideoPoster();

    @Override
    @Keep
    public native void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback);

    @Override
    @Keep
    public native void onGeolocationPermissionsHidePrompt();



    @Keep
    private native void showCustomView(View view, CustomViewCallback callback);

    /**
     * Plain black FrameLayout whose touch handling is native.
     */
    @Keep
    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        @Keep
        public native boolean onTouchEvent(MotionEvent evt);

    }

    @Keep
    public native void setStatusBarVisibility(boolean visible);

    @Keep
    public native void hideCustomView();

    @Keep
    public native void ErrorCancle();

    @Keep
    public native void onActivityResult(int requestCode, int resultCode,
                                 Intent data);

    @Keep
    private native void chooseAbove(int resultCode, Intent data);

    @Keep
    private native void lowRequest(Intent data);

    @Keep
    private native void chooseBelow(int resultCode, Intent data);

    @Keep
    private native void hightRequest(Intent data);

    @Keep
    public native void pauseKeepStatusBar();
}
