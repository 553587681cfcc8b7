// Stand-in for the AEye live-face camera's listener.
package com.aeye.face;

public interface AEFaceInterface {

    void onStart(int code, String message);

    void onProcess(int process, String message);

    /**
     * images is JSON: {"images": [Base64 JPEG...], "alive": [Base64 JPEG...]}.
     */
    void onFinish(int code, String images);

    void onPrompt(int code, String message);
}
