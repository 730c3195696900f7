/*
 * Wires the activity-level Dagger graph in two ways: three plain @Binds map interfaces to
 * implementations, and forty-two @Binds @IntoMap methods each add one ViewModel subclass to a
 * single map keyed by ViewModelKey. Anvil's @ContributesTo(ActivityScope::class) merges this
 * module into the component merged for that scope. The ViewModelProvider.Factory binding points at
 * ViewModelFactory, and any code that injects the ViewModel map receives every entry declared
 * here. Every method is abstract, so Dagger calls none of them; it reads their signatures and
 * annotations to generate the wiring.
 */
package anvil.module.com.cylelio.android.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.velrivex.cartpresentationcompose.CartVM
import com.velrivex.debug.CirclePolygonsVM
import com.velrivex.homelanding.HomeScreenViewModel
import com.velrivex.savedcardspresentation.SavedCardsVM
import com.velrivex.verificationpresentation.checkemail.EmailCheckViewModel
import com.velrivex.verificationpresentation.completeprofile.CompleteProfileViewModel
import com.velrivex.verificationpresentation.landing.MainAuthLandingLoginVM
import com.velrivex.verificationpresentation.mobilecollection.MobileCollectionViewModel
import com.velrivex.verificationpresentation.mobilecollectionloggedin.MobileCollectionLoggedInViewModel
import com.velrivex.verificationpresentation.otp.VerifyOTPVM
import com.velrivex.verificationpresentation.password.PasswordCheckViewModel
import com.velrivex.verticals.VerticalsRepositories
import com.velrivex.verticals.data.VerticalsRepositoriesImpl
import com.squareup.anvil.annotations.ContributesTo
import com.cylelio.addaddresspresentation.AddAddressVM
import com.cylelio.addresses.AddressesVM
import com.cylelio.bannersappservices.BannersVM
import com.cylelio.categorydetailspresentation.CategoryDetailsVM
import com.cylelio.categoryselection.CategorySelectionVM
import com.cylelio.changelanguagepresentation.ChangeLanguageVM
import com.cylelio.changepassword.ChangePasswordVM
import com.cylelio.checkoutpresentation.CheckoutViewModel
import com.cylelio.common.ViewModelFactory
import com.cylelio.couponpresentation.CouponViewModel
import com.cylelio.creditcards.data.TapPayment
import com.cylelio.creditcards.domain.CreditCardManager
import com.cylelio.deeplink.deeplinkactivity.DeeplinkVM
import com.cylelio.deliveryaddressessheet.DeliveryAddressSheetVM
import com.cylelio.editprofilepresentation.EditProfileVM
import com.cylelio.favoritespresentation.FavoritesVM
import com.cylelio.livechatqueue.LiveChatViewModel
import com.cylelio.locationmappresentation.LocationComposeVM
import com.cylelio.mainpresentation.MainVM
import com.cylelio.map.MapVM
import com.cylelio.myaccountpresentation.ProfileVM
import com.cylelio.orderhistorypresentation.OrderHistoryVM
import com.cylelio.productdetailspresentation.ProductDetailsVM
import com.cylelio.productlistpresentation.ProductListVM
import com.cylelio.productsappservices.WishVM
import com.cylelio.productspromotionspresentation.ProductPromotionVM
import com.cylelio.reset.ResetPasswordVM
import com.cylelio.scopes.ActivityScope
import com.cylelio.searchpresentation.searchscreen.SearchViewModel
import com.cylelio.sectionspresentationcompose.SectionsComposeVM
import com.cylelio.skuspresentation.SkuListVM
import com.cylelio.splashpresentation.SplashVM
import com.cylelio.trackorderpresentation.TrackOrderVM
import com.cylelio.walletpresentation.WalletVM
import com.lorsanex.placescomponents.PlacesVM

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@ContributesTo(ActivityScope::class)
@Module
abstract class ActivityComponentAnvilModule {
    /**
     * Any request for VerticalsRepositories receives the VerticalsRepositoriesImpl that Dagger
     * builds, so VerticalsRepositoriesImpl must itself be injectable in this graph, and a second
     * VerticalsRepositories binding in the same component fails at compile time.
     */
    @Binds
    abstract fun bindVerticalsRepositories(
        verticalsRepositoriesImpl: VerticalsRepositoriesImpl
    ): VerticalsRepositories

    @Binds
    abstract fun bindCreditCardManager(
        tapPayment: TapPayment
    ): CreditCardManager

    /**
     * Makes ViewModelFactory the ViewModelProvider.Factory for this component, which is the type
     * Android's ViewModelProvider accepts when it creates view models.
     */
    @Binds
    abstract fun bindFactory(viewModelFactory: ViewModelFactory): ViewModelProvider.Factory

    /**
     * Puts MainVM into the ViewModel map under the key MainVM::class; key and parameter name the
     * same class, so a lookup with MainVM::class yields a MainVM. Dagger can also supply the map
     * with Provider values, in which case no entry is built until its provider is called.
     */
    @Binds
    @IntoMap
    @com.cylelio.scopes.ViewModelKey(MainVM::class)
    abstract fun bindViewModelMulti23(mainVM: MainVM): ViewModel

