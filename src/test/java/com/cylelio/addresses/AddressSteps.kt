package com.cylelio.addresses

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import backend.Backend
import com.cylelio.actions.NavigationActions
import com.cylelio.android.start.AppStart
import com.cylelio.changelanguagepresentation.ChangeLanguageActivity
import com.cylelio.db.di.DBComponent
import com.cylelio.map.MapActivity
import com.cylelio.mainpresentation.MainActivity
import com.cylelio.scopes.ComponentHolder
import org.json.JSONArray
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

/** Steps the address and location tests share: the start up to a screen, the address cards' icons, the server's list. */
internal object AddressSteps {

    /** Launches the app and follows its start (picking English on the first run) until [until] holds for a screen. */
    fun start(until: (Activity) -> Boolean = { it is MainActivity }): Activity {
        var activity = AppStart.launch()
        while (!until(activity)) {
            if (activity is ChangeLanguageActivity) AppStart.click(activity, "English")
            activity = AppStart.next() ?: error("the start stopped at ${activity.javaClass.simpleName}")
        }
        return activity
    }

    /** From the saved addresses that [home] opens, "Add address" opens the map that picks the new address's point. */
    fun addAddressMap(home: Activity): MapActivity {
        val addresses = AppStart.launch(NavigationActions.getStartIntentForAddressesActivity(home, validateAddress = false))
        shows(addresses, "Add address")
        check(AppStart.click(addresses, "Add address"))
        return AppStart.nextOf(MapActivity::class.java)
    }

    /** Waits (the app's calls may be slow on a busy machine) until [activity] shows [text]; fails with what it shows instead. */
    fun shows(activity: Activity, text: String) {
        if (!AppStart.waitForText(activity, text, 60_000)) {
            throw AssertionError("\"$text\" not shown by ${activity.javaClass.simpleName}: ${AppStart.texts(activity)}")
        }
    }

    private fun nodes(activity: Activity): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun node(node: SemanticsNode) {
            out += node
            node.children.forEach(::node)
        }
        fun view(view: View) {
            if (!view.isShown) return
            if (view is ViewRootForTest) node(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is ViewGroup) (0 until view.childCount).forEach { view(view.getChildAt(it)) }
        }
        view(activity.window.decorView)
        return out
    }

    /** Clicks the [index]th icon without a description after the text [after] (an address card's edit, then delete icon). */
    fun clickIcon(activity: Activity, after: String, index: Int) {
        // The list may be loading again (after a change), its cards not shown until it is back.
        var nodes = nodes(activity)
        val shown = { node: SemanticsNode -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == after } == true }
        AppStart.waitUntil(60_000) { nodes(activity).also { nodes = it }.any(shown) }
        val start = nodes.indexOfFirst(shown)
        var target: SemanticsNode? = nodes.drop(start)
            .filter { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") }[index]
        while (target != null && target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent
        target!!.config[SemanticsActions.OnClick].action!!()
        AppStart.idle()
    }

    /** The text fields of [activity]'s screen in their order (the address form's carry no label). */
    private fun fields(activity: Activity) = AppStart.nodes(activity).filter { it.config.getOrNull(SemanticsActions.SetText) != null }

    /** Types [value] into the [index]th text field of [activity]'s screen, replacing what it holds. */
    fun typeInto(activity: Activity, index: Int, value: String) {
        fields(activity)[index].config[SemanticsActions.SetText].action!!(androidx.compose.ui.text.AnnotatedString(value))
        AppStart.idle()
    }

    /** Puts the focus in the [index]th text field of [activity]'s screen, as a tap on it does. */
    fun focus(activity: Activity, index: Int) {
        fields(activity)[index].config[SemanticsActions.RequestFocus].action!!()
        AppStart.idle()
    }

    /** The signed-in user's addresses as the server now holds them, by name. */
    fun serverAddresses(): Map<String, JSONObject> {
        val token = ComponentHolder.component<DBComponent>().userDataStorage().getTokenFromDataBase()!!.accessToken
        val connection = URL(Backend.url() + "api/customers/all-addresses").openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "Bearer $token")
        val list = JSONArray(connection.inputStream.bufferedReader().readText())
        return (0 until list.length()).map { list.getJSONObject(it) }.associateBy { it.getString("addressName") }
    }
}
