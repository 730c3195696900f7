/*
 * Supplies RxJava's shared I/O scheduler and Android's main-thread scheduler, each fetched through
 * a getter on every access.
 */
package com.cylelio.network.scheduler

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object SchedulerProviderImpl : BaseSchedulerProvider {
    override val ioScheduler: Scheduler
        get() = Schedulers.io()
    override val uiScheduler: Scheduler
        get() = AndroidSchedulers.mainThread()
}
