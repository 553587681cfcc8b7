// Stand-in for the ICBC live-face check's callback.
package com.icbc.bas.face.defines;

import android.content.Context;

import com.icbc.bas.face.base.Result;

public interface ILiveCheckCallback {

    /**
     * A face was captured; the callback ends the check through result.success().
     */
    boolean onCaptureSuccess(Context context, Result result);
}
