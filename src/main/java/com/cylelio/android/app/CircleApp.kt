/*
 * Sets up the app at process start: builds the Dagger app component, stores it in ComponentHolder,
 * runs its initializer, registers lifecycle callbacks, refreshes feature flags and starts live
 * chat. It then starts coroutines that react to global events. A forced logout clears the user
 * data and the cart, and server or connectivity errors open their screens. Activity components are
 * built on request from the single stored app component.
 */
package com.cylelio.android.app

import android.app.Application
import android.content.Intent
import com.adjust.sdk.Adjust
import com.clevertap.android.sdk.ActivityLifecycleCallback
import com.clevertap.android.sdk.CleverTapAPI
import com.cylelio.MessagingActivityCallbacks
import com.cylelio.actions.ScreensActions
import com.cylelio.android.di.ActivityComponent
import com.cylelio.android.di.AppComponent
import com.cylelio.android.di.AppModule
import com.cylelio.android.di.DaggerActivityComponent
import com.cylelio.android.di.DaggerAppComponent
import com.cylelio.cart.CartCache
import com.cylelio.featureflags.FeatureFlagComponent
import com.cylelio.network.interceptor.ServiceInterceptor
import com.cylelio.scopes.ComponentCreator
import com.cylelio.scopes.ComponentHolder
import com.cylelio.systemevents.SystemGlobalEvents

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

class CircleApp: Application(), ComponentCreator {

    /**
     * Components are set up first because the listeners look up the app component through
     * ComponentHolder.
     */
    override fun onCreate() {
        setupComponents()
        listenToForceUpdate()
        listenToErrorEvents()
        super.onCreate()
    }

    private fun setupComponents() {
        ComponentHolder.components.add(DaggerAppComponent.builder()
            .appContextModule(AppModule(this))
            .build())

        // single throws if ComponentHolder holds no AppComponent or more than one, so adding a
        // second one would break every lookup.
        ComponentHolder.components.filterIsInstance<AppComponent>()
            .single()
            .appInitializer()
            .init(this)

        ActivityLifecycleCallback.register(this);
        registerActivityLifecycleCallbacks(MessagingActivityCallbacks())

        // single throws unless exactly one entry in ComponentHolder is a FeatureFlagComponent.
        ComponentHolder.components.filterIsInstance<FeatureFlagComponent>().single().checker().refresh()
        // Live chat manager
        ComponentHolder.components.filterIsInstance<AppComponent>().single().liveChatManager().init(this)


        getMarketingInformation()
        CleverTapAPI.setDebugLevel(CleverTapAPI.LogLevel.DEBUG)
    }

    /**
     * The unchecked cast lets the caller choose T, so a T the built activity component is not
     * fails with ClassCastException where it is used.
     */
    override fun <T> createComponent(): T {
        return DaggerActivityComponent
            .builder()
            .appComponent(ComponentHolder.components.filterIsInstance<AppComponent>().single())
            .build() as T
    }

    private fun listenToForceUpdate() {
        GlobalScope.launch {
            SystemGlobalEvents.FORCE_LOGOUT_EVENT
                .collectLatest {
                    ComponentHolder.components.filterIsInstance<AppComponent>()
                        .single()
                        .userDataStorage()
                        .logoutUser()
                    CartCache.clear()
                }
        }
    }

    // A server error or a lost connection reported by any call opens its screen over the app.
    private fun listenToErrorEvents() {
        // Each event stream gets its own coroutine because collectLatest suspends for as long as
        // its flow is collected.
        GlobalScope.launch {
            SystemGlobalEvents.SERVER_ERROR_EVENT.collectLatest {
                openScreen(ScreensActions.SERVER_ERROR_SCREEN_ACTION)
            }
        }
        GlobalScope.launch {
            SystemGlobalEvents.NO_INTERNET_CONNECTION_EVENT.collectLatest {
                openScreen(ScreensActions.NO_INTERNET_SCREEN_ACTION)
            }
        }
    }

    private fun openScreen(action: String) {
        // The package limits the intent to this app, and FLAG_ACTIVITY_NEW_TASK is needed to start
        // an activity from an application context.
        startActivity(Intent(action).setPackage(packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    private fun getMarketingInformation() {
        // Each callback stores its id in a field of ServiceInterceptor.
        CoroutineScope(Job()).launch {
            Adjust.getAdid { ServiceInterceptor.adid = it }
        }
        CoroutineScope(Job()).launch {
            Adjust.getGoogleAdId(this@CircleApp) { ServiceInterceptor.googlePlayServicesId = it }
        }
    }
}
