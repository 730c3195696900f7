package com.cylelio.servererrorpresentation

import android.app.Application
import android.content.Context
import android.widget.TextView
import com.cylelio.db.appsettings.AppSettingStorageImpl
import com.cylelio.languageservices.LanguageChanger
import com.cylelio.languageservices.di.LanguageComponent
import com.cylelio.languageservices.di.LanguageModule
import com.cylelio.languageservices.di.LanguageModule_ProvideLanguageChangerFactory
import com.cylelio.scopes.ComponentHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Opens the server error screen from the packaged resources (its layout, strings and the app theme of the manifest).
 * CircleApp is not in the build yet, so [LanguageApp] registers the language component the way the app component
 * provides it (LanguageModule over the "circle_app" settings).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ServerErrorActivityTest.LanguageApp::class)
class ServerErrorActivityTest {

    class LanguageApp : Application() {
        override fun onCreate() {
            super.onCreate()
            val settings = AppSettingStorageImpl(getSharedPreferences("circle_app", Context.MODE_PRIVATE))
            // Robolectric keeps static state between tests of one sandbox: each test starts a new app
            ComponentHolder.components.clear()
            ComponentHolder.components.add(object : LanguageComponent {
                override fun languageChanger(): LanguageChanger =
                    LanguageModule_ProvideLanguageChangerFactory.provideLanguageChanger(LanguageModule(), settings)
            })
        }
    }

    // The next test class's app must find no language component left from this one
    @After
    fun clear() = ComponentHolder.components.clear()

    @Test
    fun showsTheErrorTitle() {
        val activity = Robolectric.buildActivity(ServerErrorActivity::class.java).setup().get()

        val title = activity.requireViewById<TextView>(R.id.tvErrorTitle)
        assertEquals("Something went wrong", title.text.toString())
    }
}
