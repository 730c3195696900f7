package com.cylelio.android.start

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import backend.Backend
import com.cylelio.android.di.GlobalAppDependencies
import com.cylelio.db.appsettings.AppSettingsLanguageCode
import com.cylelio.db.di.DBComponent
import com.cylelio.identityservices.di.IdentityModule
import com.cylelio.identityservices.domain.Login
import com.cylelio.identityservices.domain.toEntity
import com.cylelio.network.di.NetworkComponent
import com.cylelio.scopes.ComponentHolder
import com.cylelio.systemevents.SystemGlobalEvents
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * Starts the app as Android does under Robolectric: stubs/backend in this JVM, CircleApp from the manifest (Robolectric
 * creates it before each test), then the launcher activity and each activity the app starts after it.
 *
 * A test class runs with `@RunWith(RobolectricTestRunner::class)` and calls [startBackend] from a `@BeforeClass` (so the
 * app's component is built against it) and [reset] from an `@After`.
 */
object AppStart {

    /** The activities this test created, destroyed by [reset]. */
    private val started = mutableListOf<ActivityController<out Activity>>()

    /** Starts stubs/backend once per JVM and points the app's base URL at it; answers that URL. */
    fun startBackend(): String {
        if (System.getProperty("backend.url") == null) {
            Backend.start(0)
            System.setProperty("backend.url", Backend.url())
        }
        return Backend.url()
    }

    /**
     * Puts back what one app start leaves in this JVM, so the next test starts cold: its activities, the seeded server
     * data, the registered components (CircleApp adds its own) and the last value of each app-wide event.
     */
    fun reset() {
        // The test's activities are destroyed as Android would, so their view models stop: a view model left alive
        // would go on calling the reset server with its old session and its 401 would sign the next test's user out.
        started.reversed().forEach { controller ->
            runCatching { controller.pause() }
            runCatching { controller.stop() }
            runCatching { controller.destroy() }
        }
        started.clear()
        Backend.reset()
        ComponentHolder.components.clear()
        SystemGlobalEvents::class.java.declaredFields
            .filter { MutableSharedFlow::class.java.isAssignableFrom(it.type) }
            .forEach {
                it.isAccessible = true
                (it.get(SystemGlobalEvents) as MutableSharedFlow<*>).resetReplayCache()
            }
    }

    /**
     * Signs [email] in as the app's email login does (its Login use case against stubs/backend, then the token and
     * session kept in the app's storage). Call after the app is created and before [launch].
     */
    fun signIn(email: String = "sara@example.com", password: String = "Secret123") {
        val network = ComponentHolder.component<NetworkComponent>()
        val app = ComponentHolder.component<GlobalAppDependencies>()
        val db = ComponentHolder.component<DBComponent>()
        val module = IdentityModule()
        val login = Login(module.provideAuthRepository(module.provideAuthApi(network.retrofit())), app.appCoroutineDispatchers())
        val token = runBlocking { login.executeSync(Login.Params(email, password)) }
        db.userDataStorage().saveTokenToDataBase(token.toEntity())
        db.appSettingsStorage().saveSessionID(token.accessToken)
    }

    /**
     * Creates the launcher activity of the manifest, as the home screen's icon does, for a user who has allowed
     * notifications and location.
     */
    fun launch(): Activity {
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context).grantPermissions(
            Manifest.permission.POST_NOTIFICATIONS,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        return launch(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)
    }

    /** Creates the activity that answers [intent] (an explicit class or one of the app's actions) and shows it. */
    fun launch(intent: Intent): Activity {
        // Frames run only as the test lets the clock pass, one each 16 ms: a screen's endless animation (a spinner, a
        // looping Lottie) would otherwise post and run frames forever within one step of the clock.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val context = RuntimeEnvironment.getApplication()
        val name = intent.component?.className
            ?: context.packageManager.resolveActivity(intent, 0)?.activityInfo?.name
            ?: error("no activity answers $intent")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(name) as Class<Activity>
        val controller = Robolectric.buildActivity(type, intent).setup()
        started += controller
        val activity = controller.get()
        idle()
        return activity
    }

    /**
     * Launches the app as [launch] does, for a user who picked English before, and follows it to home as a user does
     * (the splash deals skipped); the activities home starts of itself are dropped. Answers home.
     */
    fun home(): Activity {
        ComponentHolder.component<DBComponent>().appSettingsStorage().saveLanguage(AppSettingsLanguageCode.EN)
        var activity = launch()
        while (activity !is com.cylelio.mainpresentation.MainActivity) {
            if (activity is com.cylelio.changelanguagepresentation.ChangeLanguageActivity) click(activity, "English")
            if (activity is com.cylelio.splashdealspresentation.SplashDealsActivity) click(activity, "Skip")
            activity = next() ?: error("the start stopped at ${activity.javaClass.simpleName}")
        }
        settle(1_000)
        val application = shadowOf(RuntimeEnvironment.getApplication())
        while (application.nextStartedActivity != null) Unit
        return activity
    }

    /**
     * Waits (the app's calls run on their own threads) until the app starts another activity, then creates it.
     * Answers null when none is started within [timeoutMillis].
     */
    fun next(timeoutMillis: Long = 20_000): Activity? {
        val application = shadowOf(RuntimeEnvironment.getApplication())
        var intent: Intent? = null
        waitUntil(timeoutMillis) {
            intent = application.nextStartedActivity
            intent != null
        }
        return intent?.let { launch(it) }
    }

    /** Waits until the app starts an activity of [type] (creating each one it starts on the way) and answers it. */
    fun <T : Activity> nextOf(type: Class<T>, timeoutMillis: Long = 20_000): T {
        val deadline = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < deadline) {
            val activity = next(deadline - System.currentTimeMillis()) ?: break
            if (type.isInstance(activity)) return type.cast(activity)!!
        }
        error("the app did not open ${type.simpleName}")
    }

    /** Runs what is due on the main thread and lets [millis] of the app's clock pass (animations, frames, delays). */
    fun idle(millis: Long = 100) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /** Lets the main thread and the app's own threads run until [condition] holds or [timeoutMillis] pass. */
    fun waitUntil(timeoutMillis: Long = 20_000, condition: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < deadline) {
            idle()
            if (condition()) return true
            Thread.sleep(20)
        }
        return condition()
    }

    /** Lets the app run for [millis] of real time, e.g. until a screen's calls have settled. */
    fun settle(millis: Long = 2_000) {
        waitUntil(millis) { false }
    }

    /** Waits until the screen of [activity] shows [text] (or a text containing it). */
    fun waitForText(activity: Activity, text: String, timeoutMillis: Long = 20_000): Boolean =
        waitUntil(timeoutMillis) { texts(activity).any { it.contains(text) } }

    /** The texts of the screen of [activity]: its views' texts and the texts and descriptions of its Compose content. */
    fun texts(activity: Activity): List<String> {
        val texts = mutableListOf<String>()
        fun node(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { texts += it.text }
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.let { texts += it }
            node.children.forEach(::node)
        }
        fun view(view: View) {
            if (!view.isShown) return
            if (view is ViewRootForTest) node(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is TextView && view.text.isNotEmpty()) texts += view.text.toString()
            if (view is ViewGroup) (0 until view.childCount).forEach { view(view.getChildAt(it)) }
        }
        view(activity.window.decorView)
        return texts.filter { it.isNotBlank() }
    }

    /** Clicks the Compose node or view showing [text] on the screen of [activity]; answers whether one was found. */
    fun click(activity: Activity, text: String): Boolean {
        fun node(node: SemanticsNode): Boolean {
            val shows = node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
                node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true
            var target: SemanticsNode? = node
            if (shows) {
                while (target != null && target.config.getOrNull(androidx.compose.ui.semantics.SemanticsActions.OnClick) == null) {
                    target = target.parent
                }
                target?.config?.getOrNull(androidx.compose.ui.semantics.SemanticsActions.OnClick)?.action?.let {
                    it()
                    return true
                }
            }
            return node.children.any(::node)
        }
        fun view(view: View): Boolean {
            if (!view.isShown) return false
            if (view is ViewRootForTest && node(view.semanticsOwner.unmergedRootSemanticsNode)) return true
            if (view is TextView && view.text.toString() == text && view.performClick()) return true
            return view is ViewGroup && (0 until view.childCount).any { view(view.getChildAt(it)) }
        }
        val clicked = view(activity.window.decorView)
        idle()
        return clicked
    }

    /** Draws the screen of [activity] to target/screens/[name].png (Robolectric's native graphics) and answers the file. */
    fun screenshot(activity: Activity, name: String): File {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png")
        file.parentFile.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
