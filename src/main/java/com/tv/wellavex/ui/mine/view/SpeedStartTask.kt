/*
 * Runs after a click: saves speedPercent as lastPercent and startPercent, kills background apps,
 * then measures again silently.
 */
package com.tv.wellavex.ui.mine.view

class SpeedStartTask constructor(val view: MineSpeedView) : Runnable{

    override fun run() {
        view.lastPercent = view.speedPercent
        view.startPercent = view.speedPercent
        view.killBackgroundApps()
        view.runSpeedTask(true)
    }
}
