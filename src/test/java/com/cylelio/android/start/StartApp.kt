package com.cylelio.android.start

import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command (`mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false`): starts
 * stubs/backend and the app from CircleApp and its launcher, follows each activity the app starts, prints each screen's
 * text and writes each screen to build/app/target/screens/N-Activity.png. Left out of the plain test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            println("stubs/backend at ${AppStart.startBackend()}")
        }
    }

    @After
    fun reset() = AppStart.reset()

    @Test
    fun start() {
        var activity = AppStart.launch()
        var step = 1
        while (true) {
            // Each screen is shown once its calls have settled.
            AppStart.settle()
            val name = "$step-${activity.javaClass.simpleName}"
            println("== $name")
            AppStart.texts(activity).forEach { println("   $it") }
            println("   -> ${AppStart.screenshot(activity, name).path}")
            activity = AppStart.next() ?: break
            step++
        }
    }
}
