/*
 * Keeps only rows whose items list is non-empty, as judged by CollectionUtils.isEmpty, before they
 * are turned into view models.
 */
package com.tv.wellavex.ui.main.app

import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity
import com.wellavex.provider.dal.util.collection.CollectionUtils
import io.reactivex.functions.Predicate

object RowNonEmptyFilter : Predicate<HomeRowEntity> {
    override fun test(homeRowEntity: HomeRowEntity): Boolean {
        return hasItems(homeRowEntity)
    }

    private fun hasItems(homeRowEntity: HomeRowEntity): Boolean {
        return !CollectionUtils.isEmpty(homeRowEntity.items)
    }
}