    /**
     * Follows the MainVM entry's pattern: the key class and the bound class must match, and
     * reusing a key already present anywhere in this map is a Dagger compile error.
     */
    @Binds
    @IntoMap
    @com.cylelio.scopes.ViewModelKey(ProductListVM::class)
    abstract fun bindViewModelMulti5(productListVM: ProductListVM): ViewModel

    @Binds
    @IntoMap
    @com.cylelio.scopes.ViewModelKey(ProductDetailsVM::class)
    abstract fun bindViewModelMulti8(productDetailsVM: ProductDetailsVM): ViewModel

    @Binds
    @IntoMap
    @com.cylelio.scopes.ViewModelKey(ProfileVM::class)
    abstract fun bindViewModelMulti11(profileVM: ProfileVM): ViewModel

    @Binds
    @IntoMap
    @com.cylelio.scopes.ViewModelKey(OrderHistoryVM::class)
    abstract fun bindViewModelMulti12(orderHistoryVM: OrderHistoryVM): ViewModel

    @Binds
    @IntoMap
    @com.cylelio.scopes.ViewModelKey(CategoryDetailsVM::class)
    abstract fun bindViewModelMulti14(categoryDetailsVM: CategoryDetailsVM): ViewModel

    /**
     * SkuListVM is also named in SkuListVMKt, which pairs it with ActivityScope, the scope this
     * module is contributed to.
     */
    @Binds
    @IntoMap
    @com.cylelio.scopes.ViewModelKey(SkuListVM::class)
    abstract fun bindViewModelMulti18(skuListVM: SkuListVM): ViewModel

    @Binds
    @IntoMap
    @com.cylelio.scopes.ViewModelKey(ProductPromotionVM::class)
    abstract fun bindViewModelMulti2(productPromotionVM: ProductPromotionVM): ViewModel

    @Binds
    @IntoMap
    @com.cylelio.scopes.ViewModelKey(FavoritesVM::class)
    abstract fun bindViewModelMulti24(favoritesVM: FavoritesVM): ViewModel

    @Binds
    @IntoMap
    @com.cylelio.scopes.ViewModelKey(AddAddressVM::class)
    abstract fun bindViewModelMulti25(addAddressVM: AddAddressVM): ViewModel

    @Binds
    @IntoMap
    @com.cylelio.scopes.ViewModelKey(MapVM::class)
    abstract fun bindViewModelMulti28(mapVM: MapVM): ViewModel

    /**
     * Keys CheckoutViewModel by its own class; a ViewModel joins the map only if Dagger can build
     * all of its constructor dependencies in this component or its parents.
     */
    @Binds
    @IntoMap
    @com.cylelio.scopes.ViewModelKey(CheckoutViewModel::class)
    abstract fun bindViewModelMulti3(checkoutViewModel: CheckoutViewModel): ViewModel

    @Binds
    @IntoMap
    @com.cylelio.scopes.ViewModelKey(CouponViewModel::class)
    abstract fun bindViewModelMulti26(couponViewModel: CouponViewModel): ViewModel

    @Binds
    @IntoMap
    @com.cylelio.scopes.ViewModelKey(LiveChatViewModel::class)
    abstract fun bindViewModelMulti22(liveChatViewModel: LiveChatViewModel): ViewModel

    @Binds
    @IntoMap
    @com.cylelio.scopes.ViewModelKey(SearchViewModel::class)
    abstract fun bindViewModelMulti34(searchViewModel: SearchViewModel): ViewModel

    @Binds
    @IntoMap
    @com.cylelio.scopes.ViewModelKey(HomeScreenViewModel::class)
    abstract fun bindViewModelMulti32(homeScreenViewModel: HomeScreenViewModel): ViewModel

    @Binds
    @IntoMap
    @com.cylelio.scopes.ViewModelKey(VerifyOTPVM::class)
    abstract fun bindViewModelMulti41(verifyOTPVM: VerifyOTPVM): ViewModel

    @IntoMap
    @com.cylelio.scopes.ViewModelKey(PlacesVM::class)
    @Binds
    abstract fun bindViewModelMulti0(placesVM: PlacesVM): ViewModel

    @IntoMap
    @com.cylelio.scopes.ViewModelKey(LocationComposeVM::class)
    @Binds
    abstract fun bindViewModelMulti7(locationComposeVM: LocationComposeVM): ViewModel

    @IntoMap
    @com.cylelio.scopes.ViewModelKey(WalletVM::class)
    @Binds
    abstract fun bindViewModelMulti13(walletVM: WalletVM): ViewModel

    @IntoMap
    @com.cylelio.scopes.ViewModelKey(TrackOrderVM::class)
    @Binds
    abstract fun bindViewModelMulti21(trackOrderVM: TrackOrderVM): ViewModel

    /**
     * SectionsComposeVM joins the same map; its pairing with ActivityScope also appears in
     * SectionsComposeVMKt.
     */
    @IntoMap
    @com.cylelio.scopes.ViewModelKey(SectionsComposeVM::class)
    @Binds
    abstract fun bindViewModelMulti10(sectionsComposeVM: SectionsComposeVM): ViewModel

