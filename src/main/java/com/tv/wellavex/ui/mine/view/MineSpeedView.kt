/*
 * A focusable TV tile that shows memory use as a percentage and, on Enter, runs a clean-up: it
 * animates the percentage, kills background packages and measures again. Measuring and killing run
 * on a three-thread pool through SpeedUpdateTask and KillBackgroundTask, which write their results
 * back into this view's internal fields. Enter is accepted only while animatorSet is idle;
 * SpeedAnimatorListener starts and cancels that set around the 2-second percent animation, and
 * SpeedStartTask fires 500 ms into it.
 */
package com.tv.wellavex.ui.mine.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import com.tv.wellavex.R
import com.tv.wellavex.TV_application
import com.tv.wellavex.common.view.baseView.BaseKeyLayout
import com.tv.wellavex.common.view.leanback.common.FocusAnimator
import com.tv.wellavex.utils.AppResUtils
import com.tv.wellavex.utils.image.ImageBackgroundUtils
import com.tv.wellavex.utils.stats.StatisticsReporter
import kotlinx.android.synthetic.main.view_mine_speed.view.*
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class MineSpeedView :
        BaseKeyLayout,
        BaseKeyLayout.FocusCallback {

    /**
     * Shared by the measuring and killing tasks; runSpeedTask replaces it if it has been shut
     * down.
     */
    private var threadPool :ExecutorService = Executors.newFixedThreadPool(3)
    lateinit var animatorSet: AnimatorSet

    /**
     * Memory figures are in megabytes and are written by SpeedUpdateTask; speedPercent is the
     * shown percentage, and lastPercent is its fallback when no reading is usable.
     */
    internal var totalMemory : Long = 0
    internal var availMemory : Long = 0
    internal var processMemory : Long = 0
    internal var angle : Int = 0
    internal var speedPercent : Int = 0
    internal var lastPercent : Int = 0
    internal var startPercent : Int = 0
    internal var defaultAngle = 0

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(context, attrs, defStyle) {
        init()
    }

    private fun init() {
        isFocusable = true
        inflateLayout(R.layout.view_mine_speed)
        setFocusCallback(this)
        initAnimators()
        // Takes a first, non-silent reading so the tile shows a percentage before any click.
        runSpeedTask(false)
    }

    override fun onFocusGained() {
        bringToFront()
        speedTv.setTextColor(AppResUtils.getColorRes(R.color.color_fa8400))
        ImageBackgroundUtils.setImageRes(speedBg, R.drawable.icon_mine_speed_focus)
        ImageBackgroundUtils.setImageRes(speedBallIv, R.drawable.icon_mine_speed_ball_focus)
        FocusAnimator.focusIn(this)
    }

    override fun onFocusLost() {
        speedTv.setTextColor(AppResUtils.getColorRes(R.color.color_6E5248))
        ImageBackgroundUtils.setImageRes(speedBg, R.drawable.icon_mine_speed_unfocus)
        ImageBackgroundUtils.setImageRes(speedBallIv, R.drawable.icon_mine_speed_ball_unfocus)
        FocusAnimator.focusOut(this)
    }

    override fun onEnter(): Boolean {
        // Ignores Enter while the ring animation runs so clean-ups cannot overlap, and returns
        // true either way so the key is consumed.
        if (!animatorSet.isRunning) {
            onSpeedClicked()
        }
        return true
    }

    private fun onSpeedClicked(){
        startPercentAnimation()
        // SpeedStartTask runs on the UI thread half a second into the 2-second animation, so a
        // fresh speedPercent can be ready when SpeedAnimatorListener shows it at the end.
        postDelayed(SpeedStartTask(this@MineSpeedView), 500)
        StatisticsReporter.getInstance().reportEvent("click_more_jiasu")
    }
    @SuppressLint("NewApi")
    internal fun killBackgroundApps(){
        threadPool.execute(KillBackgroundTask)
    }
    internal fun runSpeedTask(silence : Boolean){
        // A shut-down executor rejects new tasks, so a fresh pool is created first.
        if(threadPool.isShutdown){
            threadPool = Executors.newFixedThreadPool(3)
        }
        threadPool.execute(SpeedUpdateTask(this, silence))
    }

    /**
     * 获取系统总内存
     */
    internal fun readTotalMemory(): Long {
        // Stays 0 if /proc/meminfo cannot be read.
        var total : Long = 0
        try {
            val reader = BufferedReader(FileReader("/proc/meminfo"), 8192)
            // The first line is read as MemTotal in kB, e.g. MemTotal: 2048000 kB splits into
            // [MemTotal:, 2048000, kB], giving 2048000 * 1024 bytes.
            val load = reader.readLine().split("\\s+".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            total = load[1].toLong() * 1024
            reader.close()
        } catch (ex: IOException) {
            return total
        }
        return total
    }

    internal fun readProcessMemory(): Long {
        val am = TV_application.getInstance().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // 获得系统里正在运行的所有进程
        val runningAppProcesses = am.runningAppProcesses
        var memory = 0L
        for (i in runningAppProcesses.indices) {
            // 不同进程的重要性
            if (runningAppProcesses[i].importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE) {
                val pkgList = runningAppProcesses[i].pkgList
                // Only the first package of each process is checked against the launcher's own
                // package.
                if (pkgList[0].indexOf("com.dalsaria.tvlauncher") >= 0) {
                    continue
                }

                val memInfo = am.getProcessMemoryInfo(intArrayOf(runningAppProcesses[i].pid)) // 内存信息
                // totalPrivateDirty is in kB, so the sum is in kB; SpeedUpdateTask divides it by
                // 1024 to get megabytes.
                memory += memInfo[0].totalPrivateDirty.toLong()
            }
        }
        return memory
    }

    internal fun readAvailMemory(): Long {
        val am = TV_application.getInstance().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // 获取内存信息
        val mem_info = ActivityManager.MemoryInfo()
        am.getMemoryInfo(mem_info)
        return mem_info.availMem
    }
    private fun initAnimators() {
        // Makes one full turn every 600 ms and repeats forever, so the set never ends by itself
        // and must be cancelled.
        val rotationAnim = ObjectAnimator.ofFloat(speedCircleIv, "rotation", 0f, 360f)
        rotationAnim.duration = 600L
        rotationAnim.interpolator = LinearInterpolator()
        rotationAnim.repeatCount = ValueAnimator.INFINITE

        val zoomInXAnim = ObjectAnimator.ofFloat(speedCircleIv, "scaleX", 1f, 1.14f)
        val zoomInYAnim = ObjectAnimator.ofFloat(speedCircleIv, "scaleY", 1f, 1.14f)
        animatorSet = AnimatorSet()
        zoomInXAnim.duration = 300
        zoomInYAnim.duration = 300
        animatorSet.playTogether(rotationAnim, zoomInXAnim, zoomInYAnim)
    }

    private fun startPercentAnimation(){
        // Counts from the current percent down to 1 and back up over 2 seconds.
        val speedAnim =  ValueAnimator.ofInt(speedPercent,1,speedPercent)
        speedAnim.duration = 2000L
        speedAnim.interpolator = LinearInterpolator()
        // Each frame's value goes to DownloadRunnable, while SpeedAnimatorListener drives the ring
        // and sets the final text.
        speedAnim.addUpdateListener (DownloadRunnable(this))
        speedAnim.addListener(SpeedAnimatorListener(this))
        speedAnim.start()
    }
}
