/*
 * Contributes app-wide bindings to the AppScope component. Seven @Binds @IntoSet methods gather
 * initializers into one Set<AppInitializer>, and three plain @Binds choose the implementations for
 * crash logging, feature flags and live chat. Code holding the set receives all seven
 * initializers, and Dagger must be able to build each of them.
 */
package anvil.module.com.cylelio.android.di

import com.squareup.anvil.annotations.ContributesTo
import com.cylelio.android.initializers.BranchInitializer
import com.cylelio.android.initializers.ClevertapUnInstallListenerInitializer
import com.cylelio.android.initializers.FacebookInitializer
import com.cylelio.android.initializers.RxDogInitializer
import com.cylelio.android.initializers.ThreeTenBpInitializer
import com.cylelio.common.initializer.AppInitializer
import com.cylelio.creditcards.domain.TapInitializer
import com.cylelio.featureflags.FeaturesChecker
import com.cylelio.featureflags.firebase.RemoteConfigHandler
import com.cylelio.livechatuicomponents.LiveChatManager
import com.cylelio.livechatuicomponents.ZendDeskLiveChatManager
import com.cylelio.marketing.adjust.AdjustInitializer
import com.cylelio.scopes.AppScope
import com.lorsanex.crashlytics.CrashLogger
import com.lorsanex.crashlytics.FireBaseCrashLogger

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet

@ContributesTo(AppScope::class)
@Module
abstract class AppComponentAnvilModule {
    /**
     * Set<AppInitializer> carries no ordering contract, so nothing here fixes when TapInitializer
     * runs relative to the other six.
     */
    @Binds
    @IntoSet
    abstract fun bindAppInitializerMulti6(tapInitializer: TapInitializer): AppInitializer

    @Binds
    @IntoSet
    abstract fun bindAppInitializerMulti3(rxDogInitializer: RxDogInitializer): AppInitializer

    @Binds
    @IntoSet
    abstract fun bindAppInitializerMulti1(clevertapUnInstallListenerInitializer: ClevertapUnInstallListenerInitializer): AppInitializer

    @Binds
    @IntoSet
    abstract fun bindAppInitializerMulti0(branchInitializer: BranchInitializer): AppInitializer

    @Binds
    @IntoSet
    abstract fun bindAppInitializerMulti5(adjustInitializer: AdjustInitializer): AppInitializer

    @Binds
    @IntoSet
    abstract fun bindAppInitializerMulti4(threeTenBpInitializer: ThreeTenBpInitializer): AppInitializer

    @Binds
    @IntoSet
    abstract fun bindAppInitializerMulti2(facebookInitializer: FacebookInitializer): AppInitializer

    /**
     * Every CrashLogger request in the AppScope graph resolves to FireBaseCrashLogger; swapping
     * the logger means changing this parameter type.
     */
    @Binds
    abstract fun bindCrashLogger(fireBaseCrashLogger: FireBaseCrashLogger): CrashLogger

    /**
     * FeaturesChecker lookups resolve to RemoteConfigHandler.
     */
    @Binds
    abstract fun bindFeaturesChecker(remoteConfigHandler: RemoteConfigHandler): FeaturesChecker

    @Binds
    abstract fun bindLiveChatManager(zendDeskLiveChatManager: ZendDeskLiveChatManager): LiveChatManager

}
