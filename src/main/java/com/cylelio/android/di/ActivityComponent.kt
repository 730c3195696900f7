/*
 * Builds the per-activity Dagger graph on top of the app-wide one. It takes AppComponent as a
 * dependency, installs the service modules listed below, and extends many feature component
 * interfaces, so each feature's inject or provision methods are answered from this single graph.
 * Callers must hand an AppComponent to the Builder before calling build, because every binding
 * reached through that dependency comes from it.
 */
package com.cylelio.android.di

import com.velrivex.cartpresentationcompose.CartComposeComponent
import com.velrivex.debug.di.CirclePolygonsComponent
import com.velrivex.debug.di.CirclePolygonsModule
import com.velrivex.savedcardspresentation.SavedCreditCardComponent
import com.velrivex.verificationpresentation.di.VerificationFlowComponents
import com.velrivex.verticals.di.VerticalsModule
import com.squareup.anvil.annotations.MergeComponent
import com.cylelio.addaddresspresentation.AddAddressComponent
import com.cylelio.addresses.AddressesComponent
import com.cylelio.addressesappservices.di.AddressesModule
import com.cylelio.appsettingsservices.di.AppSettingsModule
import com.cylelio.appupdateservices.di.AppUpdateModule
import com.cylelio.bannersappservices.di.BannersModule
import com.cylelio.cart.di.CartModule
import com.cylelio.categoriesappservices.di.CategoriesModule
import com.cylelio.categorydetailspresentation.CategoryDetailComponent
import com.cylelio.categoryselection.CategorySelectionComponent
import com.cylelio.changelanguagepresentation.di.ChangeLanguageComponent
import com.cylelio.changepassword.di.ChangePasswordComponent
import com.cylelio.checkoutpresentation.di.CheckoutComponent
import com.cylelio.citiesservices.di.CitiesModule
import com.cylelio.coupon.di.CouponModule
import com.cylelio.creditcards.di.CreditCardsModule
import com.cylelio.deeplink.di.DeepLinkComponent
import com.cylelio.di.LiveChatComponent
import com.cylelio.editprofilepresentation.di.EditProfileComponent
import com.cylelio.favoritespresentation.di.FavsPresentationComponent
import com.cylelio.filterpresentation.di.FilterComponent
import com.cylelio.filterpresentation.di.FilterModule
import com.cylelio.firebaseservices.di.FirebaseModule
import com.cylelio.identityservices.di.IdentityModule
import com.cylelio.landingpagespresentation.di.LandingPageComponent
import com.cylelio.locationmappresentation.LocationMapComponent
import com.cylelio.locationservices.di.LocationServicesModule
import com.cylelio.mainpresentation.di.MainComponent
import com.cylelio.map.MapComponent
import com.cylelio.myaccountpresentation.di.ProfileComponent
import com.cylelio.orderhistorypresentation.di.OrderHistoryPresentationComponent
import com.cylelio.orderhistoryservices.di.OrderHistoryModule
import com.cylelio.otpservices.di.OTPModule
import com.cylelio.paymentpresentation.di.PaymentComponent
import com.cylelio.paymentservices.di.PaymentsModule
import com.cylelio.productdetailspresentation.ProductDetailsComposeComponent
import com.cylelio.productlistpresentation.di.ProductListComponent
import com.cylelio.productsappservices.di.ProductsModule
import com.cylelio.productspromotionspresentation.ProductPromotionsComponent
import com.cylelio.promotionsappservices.di.PromotionsModule
import com.cylelio.reset.di.ResetPasswordComponent
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.dagger.DaggerActivityScope
import com.cylelio.searchpresentation.di.SearchComponent
import com.cylelio.searchservices.di.SearchModule
import com.cylelio.sectionsAppservices.di.SectionsModule
import com.cylelio.sectionspresentationcompose.di.SectionsComposeComponent
import com.cylelio.skuspresentation.di.SkusComponent
import com.cylelio.splashpresentation.SplashComponent
import com.cylelio.storesappservices.di.StoresModule
import com.cylelio.successpresentation.di.SuccessComponent
import com.cylelio.trackorderpresentation.di.TrackOrderPresentationComponent
import com.cylelio.userservices.di.UserServicesModule
import com.cylelio.walletpresentation.WalletComponents
import com.cylelio.walletservices.di.WalletServicesModule

import dagger.Component

/**
 * Anvil merges every module and interface contributed to ActivityScope into this component, on top
 * of those declared explicitly below.
 */
@MergeComponent(
    dependencies = [AppComponent::class],
    scope = ActivityScope::class
)
/**
 * Bindings marked with this scope get one instance per ActivityComponent, so they live exactly as
 * long as the component object that holds them. The modules listed here hold the service bindings
 * the feature graphs need. The verticals data Module is written with its full package name, unlike
 * the others.
 */
@DaggerActivityScope
@Component(
    dependencies = [AppComponent::class],
    modules = [
        AddressesModule::class,
        CategoriesModule::class,
        PromotionsModule::class,
        SearchModule::class,
        WalletServicesModule::class,
        CouponModule::class,
        CartModule::class,
        BannersModule::class,
        FilterModule::class,
        IdentityModule::class,
        CitiesModule::class,
        StoresModule::class,
        UserServicesModule::class,
        LocationServicesModule::class,
        CreditCardsModule::class,
        PaymentsModule::class,
        AppSettingsModule::class,
        AppUpdateModule::class,
        OTPModule::class,
        OrderHistoryModule::class,
        ProductsModule::class,
        SectionsModule::class,
        FirebaseModule::class,
        CirclePolygonsModule::class,
        VerticalsModule::class,
        com.velrivex.verticals.data.Module::class
    ]
)
/**
 * Extending each feature interface makes this component satisfy all of their inject and provision
 * methods. Each of their dependencies must resolve from these modules, the merged contributions or
 * AppComponent, or Dagger rejects the graph at compile time.
 */
interface ActivityComponent :
    WalletComponents,
    ProductDetailsComposeComponent,
    AddressesComponent,
    LiveChatComponent,
    ProductPromotionsComponent,
    MapComponent,
    AddAddressComponent,
    CategorySelectionComponent,
    LocationMapComponent,
    SplashComponent,
    CategoryDetailComponent,
    CartComposeComponent,
    SavedCreditCardComponent,
    CheckoutComponent,
    PaymentComponent,
    SearchComponent,
    SuccessComponent,
    TrackOrderPresentationComponent,
    ChangePasswordComponent,
    ProductListComponent,
    OrderHistoryPresentationComponent,
    LandingPageComponent,
    ChangeLanguageComponent,
    FilterComponent,
    SectionsComposeComponent,
    ResetPasswordComponent,
    EditProfileComponent,
    SkusComponent,
    FavsPresentationComponent,
    DeepLinkComponent,
    MainComponent,
    ProfileComponent,
    CirclePolygonsComponent,
    VerificationFlowComponents {
    // Dagger generates this builder. It is the only way to create the component.
    @Component.Builder
    interface Builder {
        /**
         * The generated build method fails at runtime if appComponent was not set first.
         */
        fun build(): ActivityComponent
        /**
         * Passes the parent graph that satisfies the dependencies entry. It returns the builder so
         * calls can be chained.
         */
        fun appComponent(appComponent: AppComponent): Builder
    }
}
