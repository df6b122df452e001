/*
 * Draws a translucent dark fill over the whole view except clipRect, leaving that rectangle open
 * so the content beneath shows through as a focus frame.
 */
package com.tv.wellavex.common.dialog.download.withvideo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Region;
import android.view.View;

/**
 * 焦点框、中间挖空的View
 */
public class ClipMaskView extends View {

    private Rect clipRect;

    public ClipMaskView(Context context, Rect rect) {
        super(context);
        this.clipRect = rect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //挖去一块缩小的区域，露出下面的清晰内容
        canvas.save();
        canvas.clipRect(0, 0, getRight(), getBottom());
        // DIFFERENCE removes clipRect from the full-bounds clip, so drawColor fills only the area
        // around it; save and restore keep this clip from affecting later drawing.
        canvas.clipRect(clipRect, Region.Op.DIFFERENCE);
        canvas.drawColor(Color.parseColor("#d9000000"));
        canvas.restore();
    }
}
