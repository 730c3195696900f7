/*
 * Wraps each context attached to subclassing activities with the locale from the single registered
 * LanguageComponent.
 */
package com.cylelio.baseactivitypresentation

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.cylelio.languageservices.di.LanguageComponent
import com.cylelio.scopes.ComponentHolder

open class LocaleAwareActivity : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context) {
        // single() throws unless exactly one LanguageComponent is registered before attach.
        super.attachBaseContext(
            ComponentHolder.components.filterIsInstance<LanguageComponent>().single()
                .languageChanger().setLocale(newBase)
        )
    }

}
