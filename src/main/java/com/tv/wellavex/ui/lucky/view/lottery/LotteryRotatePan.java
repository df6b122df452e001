/*
 * Draws a prize wheel of panNum equal sectors in two alternating colours, with one icon and one
 * name per sector, and spins it to land on a requested slot. Sector data comes from XML attributes
 * or setData, and init checks it and decodes the icons. startAngle is the shared state: onDraw
 * paints from it, the animator rewrites it on each frame, and getSelectedIndex maps it back to a
 * slot. When a spin ends, LotteryAnimatorListener reads that slot and reports it to the parent
 * LotteryLayout.
 */
package com.tv.wellavex.ui.lucky.view.lottery;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.tv.wellavex.R;
import com.tv.wellavex.utils.layout.ScreenAdapter;

import java.util.ArrayList;
import java.util.List;

public class LotteryRotatePan extends View
{
    /**
     * Stays 0 until attributes or setData supply a count; the constructor skips init while it is
     * 0.
     */
    private int panNum = 0;
    private Integer[] icons;
    private String[] names;

    private Paint lightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint darkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Rotation in degrees, kept in 0..359 during a spin but raised by whole turns in onDraw, so
     * readers reduce it mod 360.
     */
    private int startAngle = 0;
    private int sectorAngle;
    private int halfSectorAngle;

    private int radius = 0;

    private List<Bitmap> bitmaps = new ArrayList<>();
    private RectF panBounds = new RectF();
    private ValueAnimator rotateAnimator;

    public LotteryRotatePan(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public LotteryRotatePan(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LotteryRotatePan);
        panNum = typedArray.getInteger(R.styleable.LotteryRotatePan_panNum, 0);
        if (panNum > 0) {
            int stringId = typedArray.getResourceId(R.styleable.LotteryRotatePan_names, -1);
            if (stringId == -1) {
                throw new RuntimeException("Can't find pan name.");
            }
            names = context.getResources().getStringArray(stringId);

            int resId = typedArray.getResourceId(R.styleable.LotteryRotatePan_icons, -1);
            if (resId == -1) {
                throw new RuntimeException("Can't find pan icon.");
            }
            // This attribute lists drawable names, and each name is looked up as a drawable id in
            // this package.
            String[] icon = context.getResources().getStringArray(resId);
            List<Integer> tempIcons = new ArrayList<>();
            for (int i = 0; i < icon.length; i++) {
                tempIcons.add(context.getResources().getIdentifier(icon[i], "drawable", context.getPackageName()));
            }
            icons = tempIcons.toArray(new Integer[tempIcons.size()]);
            init(context);
        }
        typedArray.recycle();
    }

    /**
     * Each array must hold panNum entries and 360 must divide by panNum, or init throws.
     */
    public void setData(int panNum, Integer[] icons, String[] names)
    {
        this.panNum = panNum;
        this.icons = icons;
        this.names = names;
        init(getContext());
        invalidate();
    }