    @IntoMap
    @com.cylelio.scopes.ViewModelKey(CategorySelectionVM::class)
    @Binds
    abstract fun bindViewModelMulti9(categorySelectionVM: CategorySelectionVM): ViewModel

    /**
     * Entries from com.velrivex and com.cylelio packages share this single map, and only the key
     * class has to be unique across them.
     */
    @IntoMap
    @com.cylelio.scopes.ViewModelKey(SavedCardsVM::class)
    @Binds
    abstract fun bindViewModelMulti31(savedCardsVM: SavedCardsVM): ViewModel

    @IntoMap
    @com.cylelio.scopes.ViewModelKey(DeliveryAddressSheetVM::class)
    @Binds
    abstract fun bindViewModelMulti15(deliveryAddressSheetVM: DeliveryAddressSheetVM): ViewModel

    @IntoMap
    @com.cylelio.scopes.ViewModelKey(WishVM::class)
    @Binds
    abstract fun bindViewModelMulti1(wishVM: WishVM): ViewModel

    @IntoMap
    @com.cylelio.scopes.ViewModelKey(BannersVM::class)
    @Binds
    abstract fun bindViewModelMulti16(bannersVM: BannersVM): ViewModel

    @IntoMap
    @com.cylelio.scopes.ViewModelKey(CartVM::class)
    @Binds
    abstract fun bindViewModelMulti30(cartVM: CartVM): ViewModel

    @IntoMap
    @com.cylelio.scopes.ViewModelKey(AddressesVM::class)
    @Binds
    abstract fun bindViewModelMulti4(addressesVM: AddressesVM): ViewModel

    @IntoMap
    @com.cylelio.scopes.ViewModelKey(ChangeLanguageVM::class)
    @Binds
    abstract fun bindViewModelMulti6(changeLanguageVM: ChangeLanguageVM): ViewModel

    @IntoMap
    @com.cylelio.scopes.ViewModelKey(EditProfileVM::class)
    @Binds
    abstract fun bindViewModelMulti19(editProfileVM: EditProfileVM): ViewModel

    @IntoMap
    @com.cylelio.scopes.ViewModelKey(ChangePasswordVM::class)
    @Binds
    abstract fun bindViewModelMulti27(changePasswordVM: ChangePasswordVM): ViewModel

    @IntoMap
    @com.cylelio.scopes.ViewModelKey(DeeplinkVM::class)
    @Binds
    abstract fun bindViewModelMulti33(deeplinkVM: DeeplinkVM): ViewModel

    /**
     * SplashVM is paired with ActivityScope in SplashVMKt, as are WalletVM, TrackOrderVM,
     * SkuListVM, SectionsComposeVM and PlacesVM.
     */
    @IntoMap
    @com.cylelio.scopes.ViewModelKey(SplashVM::class)
    @Binds
    abstract fun bindViewModelMulti20(splashVM: SplashVM): ViewModel

    @IntoMap
    @com.cylelio.scopes.ViewModelKey(MobileCollectionLoggedInViewModel::class)
    @Binds
    abstract fun bindViewModelMulti36(mobileCollectionLoggedInViewModel: MobileCollectionLoggedInViewModel): ViewModel

    /**
     * CirclePolygonsVM is imported from a debug package but bound with no condition, so it sits in
     * the map in every build that compiles this module.
     */
    @IntoMap
    @com.cylelio.scopes.ViewModelKey(CirclePolygonsVM::class)
    @Binds
    abstract fun bindViewModelMulti29(circlePolygonsVM: CirclePolygonsVM): ViewModel

    @IntoMap
    @com.cylelio.scopes.ViewModelKey(ResetPasswordVM::class)
    @Binds
    abstract fun bindViewModelMulti17(resetPasswordVM: ResetPasswordVM): ViewModel

    @IntoMap
    @com.cylelio.scopes.ViewModelKey(CompleteProfileViewModel::class)
    @Binds
    abstract fun bindViewModelMulti39(completeProfileViewModel: CompleteProfileViewModel): ViewModel

    @IntoMap
    @com.cylelio.scopes.ViewModelKey(PasswordCheckViewModel::class)
    @Binds
    abstract fun bindViewModelMulti40(passwordCheckViewModel: PasswordCheckViewModel): ViewModel

    @IntoMap
    @com.cylelio.scopes.ViewModelKey(MobileCollectionViewModel::class)
    @Binds
    abstract fun bindViewModelMulti38(mobileCollectionViewModel: MobileCollectionViewModel): ViewModel

    @IntoMap
    @com.cylelio.scopes.ViewModelKey(MainAuthLandingLoginVM::class)
    @Binds
    abstract fun bindViewModelMulti37(mainAuthLandingLoginVM: MainAuthLandingLoginVM): ViewModel

    /**
     * The last of the forty-two map entries; adding another view model means one more method like
     * this, with a fresh key class and a unique method name.
     */
    @IntoMap
    @com.cylelio.scopes.ViewModelKey(EmailCheckViewModel::class)
    @Binds
    abstract fun bindViewModelMulti35(emailCheckViewModel: EmailCheckViewModel): ViewModel
}
