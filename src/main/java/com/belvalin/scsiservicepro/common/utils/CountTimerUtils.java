/*
 * Builds the countdown for a send-code button; the returned timer does nothing until the caller
 * starts it.
 */
package com.belvalin.scsiservicepro.common.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.belvalin.scsiservicepro.R;

/**
 * 获取验证码按钮的倒计时。
 */
public class CountTimerUtils {

    /**
     * 倒计时 seconds 秒：期间按钮不可点并显示剩余秒数，结束后恢复为“获取验证码”并可再点。
     */
    public static CountDownTimer create(final TextView view, int seconds) {
        return new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                view.setClickable(false);
                // Adding 999 rounds the remaining milliseconds up to whole seconds, so 59001 ms
                // shows 60s, and 0s is never shown while counting.
                view.setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                view.setClickable(true);
                view.setText(R.string.send_message_code);
            }
        };
    }
}
