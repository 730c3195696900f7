/*
 * Defines the application-wide singleton graph. It combines network, language, database, marketing
 * and AppModule bindings with any Anvil contributions to AppScope, and it exposes them to
 * ActivityComponent through the inherited interfaces.
 */
package com.cylelio.android.di

import com.squareup.anvil.annotations.MergeComponent
import com.cylelio.db.di.DBComponent
import com.cylelio.db.di.DBModule
import com.cylelio.featureflags.FeatureFlagComponent
import com.cylelio.languageservices.di.LanguageComponent
import com.cylelio.languageservices.di.LanguageModule
import com.cylelio.marketing.di.MarketingComponent
import com.cylelio.marketing.di.MarketingModule
import com.cylelio.network.di.NetworkComponent
import com.cylelio.network.di.NetworkModule
import com.cylelio.scopes.AppScope
import com.cylelio.widget.FloatingServiceComponent

import dagger.Component

import javax.inject.Singleton

/**
 * Only bindings that are also marked Singleton can live in this component, one instance per
 * AppComponent.
 */
@Singleton
@Component(
    modules = [
        NetworkModule::class,
        LanguageModule::class,
        DBModule::class,
        AppModule::class,
        MarketingModule::class
    ]
)
@MergeComponent(
    scope = AppScope::class
)
/**
 * The inherited interfaces list what dependent components, such as ActivityComponent, can see from
 * this graph.
 */
interface AppComponent : GlobalAppDependencies, FloatingServiceComponent,
    FeatureFlagComponent, NetworkComponent, LanguageComponent, DBComponent, MarketingComponent {
    @Component.Builder
    interface Builder {
        fun build(): AppComponent
        /**
         * AppModule has a constructor argument, so it must be passed here before build, or build
         * throws.
         */
        fun appContextModule(networkModule: AppModule): Builder
    }
}
