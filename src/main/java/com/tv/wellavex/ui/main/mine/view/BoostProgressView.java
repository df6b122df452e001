/*
 * Draws a memory gauge: a rounded background filled by two sliding waves whose height follows the
 * used-memory percentage, with that percentage and a label drawn over them. MemoryStatsTask runs
 * on this view's fixed thread pool, writes usedPercent, memPercent and currentAngle into the
 * package-private fields, and posts a redraw. startBoost enters a timed sequence of states 2 to 5
 * after 500 ms: the water drains, a ring with a moving dot and a bouncing counter appears,
 * ProcessKillTask is queued and memory is rescanned, then state 5 refills and returns to state 1.
 * onDraw both renders and advances this state machine. onSizeChanged must run before the first
 * onDraw because it creates the offscreen bitmap and canvas.
 */
package com.tv.wellavex.ui.main.mine.view;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.os.Debug;
import android.os.SystemClock;
import android.view.View;

import com.tv.wellavex.TV_application;
import com.tv.wellavex.utils.layout.SizeConverter;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BoostProgressView extends FilteredImageView {
    /**
     * Phase deadlines in ms, all compared against phaseStartTime, which only beginAnimation sets,
     * so state 3 ends 2500 ms after the boost begins, not 2500 ms after state 3 starts.
     */
    private final int stage2Delay = 500;
    private final int stage3Delay = 2500;
    private final int stage4Delay = 3500;
    private final int stage5Delay = 4000;
    private float cornerX;
    private float cornerY;
    private RectF ringBounds;
    private float ringRadius;
    private float ringTop;
    private float ringBottom;
    private Path waveClipPath;
    private Path ringPath;
    private Path frontWavePath;
    private Paint paint;
    private Canvas waveCanvas;
    private Bitmap waveBitmap;
    private Path backWavePath;
    private boolean showSpeedupResult;
    private long resultStartTime;
    /**
     * The %d takes the capped gain and %% prints a literal percent sign.
     */
    private String speedupFormat = "已提速%d%%";
    /**
     * Sets the resting water height in state 1 and the level state 5 refills to; it stays 35 until
     * the first scan copies usedPercent into it.
     */
    int memPercent = 35;
    int currentAngle;
    int usedPercent;
    /**
     * Y of the wave surface measured from the top, so a larger value means less fill; at
     * viewHeight the waves are not drawn.
     */
    private float waterLevel;
    private float waveOffset;
    private float waveLength;
    private float waveOffsetBack;
    private float waveLengthBack;
    private int viewHeight;
    private int viewWidth;
    private float largeTextSize;
    private float smallTextSize;
    private int waveAmplitude = SizeConverter.toHeightPx(40);
    private float waveFrequency = 2.0f;
    private ExecutorService executor;
    /**
     * Per-frame change of waterLevel in states 2 and 5, one fifteenth of the gap between the
     * resting level and the bottom, so draining takes about 15 frames.
     */
    private float waveStep;
    long totalMemMb;
    long availableMemMb;
    long cleanableMemKb;
    int prevAngle = 0;
    /**
     * usedPercent captured when the boost begins; its difference from the newest usedPercent is
     * shown as the gain.
     */
    int peakPercent = 0;
    private int displayPercent = 0;
    private boolean countingUp;
    // 1 = idle, 2..5 = boost animation phases
    private int state = 1;
    private Path dotTrackPath;
    private PathMeasure pathMeasure;
    private float[] dotPosition = new float[2];
    private float dotRadius = SizeConverter.toHeightPxAlias(8);
    /**
     * Arc length along ringPath where the dot sits; it wraps to 0 at the full length.
     */
    private float dotDistance;
    private int dotAlpha;
    private long phaseStartTime;
    private boolean animating;
    /**
     * While false, each idle frame schedules another memory scan, which posts another frame.
     */
    private boolean cycleDone;
    private float minRingRadius = SizeConverter.toHeightPxAlias(80);
    private boolean stopAfterCycle;
    private static final int waveColorFront = Color.parseColor("#26ffffff");
    private static final int waveColorBack = Color.parseColor("#26ffffff");
    private static final int backgroundColor = Color.parseColor("#37373C");


    public BoostProgressView(Context context) {
        super(context);
        // A software layer means clipPath in onDraw is handled by the software renderer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        ringBounds = new RectF();
        state = 1;
        // Shared by memory scans and process killing; onDetachedFromWindow shuts it down and
        // onAttachedToWindow or startMemoryScan makes a new one.
        executor = Executors.newFixedThreadPool(3);
        waveClipPath = new Path();
        ringPath = new Path();
        frontWavePath = new Path();
        backWavePath = new Path();
        cycleDone = true;
        // Corner radii for the clip rect and for the quadTo corners at the bottom of both wave
        // paths.
        cornerX = SizeConverter.toWidthPx(0);
        cornerY = SizeConverter.toHeightPx(0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        waveClipPath.addRoundRect(new RectF(0, 0, w, h), cornerX, cornerY, Path.Direction.CW);
        // Only the horizontal centre of ringBounds is read, as the ring centre x in updateRing and
        // onDraw.
        ringBounds.left = viewWidth / 2 - SizeConverter.toWidthPx(94);
        ringBounds.top = SizeConverter.toHeightPx(100);
        ringBounds.right = viewWidth / 2 + SizeConverter.toWidthPx(94);
        ringBounds.bottom = SizeConverter.toHeightPx(288);
        // ringRadius is still 0 on the first call, so when minRingRadius is positive this sets the
        // base radius and text sizes.
        updateRing();
        // Reused every frame: onDraw paints the background and waves into it, then copies it onto
        // the view canvas.
        waveBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        waveCanvas = new Canvas(waveBitmap);
        initWaveParams();
    }

    private void initWaveParams() {
        // With viewWidth 1200 and waveFrequency 2, waveLength is 1200 / 2 / 6 * 5 = 500; the back
        // wave gets 437.5.
        waveLength = 1f * viewWidth / waveFrequency / 6 * 5;
        waveOffset = -viewWidth;
        waveLengthBack = waveLength / 8f * 7;
        // Starting the back wave one back wavelength further right keeps its crests out of step
        // with the front wave.
        waveOffsetBack = -viewWidth + waveLengthBack;
    }

    // Grows or shrinks the ring and text sizes depending on the animation phase
    private void updateRing() {
        if (ringRadius < minRingRadius) {
            ringRadius = minRingRadius;
            largeTextSize = SizeConverter.toHeightPx(70);
            smallTextSize = SizeConverter.toHeightPx(35);
            ringTop = SizeConverter.toHeightPx(156);
            ringBottom = SizeConverter.toHeightPx(187);
        } else {
            // In states 2 and 3 the radius grows 5 px per call up to 90 units while both text
            // sizes creep upward to their own caps.
            if (state == 2 || state == 3) {
                ringRadius += 5f;
                if (ringRadius > SizeConverter.toHeightPx(90)) ringRadius = SizeConverter.toHeightPx(90);
                largeTextSize += 0.2f;
                smallTextSize += 0.1f;
                if (largeTextSize > SizeConverter.toHeightPx(90))
                    largeTextSize = SizeConverter.toHeightPx(90);
                if (smallTextSize > SizeConverter.toHeightPx(45))
                    smallTextSize = SizeConverter.toHeightPx(45);
            } else if (state == 5) {
                ringRadius -= 5f;
                if (ringRadius < minRingRadius) ringRadius = minRingRadius;
                largeTextSize -= 8f;
                smallTextSize -= 0.5f;
                if (largeTextSize < SizeConverter.toHeightPx(70))
                    largeTextSize = SizeConverter.toHeightPx(70);
                if (smallTextSize < SizeConverter.toHeightPx(35))
                    smallTextSize = SizeConverter.toHeightPx(35);
            }
        }
        ringPath.rewind();
        ringPath.addCircle(ringBounds.left + ringBounds.width() / 2, SizeConverter.toHeightPx(150), ringRadius, Path.Direction.CW);
        // The measure is rebuilt because the circle changed; onDraw reads the dot position and
        // loop length from it.
        pathMeasure = new PathMeasure(ringPath, false);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // Frame start time, used in state 1 to pad the frame to 80 ms before the next scan.
        long startTime = SystemClock.uptimeMillis();
        canvas.clipPath(waveClipPath);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);
        paint.setAlpha(255);
        // Repainting the background first erases the previous frame's waves from the reused
        // bitmap.
        waveCanvas.drawPath(waveClipPath, paint);
        if (state == 1) {
            // Example: memPercent 35 and viewHeight 400 give waterLevel 65 * 4 = 260 and waveStep
            // (400 - 260) / 15 ≈ 9.3.
            waterLevel = (100 - memPercent) * (viewHeight / 100f);
            waveStep = (viewHeight - waterLevel) / 15f;
        } else if (state == 2) {
            // The surface sinks by waveStep per frame until it reaches the bottom; states 3 and 4
            // keep whatever level it reached.
            waterLevel += waveStep;
            if (waterLevel >= viewHeight) {
                waterLevel = viewHeight;
            }
        } else if (state == 5) {
            waterLevel -= waveStep;
            // The floor is recomputed from the current memPercent, which scans during the boost
            // may have changed.
            if (waterLevel <= (100 - memPercent) * (viewHeight / 100f)) {
                waterLevel = (100 - memPercent) * (viewHeight / 100f);
            }
        }
        if (waterLevel != viewHeight) {
            frontWavePath.rewind();
            // The outline runs down the right edge, round the bottom corners, up the left edge to
            // the wave start left of the view, then along the wave; the fill closes it back to the
            // start, and the clip trims the overshoot.
            frontWavePath.moveTo(viewWidth, waterLevel);
            frontWavePath.lineTo(viewWidth, viewHeight - cornerY);
            frontWavePath.quadTo(viewWidth, viewHeight, viewWidth - cornerX, viewHeight);
            frontWavePath.lineTo(cornerX, viewHeight);
            frontWavePath.quadTo(0, viewHeight, 0, viewHeight - cornerY);
            frontWavePath.lineTo(waveOffset, waterLevel);
            // The loop runs waveFrequency * 2 = 4 times, each adding a downward then an upward arc
            // of 2 * waveLength width, so with waveLength 500 the wave spans 8000 px from its
            // start.
            for (int i = 0; i < waveFrequency * 2; i++) {
                frontWavePath.rQuadTo(waveLength, waveAmplitude, waveLength * 2, 0);
                frontWavePath.rQuadTo(waveLength, -waveAmplitude, waveLength * 2, 0);
            }
            paint.setColor(waveColorFront);
            waveCanvas.drawPath(frontWavePath, paint);
            backWavePath.rewind();
            backWavePath.moveTo(viewWidth, waterLevel);
            backWavePath.lineTo(viewWidth, viewHeight - cornerY);
            backWavePath.quadTo(viewWidth, viewHeight, viewWidth - cornerX, viewHeight);
            backWavePath.lineTo(cornerX, viewHeight);
            backWavePath.quadTo(0, viewHeight, 0, viewHeight - cornerY);
            backWavePath.lineTo(waveOffsetBack, waterLevel);
            for (int i = 0; i < waveFrequency * 2; i++) {
                backWavePath.rQuadTo(waveLengthBack, waveAmplitude, waveLengthBack * 2, 0);
                backWavePath.rQuadTo(waveLengthBack, -waveAmplitude, waveLengthBack * 2, 0);
            }
            paint.setColor(waveColorBack);
            waveCanvas.drawPath(backWavePath, paint);
        }

        canvas.drawBitmap(waveBitmap, 0, 0, null);
        // Waves slide 1/20 of a wavelength per frame during states 2 and 3 and 1/30 otherwise.
        if (state == 2 || state == 3) {
            waveOffset += waveLength / 20;
            waveOffsetBack += waveLengthBack / 20;
        } else {
            waveOffset += waveLength / 30;
            waveOffsetBack += waveLengthBack / 30;
        }
        // Resetting to the start offsets once an offset reaches 0 keeps each wave starting left of
        // the view.
        if (waveOffset >= 0) waveOffset = -viewWidth;
        if (waveOffsetBack >= 0) waveOffsetBack = -viewWidth + waveLengthBack;
        if (state == 1) {
            paint.setTextSize(largeTextSize);
            String text = "" + usedPercent;
            int textWidth = (int) paint.measureText(text);
            // The number is shifted 10 units left of centre to leave room for the percent sign
            // drawn 6 units after it.
            int x = (viewWidth - textWidth) / 2 - SizeConverter.toWidthPx(10);
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            canvas.drawText(text, x, SizeConverter.toHeightPx(165), paint);
            paint.setTextSize(smallTextSize);
            int px = x + (textWidth + SizeConverter.toWidthPx(6));
            paint.setColor(Color.parseColor("#FFA800"));
            paint.setStrokeWidth(SizeConverter.toHeightPxAlias(1));
            canvas.drawText("%", px, SizeConverter.toHeightPx(165), paint);
            // Show the gained percentage for 3 seconds after a boost
            if (peakPercent - usedPercent > 0 && SystemClock.uptimeMillis() - resultStartTime < 3000) {
                paint.setColor(Color.parseColor("#FFA800"));
                paint.setTextSize(SizeConverter.toHeightPx(24));
                int improvement = peakPercent - usedPercent;
                // Capped at 99 so the gain never exceeds two digits.
                if (improvement > 99) improvement = 99;
                String s = String.format(speedupFormat, improvement);
                textWidth = (int) paint.measureText(s);
                canvas.drawText(s, (super.getWidth() - textWidth) / 2, SizeConverter.toHeightPx(230) + Math.abs(paint.ascent()), paint);
            } else if (showSpeedupResult && SystemClock.uptimeMillis() - resultStartTime >= 3000) {
                showSpeedupResult = false;
            }
        } else if (state == 2 || state == 3 || state == 4 || state == 5) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(SizeConverter.toHeightPxAlias(4));
            paint.setColor(Color.WHITE);
            canvas.drawCircle(ringBounds.left + ringBounds.width() / 2, SizeConverter.toHeightPx(150), ringRadius, paint);
            // The new radius from this call shows on the next frame, since the circle is already
            // drawn.
            updateRing();
            // The counter starts at usedPercent counting down, because beginAnimation clears
            // countingUp, then bounces between 0 and 99, e.g. 40 down to 0, up to 99, and down
            // again.
            if (!countingUp) {
                displayPercent--;
            } else {
                displayPercent++;
            }
            if (displayPercent <= 0) {
                displayPercent = 0;
                countingUp = true;
            }
            if (displayPercent >= 99) {
                displayPercent = 99;
                countingUp = false;
            }
            paint.setTextSize(largeTextSize);
            // State 5 shows the real usedPercent from the latest scan instead of the bouncing
            // counter.
            String text = (state == 5 ? usedPercent : displayPercent) + "";
            int textWidth = (int) paint.measureText(text);
            int x = (viewWidth - textWidth) / 2 - SizeConverter.toWidthPx(10);
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            canvas.drawText(text, x, SizeConverter.toHeightPx(175), paint);
            paint.setTextSize(smallTextSize);
            int px = x + (textWidth + SizeConverter.toWidthPx(6));
            paint.setStrokeWidth(SizeConverter.toHeightPxAlias(1));
            canvas.drawText("%", px, SizeConverter.toHeightPx(175), paint);
            // Move a dot along the ring; faster and fading while boosting
            if (state == 2 || state == 3) {
                // In states 2 and 3 the dot fades by 1 per frame and laps the ring in 40 frames;
                // afterwards it brightens by 20 per frame up to 255 and laps in 100 frames.
                dotAlpha--;
                if (dotAlpha <= 0) dotAlpha = 0;
                dotDistance += pathMeasure.getLength() / 40f;
            } else {
                dotAlpha += 20;
                if (dotAlpha >= 255) dotAlpha = 255;
                dotDistance += pathMeasure.getLength() / 100f;
            }
            if (dotDistance >= pathMeasure.getLength()) {
                dotDistance = 0;
            }
            // Only the position is written into dotPosition; the tangent is not requested.
            pathMeasure.getPosTan(dotDistance, dotPosition, null);
            paint.setColor(Color.WHITE);
            paint.setAlpha(dotAlpha);
            canvas.drawCircle(dotPosition[0], dotPosition[1], dotRadius, paint);
        }
        paint.setColor(Color.WHITE);
        paint.setTextSize(SizeConverter.toHeightPx(34));
        paint.setStyle(Paint.Style.FILL);
        int textWidth = (int) paint.measureText("一键加速");
        canvas.drawText("一键加速", (viewWidth - textWidth) / 2, SizeConverter.toHeightPx(275) + Math.abs(paint.ascent()), paint);
        // Keeps the last shown angle for MemoryStatsTask's fallback when no memory is cleanable.
        prevAngle = currentAngle;
        if (state == 1) {
            if (!cycleDone) {
                // Pads the frame to at least 80 ms before queuing a scan, e.g. a 30 ms frame
                // sleeps 50 ms; the scan's postInvalidate then draws the next frame.
                long waitTime = 80 - (SystemClock.uptimeMillis() - startTime);
                if (waitTime > 0) SystemClock.sleep(waitTime);
                startMemoryScan();
            }
        } else if (state == 2) {
            if (SystemClock.uptimeMillis() - phaseStartTime >= stage2Delay) {
                state = 3;
            }
            // Without animating, the next frame comes only from another invalidation, such as a
            // finished scan.
            if (animating) postInvalidate();
        } else if (state == 3) {
            if (SystemClock.uptimeMillis() - phaseStartTime >= stage3Delay) {
                state = 4;
            }
            if (animating) postInvalidate();
            // A scan is queued on every state 3 frame, so usedPercent follows memory while
            // processes are being killed.
            startMemoryScan();
        } else if (state == 4) {
            if (SystemClock.uptimeMillis() - phaseStartTime >= stage4Delay) {
                state = 5;
            }
            if (animating) postInvalidate();
        } else if (state == 5) {
            if (SystemClock.uptimeMillis() - phaseStartTime >= stage5Delay) {
                // Back to idle: wave offsets return to their start and resultStartTime opens the 3
                // s window for the gain message.
                state = 1;
                waveOffset = -viewWidth;
                waveOffsetBack = -viewWidth + waveLengthBack;
                showSpeedupResult = true;
                resultStartTime = SystemClock.uptimeMillis();
                if (stopAfterCycle) cycleDone = false;
            }
            if (animating) postInvalidate();
        }
    }


    public void startMemoryScan() {
        // execute on a shut-down pool throws RejectedExecutionException, so a new pool is made
        // first.
        if (executor.isShutdown()) {
            executor = Executors.newFixedThreadPool(3);
        }
        executor.execute(new MemoryStatsTask(this));
    }

    final long getAvailableMemory() {
        ActivityManager am = (ActivityManager) TV_application.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        // In bytes; MemoryStatsTask converts it to MB.
        return mi.availMem;
    }

    @SuppressLint("NewApi")
    private void killBackgroundApps() {
        executor.execute(new ProcessKillTask(this));
    }

    // Sum of private dirty memory (kB) of background processes, excluding the launcher
    final long getCleanableMemory() {
        ActivityManager am = (ActivityManager) TV_application.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        long cleanSize = 0L;
        List<ActivityManager.RunningAppProcessInfo> runningList = am.getRunningAppProcesses();
        for (int i = 0; i < runningList.size(); i++) {
            ActivityManager.RunningAppProcessInfo runningProcess = runningList.get(i);
            // Importance above 300 (IMPORTANCE_SERVICE) counts only less important processes such
            // as cached ones, and only each process's first package is tested against the excluded
            // name.
            if (runningProcess.importance > 300 && runningProcess.pkgList[0].indexOf("com.dalsaria.tvlauncher") < 0) {
                Debug.MemoryInfo memoryInfo = am.getProcessMemoryInfo(new int[]{runningProcess.pid})[0];
                // getTotalPrivateDirty is in kB, so the sum is in kB.
                cleanSize += memoryInfo.getTotalPrivateDirty();
            }
        }
        return cleanSize;
    }

    // Reads MemTotal (first line of /proc/meminfo, in kB) and returns it in bytes
    final long getTotalMemory() {
        long totalMemorySize;
        try {
            BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"), 8192);
            // The first line splits into label, number and unit, so parts[1] holds the kB count.
            String[] parts = reader.readLine().split("\\s+");
            totalMemorySize = Long.valueOf(parts[1]) * 1024;
            reader.close();
        } catch (IOException ex) {
            totalMemorySize = 0;
        }
        return totalMemorySize;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (executor.isShutdown()) {
            executor = Executors.newFixedThreadPool(3);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // shutdown lets queued tasks finish but refuses new ones until a pool is recreated.
        executor.shutdown();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            // Each time the window becomes visible the gauge is refreshed with a new scan.
            startMemoryScan();
        }
    }

    public void startBoost() {
        // Both reset and the next line set cycleDone, so idle frames stop scheduling scans during
        // the boost.
        reset();
        cycleDone = true;
        postDelayed(() -> beginAnimation(), 500);
    }

    private void beginAnimation() {
        state = 2;
        // The starting usedPercent becomes both the counter start and the peak from which the gain
        // is measured.
        displayPercent = peakPercent = usedPercent;
        killBackgroundApps();
        phaseStartTime = SystemClock.uptimeMillis();
        dotAlpha = 255;
        countingUp = false;
        // Draws the first boost frame; later frames come from postInvalidate while animating is
        // true.
        postInvalidate();
    }

    public void reset() {
        cycleDone = true;
    }

    public void setAnimating(boolean animating) {
        this.animating = animating;
    }
}