    private void init(Context context)
    {
        // Each sector must span a whole number of degrees; for example, 8 gives 45, while 7 is
        // rejected.
        if (360 % panNum != 0) {
            throw new RuntimeException("can't split pan for all icon.");
        }
        if (names == null || icons == null) {
            throw new RuntimeException("Can't find string or icon resources.");
        }
        if (names.length != panNum || icons.length != panNum) {
            throw new RuntimeException("The string length or icon length  isn't equals panNum.");
        }
        startAngle = 360 / panNum;
        sectorAngle = 360 / panNum;
        halfSectorAngle = sectorAngle / 2;
        lightPaint.setColor(Color.rgb(68, 230, 255));
        darkPaint.setColor(Color.rgb(22, 216, 255));
        textPaint.setColor(Color.rgb(32, 144, 207));
        textPaint.setTextSize(ScreenAdapter.toPxWidth(30));
        setClickable(true);

        // 加载位图
        bitmaps.clear();
        // The list was just cleared, so entry i holds the bitmap for sector i, as drawIcon
        // expects.
        for (int i = 0; i < panNum; i++) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), icons[i]);
            bitmaps.add(bitmap);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        int cubeWidth = getWidth() - paddingLeft - paddingRight;
        int cubeHeight = getHeight() - paddingTop - paddingBottom;
        // The radius fits the smaller padded side; for example, 600x500 of content gives 250.
        radius = Math.min(cubeWidth, cubeHeight) / 2;
        panBounds.set(paddingLeft, paddingTop, paddingLeft + cubeWidth, paddingTop + cubeHeight);

        // When the count is a multiple of 4, sectors begin at startAngle; otherwise they move back
        // half a sector so that one sector is centred on startAngle.
        int tempAngle = (panNum % 4 == 0) ? startAngle : (startAngle - halfSectorAngle);
        int i;
        for (i = 0; i < panNum; i++) {
            if (i % 2 == 0) {
                canvas.drawArc(panBounds, tempAngle, sectorAngle, true, lightPaint);
            } else {
                canvas.drawArc(panBounds, tempAngle, sectorAngle, true, darkPaint);
            }
            tempAngle += sectorAngle;

        }

        // This loop and the next each add panNum * sectorAngle = 360 to startAngle, so its value
        // mod 360 is unchanged after onDraw.
        for (i = 0; i < panNum; i++) {
            // drawIcon adds another sectorAngle; with 8 sectors at startAngle 45, the first icon
            // sits at 45 + 22 + 45 = 112 degrees.
            int angle = (panNum % 4 == 0) ? (startAngle + sectorAngle / 2) : startAngle;
            drawIcon(paddingLeft + cubeWidth / 2, paddingTop + cubeHeight / 2, radius, angle, i, canvas);
            startAngle += sectorAngle;
        }

        for (i = 0; i < panNum; i++) {
            // With 45-degree sectors and a count that is a multiple of 4, the text arc starts 22 +
            // 16 = 38 degrees past the sector angle.
            int deltaAngle = (panNum % 4 == 0) ? (startAngle + halfSectorAngle + halfSectorAngle * 3 / 4) : (startAngle + sectorAngle
                    / 2);
            drawTextOnArc(deltaAngle, names[i], radius * 2, textPaint, canvas, panBounds);
            startAngle += sectorAngle;

        }

    }

    /**
     * Text follows a one-sector arc from startAngle. hOffset is half the sector's arc length minus
     * part of the text width: with diameter 600 and 8 sectors, that is about 117.8 px minus a
     * quarter of the width (multiples of 4) or half of it. vOffset is diameter/12, which is 50 px
     * here.
     */
    private void drawTextOnArc(float startAngle, String text, int diameter, Paint mTextPaint, Canvas canvas, RectF rectF)
    {
        Path path = new Path();
        path.addArc(rectF, startAngle, sectorAngle);
        int ducimi = 6;
        float textLength = mTextPaint.measureText(text);
        if (panNum % 4 == 0) {
            canvas.drawTextOnPath(text, path, (float) (diameter * Math.PI / panNum / 2 - textLength / 4),
                    diameter / 2 / ducimi, mTextPaint);

        } else {
            canvas.drawTextOnPath(text, path, (float) (diameter * Math.PI / panNum / 2 - textLength / 2),
                    diameter / 2 / ducimi, mTextPaint);
        }
    }

    /**
     * The icon is centred radius/2 + radius/12 from the middle, in the direction startAngle +
     * sectorAngle, in a square of side 2*radius/5; for radius 300, that is 175 px out and 120 px
     * wide.
     */
    private void drawIcon(int xx, int yy, int radius, float startAngle, int i, Canvas canvas)
    {
        //设置图片的大小
        RectF rectF;
        int alpha = (int) (radius / 2f);

        //确定绘制图片的位置
        float angle = (float) Math.toRadians(sectorAngle + startAngle);

        float x = (float) (xx + (alpha + radius / 12) * Math.cos(angle));
        float y = (float) (yy + (alpha + radius / 12) * Math.sin(angle));

        rectF = new RectF(x - radius / 5, y - radius / 5, x + radius / 5, y + radius / 5);


        //绘制位图
        Bitmap icon = bitmaps.get(i);
        // Skips entries that failed to decode, or that were recycled through the live list from
        // getBitmaps.
        if (icon != null && !icon.isRecycled()) {
            canvas.drawBitmap(icon, null, rectF, null);
        }
    }

    /**
     * Returns the live list rather than a copy.
     */
    public List<Bitmap> getBitmaps()
    {
        return bitmaps;
    }

    /**
     * A negative index stops at a random angle. Otherwise countAngle is the extra turn needed to
     * reach the slot from the current one, and each branch keeps it under 360.
     */
    protected void startRotate(int index)
    {
        //4到13圈的随机圈数
        int countCircle = (int) (10 * Math.random()) + 4;
        int countAngle = 0;
        // 负数随机
        if (index < 0) {
            countAngle = (int) (360 * Math.random());
        } else {
            int selectedIndex = getSelectedIndex();
            // Example: with 45-degree sectors at startAngle 100 (slot 2) and index 5, one circle
            // is dropped and countAngle is 360 - 3*45 = 225.
            if (index > selectedIndex) {
                countCircle--;
                countAngle = 360 - (index - selectedIndex) * sectorAngle;
            } else if (index < selectedIndex) {
                countAngle = (selectedIndex - index) * sectorAngle;
            }
        }

        // Because countAngle is always under 360, countAngle / 360 is 0, and the duration works
        // out to 800 ms per circle.
        int targetAngle = countCircle * 360 + countAngle;
        //转圈时间和圈数相关
        long duration = (countCircle + countAngle / 360) * 800L;
        int endAngle = startAngle + targetAngle;
        // 停在扇区中间
        ValueAnimator animator = ValueAnimator.ofInt(startAngle, endAngle - endAngle % 360 % sectorAngle + halfSectorAngle);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> updateRotation(animation));
        animator.addListener(new LotteryAnimatorListener(this));
        rotateAnimator = animator;
        animator.start();

    }

    private void updateRotation(ValueAnimator animation)
    {
        startAngle = ((int) animation.getAnimatedValue()) % 360;
        // Adding 360 keeps the result non-negative, so onDraw starts from 0..359.
        startAngle = (360 + startAngle) % 360;
        ViewCompat.postInvalidateOnAnimation(this);
    }

    final int getSelectedIndex()
    {
        //处理边界
        startAngle = (360 + (startAngle % 360)) % 360;
        // With 4 sectors, the sector number is shifted by one before mapping.
        int index = startAngle / sectorAngle;
        return toSlotIndex(panNum == 4 ? index + 1 : index);
    }

    /**
     * With 8 sectors, numbers 0..4 map to 4..0 and 5, 6, 7 map to 7, 6, 5.
     */
    private int toSlotIndex(int i)
    {
        if (i >= 0 && i <= panNum / 2) {
            return panNum / 2 - i;
        }
        return (panNum / 2) + (panNum - i);
    }

    /**
     * 页面回收动画
     */
    @Override
    protected void onDetachedFromWindow()
    {
        clearAnimation();
        if (rotateAnimator != null) {
            // Cancelling fires onAnimationEnd, so LotteryAnimatorListener runs once more before
            // the parent's handler messages are cleared below.
            rotateAnimator.cancel();
        }
        if (getParent() instanceof LotteryLayout) {
            ((LotteryLayout) getParent()).getHandler().removeCallbacksAndMessages(null);
        }
        super.onDetachedFromWindow();
    }
}
