/*
 * Presenter that loads home rows and turns them into app-tab row view models on the subscribe
 * scheduler. It delivers the result through AppRowsObserver, and AppFragment calls prepare before
 * loadAppRows.
 */
package com.tv.wellavex.ui.main.app

import com.dalsaria.mvparchitecture.view.View2
import com.wellavex.provider.bll.interactor.api.HomeRowInteractor
import com.wellavex.provider.support.bridge.compat.SchedulerCompat
import com.tv.wellavex.ui.base.disposable.BaseDisposableHolder
import java.lang.ref.WeakReference
import javax.inject.Inject

class AppPresenter(viewer: View2) : BaseDisposableHolder(), AppContract.Presenter {
    /**
     * The cast throws if the viewer does not implement AppContract.View2. The weak reference lets
     * the view be collected while a load is pending.
     */
    private val viewRef = WeakReference(viewer as AppContract.View2)

    @Inject
    lateinit var appInteractor: HomeRowInteractor

    fun loadAppRows() {
        // Rows with no items are dropped before mapping, and single installed-app rows after it.
        // toList gathers the rows that remain into one list, in source order.
        appInteractor.loadHomeRows()
                .compose(SchedulerCompat.subscribeScheduler())
                .flatMap(RowFlattener)
                .filter(RowNonEmptyFilter)
                .map(RowToViewModelMapper)
                .filter(NotSingleInstalledFilter)
                .map(RowItemSorter)
                .toList()
                .observeOn(SchedulerCompat.observeScheduler())
                .subscribe(AppRowsObserver(this))
    }

    /**
     * Ties this presenter's subscriptions to the view's release, as the other tabs' bind(this).
     */
    fun prepare() {
        viewRef.get()?.let { bindTo(it) }
    }

    fun getViewRef(): WeakReference<AppContract.View2> {
        return viewRef
    }
}
