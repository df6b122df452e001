/*
 * Turns one emitted list of rows into a stream that emits each row separately, in list order, so
 * later filters and maps work on one row at a time.
 */
package com.tv.wellavex.ui.main.app

import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity
import io.reactivex.functions.Function
import io.reactivex.Observable

/**
 * Description : 将列表扁平化
 */
object RowFlattener : Function<MutableList<HomeRowEntity>, Observable<HomeRowEntity>> {
    override fun apply(rows: MutableList<HomeRowEntity>): Observable<HomeRowEntity> {
        return flattenRows(rows)
    }

    private fun flattenRows(rows: MutableList<HomeRowEntity>): Observable<HomeRowEntity> {
        return Observable.fromIterable(rows)
    }
}
