/*
 * Measures memory on a pool thread and turns it into speedPercent (0 to 100) and angle (0 to 360)
 * on MineSpeedView. All three figures are converted to megabytes first, and the larger of process
 * memory and total minus available counts as used. Unless silent is set, the task also writes the
 * percentage into speedTv.
 */
package com.tv.wellavex.ui.mine.view

import kotlinx.android.synthetic.main.view_mine_speed.view.*

class SpeedUpdateTask constructor(private val view: MineSpeedView, private val silent : Boolean) :
        Runnable {
    override fun run() {
        try {
            view.totalMemory = view.readTotalMemory() / 1024 / 1024
            view.availMemory = view.readAvailMemory() / 1024 / 1024
            view.processMemory = view.readProcessMemory() / 1024
            val totalUse = Math.max(view.processMemory, view.totalMemory - view.availMemory)
            // Available memory exceeds total memory, for example when readTotalMemory returned 0
            // after an IOException. A fixed value based on process memory is then used, or the
            // previous percent if process memory is 0 too.
            if (view.totalMemory - view.availMemory < 0) {
                if (view.processMemory != 0L) {
                    if (view.processMemory < 25) {
                        view.angle = 112
                        view.speedPercent = 31
                    } else {
                        view.angle = 120
                        view.speedPercent = 33
                    }
                } else {
                    view.angle = view.defaultAngle
                    view.speedPercent = view.lastPercent
                }
            } else {
                // Example: total 2048, available 512 and process 300 give totalUse 1536, so angle
                // 270 and percent 75.
                view.angle = (360 * totalUse / view.totalMemory).toInt()
                view.speedPercent = (100 * totalUse / view.totalMemory).toInt()
            }
            if (!silent) {
                view.speedTv.text = "${view.speedPercent}%"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
