/*
 * Shows a full-screen signature pad in a dialog and returns the drawing through a SignCallback.
 * enter builds the layout in code: SignView takes all the height left above a row of three
 * equal-width buttons for cancel, clear and confirm. Back presses cannot cancel the dialog, so it
 * closes only through cancel or through a confirm with something drawn. Each of these dismisses
 * the dialog before calling the callback once.
 */
package com.belvalin.scsiservicepro.common.signboard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.Base64;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvalin.baseframework.base.utils.DensityUtil;

import java.io.ByteArrayOutputStream;

/**
 * 手写签名板：全屏对话框中手写签名，“确定”时把签名画成白底 PNG，以 Base64 交给回调
 */
public class SignManager {
    private static final SignManager instance = new SignManager();

    public static SignManager getInstance() {
        return instance;
    }

    public void enter(Activity activity, final SignCallback callback) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        final SignView signView = new SignView(activity);
        int padding = DensityUtil.dip2px(activity, 12);

        LinearLayout buttons = new LinearLayout(activity);
        buttons.addView(button(activity, "取消", padding, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callback.onCancel();
            }
        }));
        buttons.addView(button(activity, "清除", padding, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signView.clear();
            }
        }));
        buttons.addView(button(activity, "确定", padding, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty pad keeps the dialog open and shows a toast, so onSuccess never
                // receives a blank image.
                if (signView.isEmpty()) {
                    Toast.makeText(v.getContext(), "请先签名", Toast.LENGTH_SHORT).show();
                    return;
                }
                dialog.dismiss();
                callback.onSuccess(signView.toBase64());
            }
        }));

        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        // Height 0 with weight 1 gives the pad every pixel the button row does not need.
        layout.addView(signView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        layout.addView(buttons);
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        dialog.show();
    }

    private static TextView button(Context context, String text, int padding, View.OnClickListener listener) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(16);
        button.setGravity(Gravity.CENTER);
        button.setPadding(padding, padding, padding, padding);
        button.setOnClickListener(listener);
        // Width 0 with weight 1 splits the row evenly among the buttons.
        button.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    /**
     * 记录手指轨迹的画板
     */
    static class SignView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * Holds every stroke since the last clear; each press starts a new sub-path with moveTo.
         */
        private final Path path = new Path();

        SignView(Context context) {
            super(context);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            // Stroke width is 3dp converted to pixels, so lines look the same at any screen
            // density.
            paint.setStrokeWidth(DensityUtil.dip2px(context, 3));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    path.moveTo(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_MOVE:
                // Moves and the final release both extend the current stroke with a straight
                // segment to the finger.
                case MotionEvent.ACTION_UP:
                    path.lineTo(event.getX(), event.getY());
                    break;
            }
            invalidate();
            return true;
        }

        boolean isEmpty() {
            return path.isEmpty();
        }

        void clear() {
            path.reset();
            invalidate();
        }

        String toBase64() {
            // Renders a fresh copy at the view's current size instead of reading the screen: white
            // background first, then the path with the same paint. Each side is at least 1,
            // because a bitmap cannot have a zero side, which is the case when the view was never
            // laid out.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            canvas.drawPath(path, paint);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            // The PNG bytes are already in the stream, so the bitmap's memory can be released
            // here.
            bitmap.recycle();
            // DEFAULT flags put line breaks into the output, unlike the NO_WRAP used in SM4Utils
            // and CommonTool.
            return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
        }
    }
}
