package com.cylelio.android.start

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import backend.Backend
import com.cylelio.android.di.GlobalAppDependencies
import com.cylelio.cart.CartCache
import com.cylelio.changelanguagepresentation.ChangeLanguageActivity
import com.cylelio.db.VerticalsCache
import com.cylelio.db.defaultVertical
import com.cylelio.db.di.DBComponent
import com.cylelio.db.location.LocationCache
import com.cylelio.identityservices.di.IdentityModule
import com.cylelio.identityservices.domain.Login
import com.cylelio.identityservices.domain.toEntity
import com.cylelio.mainpresentation.MainActivity
import com.cylelio.network.TempTokenCache
import com.cylelio.network.di.NetworkComponent
import com.cylelio.scopes.ComponentHolder
import com.cylelio.systemevents.SystemGlobalEvents
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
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

    /** The activities the test created, ended by [reset]. */
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    /** Starts stubs/backend once per Robolectric sandbox and points the app's base URL at it; answers that URL. */
    fun startBackend(): String {
        // Once per sandbox: one of another configuration (e.g. native graphics) loads the backend's classes anew; the
        // app's base URL points at the one of the sandbox that runs.
        if (!Backend.running()) Backend.start(0)
        System.setProperty("backend.url", Backend.url())
        return Backend.url()
    }

    /**
     * Puts back what one app start leaves in this JVM, so the next test starts cold: ends the test's screens, then the
     * seeded server data, the registered components (CircleApp adds its own), the cart, token, verticals and address
     * the app keeps in memory, the last value of each app-wide event and the delivery location.
     */
    fun reset() {
        // The screens of the test end as Android ends them, so their calls and timers stop with them.
        controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        controllers.clear()
        idle()
        Backend.reset()
        ComponentHolder.components.clear()
        CartCache.clear()
        TempTokenCache.clearCached()
        VerticalsCache.updateLocalVerticals(emptyList())
        VerticalsCache.updateSelectedVertical(defaultVertical)
        @Suppress("UNCHECKED_CAST")
        (LocationCache::class.java.getDeclaredField("_currentAddress").apply { isAccessible = true }
            .get(LocationCache) as MutableStateFlow<Any?>).value = null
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
     * What stubs/backend answers to GET [path] (under the app's base URL, e.g. "api/turbo/cart") for the user [email]
     * signed in by password, or for no user when [email] is null: lets a test see what reached the server.
     */
    fun serverGet(path: String, email: String? = "sara@example.com", password: String = "Secret123"): String {
        val client = OkHttpClient()
        val request = Request.Builder().url(Backend.url() + path)
        if (email != null) {
            val login = Request.Builder()
                .url(Backend.url() + "oauth/token?grant_type=password&username=$email&password=$password")
                .post("".toRequestBody())
                .build()
            val token = client.newCall(login).execute().use { JSONObject(it.body!!.string()).getString("access_token") }
            request.header("Authorization", "Bearer $token")
        }
        return client.newCall(request.build()).execute().use { it.body!!.string() }
    }

    /** The quantity of each sku in the signed-in customer's cart on the server. */
    fun serverCart(): Map<String, Int> {
        val lines = org.json.JSONObject(serverGet("api/turbo/cart")).getJSONArray("orderLines")
        return (0 until lines.length()).associate {
            lines.getJSONObject(it).getJSONObject("sku").getString("id") to lines.getJSONObject(it).getInt("qty")
        }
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

    /**
     * Launches the app as [launch] does and follows it to home, picking English when the first run asks for the
     * language; answers the home activity.
     */
    fun home(): Activity {
        var activity = launch()
        while (activity !is MainActivity) {
            if (activity is ChangeLanguageActivity) {
                waitForText(activity, "English")
                click(activity, "English")
            }
            if (activity is com.cylelio.splashdealspresentation.SplashDealsActivity) click(activity, "Skip")
            activity = next() ?: error("the app did not reach home from ${activity.javaClass.simpleName}")
        }
        // The activities home starts of itself are dropped.
        settle(1_000)
        val application = shadowOf(RuntimeEnvironment.getApplication())
        while (application.nextStartedActivity != null) Unit
        return activity
    }

    /** Creates the activity that answers [intent] (an explicit class or one of the app's actions) and shows it. */
    fun launch(intent: Intent): Activity {
        // Frames run only as the test lets the clock pass, one each 16 ms: a screen's endless animation (a spinner, a
        // looping Lottie) would otherwise post and run frames forever within one step of the clock.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        rebindComposeDispatcher()
        val context = RuntimeEnvironment.getApplication()
        val name = intent.component?.className
            ?: context.packageManager.resolveActivity(intent, 0)?.activityInfo?.name
            ?: error("no activity answers $intent")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(name) as Class<Activity>
        val controller = Robolectric.buildActivity(type, intent)
        controllers += controller
        val activity = controller.setup().get()
        idle()
        return activity
    }

    /** Recreates [activity] as a configuration change such as a rotation does; answers the new activity. */
    fun recreate(activity: Activity): Activity {
        val controller = controllers.first { it.get() === activity }
        // Robolectric ends by giving the new window focus, which needs the window laid out by a frame; frames here wait
        // for the clock, so that last step finds no view root. The new activity is resumed and shown by then.
        try {
            controller.recreate()
        } catch (noViewRoot: NullPointerException) {
            if (noViewRoot.stackTrace.none { it.methodName == "windowFocusChanged" }) throw noViewRoot
        }
        idle()
        return controller.get()
    }

    /**
     * Compose keeps one main-thread dispatcher per JVM (AndroidUiDispatcher.Main, also its snapshot manager's), made
     * with the Choreographer and main looper of the first test that drew Compose. Robolectric gives each test new ones
     * and drops the messages the last test left queued, so in a later test that dispatcher would wait for a frame or a
     * message that never comes and state changes would not recompose. Points it at this test's Choreographer and
     * looper and lets it run what it holds.
     */
    private fun rebindComposeDispatcher() {
        val type = Class.forName("androidx.compose.ui.platform.AndroidUiDispatcher")
        val main = type.getDeclaredField("Main\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>
        if (!main.isInitialized()) return
        val dispatcher = (main.value as kotlin.coroutines.CoroutineContext)[kotlin.coroutines.ContinuationInterceptor]!!
        fun field(target: Any, name: String) = target.javaClass.getDeclaredField(name).apply { isAccessible = true }
        val choreographer = android.view.Choreographer.getInstance()
        val handler = android.os.Handler.createAsync(Looper.getMainLooper())
        field(dispatcher, "choreographer").set(dispatcher, choreographer)
        field(dispatcher, "handler").set(dispatcher, handler)
        val frameClock = field(dispatcher, "frameClock").get(dispatcher)
        field(frameClock, "choreographer").set(frameClock, choreographer)
        field(dispatcher, "scheduledFrameDispatch").set(dispatcher, false)
        field(dispatcher, "scheduledTrampolineDispatch").set(dispatcher, true)
        handler.post(field(dispatcher, "dispatchCallback").get(dispatcher) as Runnable)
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
        // Compose's global snapshot manager starts once per sandbox, on the main looper of its first test: later tests
        // apply the app's state changes here, or their screens would never recompose.
        Snapshot.sendApplyNotifications()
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

    /** Waits until [activity] shows [text] (failing with what it shows instead), then lets the screen it replaces leave. */
    fun see(activity: Activity, text: String) {
        val seen = waitForText(activity, text)
        if (!seen) screenshot(activity, "fail-${activity.javaClass.simpleName}-$text")
        org.junit.Assert.assertTrue("'$text' not in ${texts(activity)}", seen)
        // The screen it replaces leaves with an animation: let it end, so clicks reach the new screen.
        settle(1_000)
    }

    /** Lets the app run for [millis] of real time, e.g. until a screen's calls have settled. */
    fun settle(millis: Long = 2_000) {
        waitUntil(millis) { false }
    }

    /** Waits until the screen of [activity] shows [text] (or a text containing it). */
    fun waitForText(activity: Activity, text: String, timeoutMillis: Long = 20_000): Boolean =
        waitUntil(timeoutMillis) { texts(activity).any { it.contains(text) } }

    /** The texts of the screen of [activity]: its views' texts and the texts and descriptions of its Compose content. */
    fun texts(activity: Activity): List<String> = texts(roots(activity))

    /** The window the app shows over its activity last (a dialog, also Compose's Dialog), or null. */
    fun dialog(): View? = org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView

    /** The texts of the window whose root view is [root], as [texts] of an activity reads them. */
    fun texts(root: View): List<String> = texts(listOf(root))

    private fun texts(roots: List<View>): List<String> {
        val texts = mutableListOf<String>()
        fun node(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { texts += it.text }
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.let { texts += it }
            node.children.forEach(::node)
        }
        fun view(view: View) {
            if (!view.isShown) return
            if (view is ViewRootForTest) node(laidOut(view).semanticsOwner.unmergedRootSemanticsNode)
            if (view is TextView && view.text.isNotEmpty()) texts += view.text.toString()
            if (view is ViewGroup) (0 until view.childCount).forEach { view(view.getChildAt(it)) }
        }
        roots.forEach(::view)
        return texts.filter { it.isNotBlank() }
    }

    /**
     * A Compose view measured and laid out as its next frame would (Compose lays out on draw, which Robolectric does
     * not do by itself), so items a lazy list shows are in its semantics.
     */
    private fun laidOut(view: ViewRootForTest): ViewRootForTest = view.apply { measureAndLayoutForTest() }

    /**
     * Clicks the Compose node or view showing [text] on the screen of [activity]; answers whether one was found. A
     * disabled node is not clicked, as a user's tap does nothing there.
     */
    fun click(activity: Activity, text: String): Boolean = click(roots(activity), text)

    /** Clicks the Compose node or view showing [text] in the window whose root view is [root] (e.g. a dialog's). */
    fun click(root: View, text: String): Boolean = click(listOf(root), text)

    private fun click(roots: List<View>, text: String): Boolean {
        fun node(node: SemanticsNode): Boolean {
            val shows = node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
                node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true
            var target: SemanticsNode? = node
            if (shows) {
                while (target != null && target.config.getOrNull(androidx.compose.ui.semantics.SemanticsActions.OnClick) == null) {
                    target = target.parent
                }
                if (target?.config?.contains(SemanticsProperties.Disabled) == true) return false
                target?.config?.getOrNull(androidx.compose.ui.semantics.SemanticsActions.OnClick)?.action?.let {
                    it()
                    return true
                }
            }
            return node.children.any(::node)
        }
        fun view(view: View): Boolean {
            if (!view.isShown) return false
            if (view is ViewRootForTest && node(laidOut(view).semanticsOwner.unmergedRootSemanticsNode)) return true
            // A tap on a text reaches the nearest view that takes clicks: the text itself or a row that holds it.
            if (view is TextView && view.text.toString() == text &&
                generateSequence<View>(view) { it.parent as? View }.any { it.isClickable && it.performClick() }
            ) return true
            return view is ViewGroup && (0 until view.childCount).any { view(view.getChildAt(it)) }
        }
        val clicked = roots.reversed().any(::view)
        idle()
        return clicked
    }

    /**
     * Clicks the [index]-th clickable Compose node after the node showing [text] in the screen's order, counting first
     * those inside the clickable that holds the text: an unlabelled icon button on a card named by its text, or the
     * one beside a title. A negative [index] counts back from the text (-1: the nearest clickable before it, e.g. an
     * image above its caption). Answers whether one was found.
     */
    fun clickAfter(activity: Activity, text: String, index: Int = 0): Boolean {
        val nodes = nodes(activity)
        val shown = nodes.indexOfFirst { shows(it, text) }
        if (shown < 0) return false
        var anchor: SemanticsNode? = nodes[shown]
        while (anchor != null && anchor.config.getOrNull(SemanticsActions.OnClick) == null) anchor = anchor.parent
        val from = if (anchor == null) shown else nodes.indexOfFirst { it.id == anchor.id }
        val clickable = { node: SemanticsNode -> node.config.getOrNull(SemanticsActions.OnClick) != null }
        val target = (if (index >= 0) nodes.drop(from + 1).filter(clickable).getOrNull(index)
            else nodes.take(from).filter(clickable).reversed().getOrNull(-index - 1)) ?: return false
        target.config[SemanticsActions.OnClick].action?.invoke()
        idle()
        return true
    }

    /** Types [text] into the screen's first text field, as the keyboard does, then presses its action key when [submit]. */
    fun type(activity: Activity, text: String, submit: Boolean = false): Boolean {
        val field = nodes(activity).firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null } ?: return false
        field.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
        idle()
        if (submit) {
            nodes(activity).first { it.id == field.id }.config.getOrNull(SemanticsActions.OnImeAction)?.action?.invoke()
            idle()
        }
        return true
    }

    /**
     * Types [value] into the text field showing [field] (its text, label, placeholder or description; "" for the first
     * field) on the screen of [activity], replacing what it holds as the keyboard would; answers whether one was found.
     */
    fun typeInto(activity: Activity, field: String, value: String): Boolean {
        fun shows(node: SemanticsNode): Boolean =
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text.contains(field) } == true ||
                node.config.getOrNull(SemanticsProperties.EditableText)?.text?.contains(field) == true ||
                node.config.getOrNull(SemanticsProperties.ContentDescription)?.any { it.contains(field) } == true ||
                node.children.any(::shows)
        fun node(node: SemanticsNode): Boolean {
            val setText = node.config.getOrNull(SemanticsActions.SetText)
            if (setText != null && shows(node)) {
                setText.action?.invoke(AnnotatedString(value))
                return true
            }
            return node.children.any(::node)
        }
        fun view(view: View): Boolean {
            if (!view.isShown) return false
            if (view is ViewRootForTest && node(laidOut(view).semanticsOwner.unmergedRootSemanticsNode)) return true
            if (view is android.widget.EditText && (view.text.contains(field) || view.hint?.contains(field) == true)) {
                view.setText(value)
                return true
            }
            return view is ViewGroup && (0 until view.childCount).any { view(view.getChildAt(it)) }
        }
        val typed = view(activity.window.decorView)
        idle()
        return typed
    }

    private fun shows(node: SemanticsNode, text: String) =
        node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true

    /**
     * The Compose nodes of the screen of [activity], laid out, each before its children, windows in the order they were
     * added, for a test that finds an element by its place, e.g. an icon button beside a text.
     */
    fun nodes(activity: Activity): List<SemanticsNode> {
        val nodes = mutableListOf<SemanticsNode>()
        fun node(node: SemanticsNode) {
            nodes += node
            node.children.forEach(::node)
        }
        fun view(view: View) {
            if (!view.isShown) return
            if (view is ViewRootForTest) node(laidOut(view).semanticsOwner.unmergedRootSemanticsNode)
            if (view is ViewGroup) (0 until view.childCount).forEach { view(view.getChildAt(it)) }
        }
        roots(activity).forEach(::view)
        return nodes
    }

    /** The window of [activity], then the dialogs, sheets and popups it shows over it. */
    private fun roots(activity: Activity): List<View> {
        fun Context.activity(): Activity? = this as? Activity ?: (this as? ContextWrapper)?.baseContext?.activity()
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<*>
        val over = views.filterIsInstance<View>()
            .filter { it !== activity.window.decorView && it.context.activity() === activity }
        return listOf(activity.window.decorView) + over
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
