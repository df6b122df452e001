// Stand-in for DanmakuFlameMaster (master.flame.danmaku), which no registry serves: a plain danmaku view.
// It draws each added item as a line of text that scrolls from right to left across the view, one line
// per row, up to the row limit the context sets.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View {

    /**
     * Time an item takes to cross the view at speed factor 1.
     */
    private static final long DURATION_MILLIS = 8000L;

    private final List<BaseDanmaku> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DanmakuTimer timer = new DanmakuTimer();
    private DrawHandler.Callback callback;
    private DanmakuContext danmakuContext;
    private boolean showFps;
    private boolean started;
    private boolean shown = true;
    private long startTime;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showFPS(boolean show) {
        showFps = show;
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    /**
     * Takes the settings and the parser's items, then reports prepared() on the UI thread.
     */
    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        danmakuContext = context;
        parser.getDanmakus();
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.prepared();
                }
            }
        });
    }

    public void start() {
        started = true;
        startTime = SystemClock.uptimeMillis();
        postInvalidate();
    }

    public void show() {
        shown = true;
        setVisibility(VISIBLE);
        postInvalidate();
    }

    public void hide() {
        shown = false;
        setVisibility(INVISIBLE);
    }

    /**
     * Stops drawing and drops the items.
     */
    public void release() {
        started = false;
        clearDanmakusOnScreen();
    }

    public void clearDanmakusOnScreen() {
        synchronized (items) {
            items.clear();
        }
        postInvalidate();
    }

    public long getCurrentTime() {
        return started ? SystemClock.uptimeMillis() - startTime : 0L;
    }

    /**
     * May be called from any thread.
     */
    public void addDanmaku(BaseDanmaku danmaku) {
        synchronized (items) {
            items.add(danmaku);
        }
        if (callback != null) {
            callback.danmakuShown(danmaku);
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!started || !shown) {
            return;
        }
        long now = getCurrentTime();
        timer.update(now);
        if (callback != null) {
            callback.updateTimer(timer);
        }
        float speedFactor = danmakuContext == null ? 1.0f : danmakuContext.getScrollSpeedFactor();
        long duration = (long) (DURATION_MILLIS / (speedFactor <= 0 ? 1.0f : speedFactor));
        int maxLines = danmakuContext == null ? 0 : danmakuContext.getMaximumLines(1);
        int width = getWidth();
        float lineTop = 0;
        int line = 0;
        boolean pending = false;
        synchronized (items) {
            Iterator<BaseDanmaku> iterator = items.iterator();
            while (iterator.hasNext()) {
                BaseDanmaku item = iterator.next();
                long elapsed = now - item.getTime();
                if (elapsed < 0) {
                    pending = true;
                    continue;
                }
                paint.setTextSize(item.textSize > 0 ? item.textSize : 25f);
                String text = item.text == null ? "" : item.text.toString();
                float textWidth = paint.measureText(text);
                float x = width - (width + textWidth) * elapsed / (float) duration;
                if (x + textWidth < 0) {
                    iterator.remove();
                    continue;
                }
                if (maxLines > 0 && line >= maxLines) {
                    pending = true;
                    continue;
                }
                float lineHeight = paint.getFontSpacing() + 2 * item.padding;
                float baseline = lineTop + item.padding - paint.ascent();
                if (item.textShadowColor != 0) {
                    paint.setShadowLayer(2f, 1f, 1f, item.textShadowColor);
                } else {
                    paint.clearShadowLayer();
                }
                paint.setColor(item.textColor);
                canvas.drawText(text, x + item.padding, baseline, paint);
                if (item.borderColor != 0) {
                    paint.clearShadowLayer();
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(item.borderColor);
                    canvas.drawRect(x, lineTop, x + textWidth + 2 * item.padding, lineTop + lineHeight, paint);
                    paint.setStyle(Paint.Style.FILL);
                }
                lineTop += lineHeight;
                line++;
                pending = true;
            }
        }
        if (showFps) {
            paint.clearShadowLayer();
            paint.setColor(0xFFFFFFFF);
            paint.setTextSize(20f);
            canvas.drawText("danmaku: " + line, 8f, getHeight() - 8f, paint);
        }
        if (pending) {
            postInvalidateOnAnimation();
        }
    }
}
