/*
 * Source of home rows, emitted as mutable lists of row entities.
 */
package com.wellavex.provider.bll.interactor.api

import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity
import io.reactivex.Observable

interface HomeRowInteractor {
    fun loadHomeRows(): Observable<MutableList<HomeRowEntity>>
}
