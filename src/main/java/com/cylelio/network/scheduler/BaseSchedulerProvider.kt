/*
 * Abstracts the Rx schedulers for background I/O work and main-thread delivery.
 */
package com.cylelio.network.scheduler

import io.reactivex.Scheduler

interface BaseSchedulerProvider {
    val ioScheduler: Scheduler
    val uiScheduler: Scheduler
}
