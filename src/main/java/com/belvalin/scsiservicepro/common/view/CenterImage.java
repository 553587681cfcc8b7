/*
 * ImageView that can paint a play icon from resources, centered on top of its normal content.
 * setCenterImgShow loads the bitmap and requests a redraw, and onDraw paints the icon after the
 * image so it sits above it.
 */
package com.belvalin.scsiservicepro.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.belvalin.scsiservicepro.R;

public class CenterImage extends ImageView {
    private boolean isCenterImgShow;
    private Paint paint;
    private Bitmap bitmap;

    /**
     * Passing true decodes the icon again on each call and invalidates. Passing false only clears
     * the flag, so the icon disappears at the next redraw.
     */
    public void setCenterImgShow(boolean centerImgShow) {
        isCenterImgShow = centerImgShow;
        if (isCenterImgShow) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_play);
            invalidate();
        }
    }

    public CenterImage(Context context) {
        super(context);
        init();
    }

    public CenterImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CenterImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        paint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isCenterImgShow && bitmap != null) {
            // Centering uses integer division: on a 200 px axis a 48 px icon is drawn at 100 - 24
            // = 76.
            canvas.drawBitmap(bitmap, getMeasuredWidth() / 2 - bitmap.getWidth() / 2, getMeasuredHeight() / 2 - bitmap.getHeight() / 2, paint);
        }
    }

}
