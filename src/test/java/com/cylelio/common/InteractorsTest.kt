/*
 * Checks three interactor base classes from com.cylelio.common through small subclasses defined
 * here. Each test invokes a subclass with params and then reads its returned or shared flow. The
 * assertions fix when the work runs, which params the shared flow follows, and how failures reach
 * whoever collects.
 */
package com.cylelio.common

import android.app.Application
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.cylelio.network.model.ResultModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Runs in the Robolectric sandbox: outside it, coroutines probe android.os.Build from the plain
 * class path and leave it unusable for the Robolectric tests that run later in the same JVM.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InteractorsTest {

    /**
     * Counts calls to doWork, so the test can tell when the work actually ran; 100 / 0 throws
     * ArithmeticException, which supplies the failing case.
     */
    private class Divide : ResultInteractor<Int, Int>() {
        var runs = 0
        override suspend fun doWork(params: Int): Int {
            runs++
            return 100 / params
        }
    }

    @Test
    fun resultInteractorReturnsOrRethrowsAndItsFlowRunsOnlyWhenCollected() = runTest {
        val divide = Divide()
        // executeSync runs doWork at once and returns its value: 100 / 4 = 25.
        assertEquals(25, divide.executeSync(4))
        // A failure inside doWork is thrown to the caller of executeSync as the original
        // ArithmeticException.
        assertTrue(runCatching { divide.executeSync(0) }.exceptionOrNull() is ArithmeticException)

        // Invoking only builds a flow: runs is still 2, counting just the two executeSync calls.
        val failing = divide(0)
        assertEquals(2, divide.runs)
        var caught: Throwable? = null
        // Collecting runs doWork, and its exception reaches the collector; catch records it, so
        // the flow emits nothing.
        val emitted = failing.catch { caught = it }.toList()
        assertTrue(emitted.isEmpty())
        assertTrue(caught is ArithmeticException)
        // A fresh invocation yields a flow of one item: 100 / 2 = 50.
        assertEquals(listOf(50), divide(2).toList())
    }

    /**
     * Records every query it builds a flow for and keeps each emitted PagingData, so the test can
     * check identity; an empty query gives a flow that throws once collected.
     */
    private class Pages : PagingInteractor<Pages.Params, String>() {
        val created = mutableListOf<String>()
        val pages = mutableMapOf<String, PagingData<String>>()

        override fun createObservable(params: Params): Flow<PagingData<String>> {
            created += params.query
            if (params.query.isEmpty()) return flow { throw IllegalArgumentException("empty query") }
            return flowOf(PagingData.from(listOf(params.query)).also { pages[params.query] = it })
        }

        data class Params(val query: String, override val pagingConfig: PagingConfig) : Parameters<String>
    }

    @Test
    fun pagingInteractorFollowsTheLatestParamsAndPassesFailuresOn() = runTest {
        val config = PagingConfig(pageSize = 10)
        val pages = Pages()
        val received = mutableListOf<PagingData<String>>()
        // Collected on an unconfined dispatcher, so each emission lands in received at once;
        // nothing arrives before the first invocation.
        val job = launch(UnconfinedTestDispatcher(testScheduler)) { pages.flow.collect { received += it } }
        assertTrue(received.isEmpty())

        pages(Pages.Params("milk", config))
        pages(Pages.Params("bread", config))
        // Each invocation builds its own flow, and the shared flow ends on the latest: the very
        // PagingData instance made for bread.
        assertEquals(listOf("milk", "bread"), pages.created)
        assertSame(pages.pages["bread"], received.last())
        job.cancel()

        // With the collector cancelled, a new collector of the shared flow still gets the empty
        // query's exception from first().
        pages(Pages.Params("", config))
        val failure = runCatching { pages.flow.first() }.exceptionOrNull()
        assertTrue(failure is IllegalArgumentException)
    }

    private class Lookup : SuspendingWorkInteractor<String, String>() {
        override suspend fun doWork(params: String): ResultModel<String> =
            if (params.isEmpty()) ResultModel.Failure(404, Throwable("not found"))
            else ResultModel.Success(params.uppercase())
    }

    @Test
    fun suspendingWorkInteractorKeepsTheLatestResultForLateCollectors() = runTest {
        val lookup = Lookup()
        // The result stays on flow after the call, so a collector that starts later still receives
        // it.
        lookup("deal")
        assertEquals(ResultModel.Success("DEAL"), lookup.flow.first())
        // A newer call replaces the kept result: first() now sees the 404 Failure.
        lookup("")
        val failure = lookup.flow.first()
        assertTrue(failure is ResultModel.Failure && failure.code == 404)
    }
}
