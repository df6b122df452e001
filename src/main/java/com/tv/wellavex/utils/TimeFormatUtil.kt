/*
 * Formats a millisecond duration as a clock string and a seconds timestamp as a release date.
 */
package com.tv.wellavex.utils

import android.text.TextUtils
import com.dalsaria.xlog.XLog
import java.text.SimpleDateFormat
import java.util.Date

object TimeFormatUtil {
    fun formatDuration(duration: Long): String {
        // 毫秒除以 24 小时的毫秒数，得到整数天数
        val daysInMilliSecond = 1000 * 60 * 60 * 24L
        // Whole days are dropped. For example, 3,723,000 ms gives hour 1, min 2 and s 3, which
        // formats as "01:02:03". With hour 0 the hour part is left out, as in "02:03".
        var durationTime = duration - duration / daysInMilliSecond * daysInMilliSecond
        val hour = durationTime / (1000 * 60 * 60)
        val hourString: String

        // 用减去整数天后剩余的毫秒数除以 1 小时的毫秒数，得到整数小时数
        durationTime -= hour * (1000 * 60 * 60)

        if (1 <= hour && 9 >= hour) {
            hourString = "0" + hour
        } else if (hour >= 10) {
            hourString = hour.toString() + ""
        } else {
            hourString = ""
        }

        // 再用减去整数天和整数小时后剩余的毫秒数除以一分钟的毫秒数，得到整数分钟数
        val min = durationTime / (1000 * 60)
        // 再用减去整数天、整数小时、整数分钟后剩余的毫秒数除以 1 秒的毫秒数，得到整数秒数
        val s = (durationTime - min * (1000 * 60)) / 1000

        val minString = if (min < 10) '0'.toString()+ min else ""+ min
        val sString = if (s < 10) '0'.toString()+ s else ""+ s
        return (if (TextUtils.isEmpty(hourString)) "" else hourString + ":") + "" + minString + ":" + sString
    }

    /**
     * The input is epoch seconds as text. A non-numeric value throws at toLong. The date is
     * formatted in the default time zone, and empty or null input returns fixed placeholder text.
     */
    fun formatReleaseDate(time: String?): String {
        var time = time
        if (time == null || time.isEmpty()) {
            time ="敬请期待"
        } else {
            val formats = SimpleDateFormat("M月d日")
            val date = Date(time.toLong() * 1000)
            XLog.debug("xing", "time:" + time.toLong())
            time = formats.format(date) + "上映"
        }
        return time
    }
}
