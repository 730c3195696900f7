/*
 * Builds the graph that activities and fragments draw their dependencies from, layered on a parent
 * AppComponent. Builder.build creates one instance of each feature module and passes them, with
 * the AppComponent, to ActivityComponentImpl. That constructor runs initialize and then
 * initialize2, which wire every Provider field in dependency order. Most bindings are wrapped in
 * DoubleCheck, so each component keeps one instance of them, while app-wide objects come through
 * small Provider classes that ask the AppComponent on every get. The ViewModel providers are
 * collected into a class-keyed map behind one ViewModelFactory, which the inject helpers set on
 * each screen along with a few direct members.
 */
package com.cylelio.android.di;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.credentials.CredentialManager;
import androidx.lifecycle.ViewModel;

import com.velrivex.cartpresentationcompose.CartActivity;
import com.velrivex.cartpresentationcompose.CartActivity_MembersInjector;
import com.velrivex.cartpresentationcompose.CartVM;
import com.velrivex.cartpresentationcompose.CartVM_Factory;
import com.velrivex.debug.CirclePolygonsActivity;
import com.velrivex.debug.CirclePolygonsActivity_MembersInjector;
import com.velrivex.debug.CirclePolygonsApi;
import com.velrivex.debug.CirclePolygonsRepo;
import com.velrivex.debug.CirclePolygonsVM;
import com.velrivex.debug.CirclePolygonsVM_Factory;
import com.velrivex.debug.di.CirclePolygonsModule;
import com.velrivex.debug.di.CirclePolygonsModule_ProvideApi$debug_releaseFactory;
import com.velrivex.debug.di.CirclePolygonsModule_ProvideDebugInterceptor$debug_releaseFactory;
import com.velrivex.debug.di.CirclePolygonsModule_ProvideLocationRepoFactory;
import com.velrivex.debug.di.CirclePolygonsModule_ProvideOkHttpClient$debug_releaseFactory;
import com.velrivex.debug.di.CirclePolygonsModule_ProvideOkHttpClientBuilder$debug_releaseFactory;
import com.velrivex.debug.di.CirclePolygonsModule_ProvideRetrofit$debug_releaseFactory;
import com.velrivex.homelanding.HomeScreenViewModel;
import com.velrivex.homelanding.HomeScreenViewModel_Factory;
import com.velrivex.savedcardspresentation.SavedCardsVM;
import com.velrivex.savedcardspresentation.SavedCardsVM_Factory;
import com.velrivex.savedcardspresentation.SavedCreditCardsActivity;
import com.velrivex.savedcardspresentation.SavedCreditCardsActivity_MembersInjector;
import com.velrivex.verificationpresentation.VerificationFlowActivity;
import com.velrivex.verificationpresentation.checkemail.EmailCheckViewModel;
import com.velrivex.verificationpresentation.checkemail.EmailCheckViewModel_Factory;
import com.velrivex.verificationpresentation.completeprofile.CompleteProfileViewModel;
import com.velrivex.verificationpresentation.completeprofile.CompleteProfileViewModel_Factory;
import com.velrivex.verificationpresentation.landing.MainAuthLandingLoginVM;
import com.velrivex.verificationpresentation.landing.MainAuthLandingLoginVM_Factory;
import com.velrivex.verificationpresentation.mobilecollection.MobileCollectionViewModel;
import com.velrivex.verificationpresentation.mobilecollection.MobileCollectionViewModel_Factory;
import com.velrivex.verificationpresentation.mobilecollectionloggedin.MobileCollectionLoggedInViewModel;
import com.velrivex.verificationpresentation.mobilecollectionloggedin.MobileCollectionLoggedInViewModel_Factory;
import com.velrivex.verificationpresentation.otp.VerifyOTPVM;
import com.velrivex.verificationpresentation.otp.VerifyOTPVM_Factory;
import com.velrivex.verificationpresentation.password.PasswordCheckViewModel;
import com.velrivex.verificationpresentation.password.PasswordCheckViewModel_Factory;
import com.velrivex.verticals.data.Module_ProvideApiFactory;
import com.velrivex.verticals.data.VerticalsApi;
import com.velrivex.verticals.data.VerticalsRepositoriesImpl;
import com.velrivex.verticals.data.VerticalsRepositoriesImpl_Factory;
import com.velrivex.verticals.di.VerticalsModule;
import com.velrivex.verticals.di.VerticalsModule_VerticalOpenWorkingHoursRefreshFactory;
import com.velrivex.verticals.usecase.VerticalOpenWorkingHoursRefresh;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.cylelio.addaddresspresentation.AddAddressActivity;
import com.cylelio.addaddresspresentation.AddAddressActivity_MembersInjector;
import com.cylelio.addaddresspresentation.AddAddressVM;
import com.cylelio.addaddresspresentation.AddAddressVM_Factory;
import com.cylelio.addresses.AddressesActivity;
import com.cylelio.addresses.AddressesActivity_MembersInjector;
import com.cylelio.addresses.AddressesVM;
import com.cylelio.addresses.AddressesVM_Factory;
import com.cylelio.addressesappservices.data.AddressesAPI;
import com.cylelio.addressesappservices.di.AddressesModule;
import com.cylelio.addressesappservices.di.AddressesModule_ProvideAddAddressUseCase$addressesServices_releaseFactory;
import com.cylelio.addressesappservices.di.AddressesModule_ProvideAddressesApiInterface$addressesServices_releaseFactory;
import com.cylelio.addressesappservices.di.AddressesModule_ProvideAddressesRepoRepository$addressesServices_releaseFactory;
import com.cylelio.addressesappservices.di.AddressesModule_ProvideDeleteAddressUseCase$addressesServices_releaseFactory;
import com.cylelio.addressesappservices.di.AddressesModule_ProvideGetAddressesUseCase$addressesServices_releaseFactory;
import com.cylelio.addressesappservices.di.AddressesModule_ProvideMakeAddressDefaultUseCase$addressesServices_releaseFactory;
import com.cylelio.addressesappservices.di.AddressesModule_ProvideUpdateAddressUseCase$addressesServices_releaseFactory;
import com.cylelio.addressesappservices.domain.repo.AddressRepository;
import com.cylelio.addressesappservices.domain.usecase.AddAddress;
import com.cylelio.addressesappservices.domain.usecase.DeleteAddress;
import com.cylelio.addressesappservices.domain.usecase.GetAddresses;
import com.cylelio.addressesappservices.domain.usecase.MakeAddressDefault;
import com.cylelio.addressesappservices.domain.usecase.UpdateAddress;
import com.cylelio.appsettingsservices.AppSettingsService;
import com.cylelio.appsettingsservices.di.AppSettingsModule;
import com.cylelio.appsettingsservices.di.AppSettingsModule_ProvideAppSettingsServiceFactory;
import com.cylelio.appupdateservices.data.AppUpdateApi;
import com.cylelio.appupdateservices.di.AppUpdateModule;
import com.cylelio.appupdateservices.di.AppUpdateModule_ProvideAppUpdateAPIInterfaceFactory;
import com.cylelio.appupdateservices.di.AppUpdateModule_ProvideAppUpdateRepoFactory;
import com.cylelio.appupdateservices.di.AppUpdateModule_ProvideVersionCheckUseCaseFactory;
import com.cylelio.appupdateservices.domain.CheckVersionUseCase;
import com.cylelio.appupdateservices.domain.VersionCheckRepo;
import com.cylelio.bannersappservices.BannersVM;
import com.cylelio.bannersappservices.BannersVM_Factory;
import com.cylelio.bannersappservices.data.BannersAPI;
import com.cylelio.bannersappservices.di.BannersModule;
import com.cylelio.bannersappservices.di.BannersModule_ProvideBannersAPIFactory;
import com.cylelio.bannersappservices.di.BannersModule_ProvideBannersRepoFactory;
import com.cylelio.bannersappservices.di.BannersModule_ProvideBannersUseCaseFactory;
import com.cylelio.bannersappservices.domain.BannersRepository;
import com.cylelio.bannersappservices.domain.GetBannersUseCase;
import com.cylelio.cart.CartMarketingTracker;
import com.cylelio.cart.CartMarketingTracker_Factory;
import com.cylelio.cart.OrderTracker;
import com.cylelio.cart.OrderTracker_Factory;
import com.cylelio.cart.data.CartAPI;
import com.cylelio.cart.data.RatingsAPI;
import com.cylelio.cart.di.CartModule;
import com.cylelio.cart.di.CartModule_DeleteStoreFromCartFactory;
import com.cylelio.cart.di.CartModule_ProvideAddItemToCartFactory;
import com.cylelio.cart.di.CartModule_ProvideCartAPIInterfaceFactory;
import com.cylelio.cart.di.CartModule_ProvideCartRepositoryFactory;
import com.cylelio.cart.di.CartModule_ProvideDeleteItemFromCartUseCaseFactory;
import com.cylelio.cart.di.CartModule_ProvideFetchCustomerCartUseCaseFactory;
import com.cylelio.cart.di.CartModule_ProvideRatingsAPIInterfaceFactory;
import com.cylelio.cart.di.CartModule_ProvideRatingsRepositoryFactory;
import com.cylelio.cart.di.CartModule_ProvideUpdateItemQtyUseCaseFactory;
import com.cylelio.cart.di.CartModule_ValidateUserCartWithLocationFactory;
import com.cylelio.cart.domain.repositories.CartRepository;
import com.cylelio.cart.domain.repositories.RatingsRepository;
import com.cylelio.cart.domain.usecases.AddItemToCart;
import com.cylelio.cart.domain.usecases.DeleteItemFromCart;
import com.cylelio.cart.domain.usecases.DeleteStoreFromCart;
import com.cylelio.cart.domain.usecases.GetCart;
import com.cylelio.cart.domain.usecases.MergeCart;
import com.cylelio.cart.domain.usecases.MergeCart_Factory;
import com.cylelio.cart.domain.usecases.UpdateItemQuantity;
import com.cylelio.cart.domain.usecases.ValidateUserCartWithLocation;
import com.cylelio.categoriesappservices.data.CategoriesEndpoints;
import com.cylelio.categoriesappservices.di.CategoriesModule;
import com.cylelio.categoriesappservices.di.CategoriesModule_ProvideCategoriesAPIInterfaceFactory;
import com.cylelio.categoriesappservices.di.CategoriesModule_ProvideCategoriesRepoFactory;
import com.cylelio.categoriesappservices.domain.repo.CategoriesRepo;
import com.cylelio.categorydetailspresentation.CategoryDetailsActivity;
import com.cylelio.categorydetailspresentation.CategoryDetailsActivity_MembersInjector;
import com.cylelio.categorydetailspresentation.CategoryDetailsVM;
import com.cylelio.categorydetailspresentation.CategoryDetailsVM_Factory;
import com.cylelio.categoryselection.CategorySelectionBottomSheet;
import com.cylelio.categoryselection.CategorySelectionBottomSheet_MembersInjector;
import com.cylelio.categoryselection.CategorySelectionVM;
import com.cylelio.categoryselection.CategorySelectionVM_Factory;
import com.cylelio.changelanguagepresentation.ChangeLanguageActivity;
import com.cylelio.changelanguagepresentation.ChangeLanguageActivity_MembersInjector;
import com.cylelio.changelanguagepresentation.ChangeLanguageVM;
import com.cylelio.changelanguagepresentation.ChangeLanguageVM_Factory;
import com.cylelio.changepassword.ChangePasswordActivity;
import com.cylelio.changepassword.ChangePasswordActivity_MembersInjector;
import com.cylelio.changepassword.ChangePasswordVM;
import com.cylelio.changepassword.ChangePasswordVM_Factory;
import com.cylelio.checkoutpresentation.CheckoutActivity;
import com.cylelio.checkoutpresentation.CheckoutActivity_MembersInjector;
import com.cylelio.checkoutpresentation.CheckoutViewModel;
import com.cylelio.checkoutpresentation.CheckoutViewModel_Factory;
import com.cylelio.citiesservices.data.CitiesApi;
import com.cylelio.citiesservices.di.CitiesModule;
import com.cylelio.citiesservices.di.CitiesModule_ProvideCitiesApi$citiesServices_releaseFactory;
import com.cylelio.citiesservices.di.CitiesModule_ProvideCitiesRepo$citiesServices_releaseFactory;
import com.cylelio.citiesservices.di.CitiesModule_ProvideCountryInfoUseCase$citiesServices_releaseFactory;
import com.cylelio.citiesservices.domain.CitiesRepo;
import com.cylelio.citiesservices.domain.GetCountryInfoUseCase;
import com.cylelio.common.ViewModelFactory;
import com.cylelio.common.ViewModelFactory_Factory;
import com.cylelio.common.util.AppCoroutineDispatchers;
import com.cylelio.coupon.data.CouponAPIInterface;
import com.cylelio.coupon.di.CouponModule;
import com.cylelio.coupon.di.CouponModule_ProvideCouponAPIInterfaceFactory;
import com.cylelio.coupon.di.CouponModule_ProvideCouponRepoFactory;
import com.cylelio.coupon.domain.repository.CouponRepository;
import com.cylelio.couponpresentation.CouponViewModel;
import com.cylelio.couponpresentation.CouponViewModel_Factory;
import com.cylelio.creditcards.data.CreditCardsApi;
import com.cylelio.creditcards.data.TapPayment;
import com.cylelio.creditcards.data.TapPayment_Factory;
import com.cylelio.creditcards.di.CreditCardsModule;
import com.cylelio.creditcards.di.CreditCardsModule_ProvideCreditCardsApiFactory;
import com.cylelio.db.appsettings.AppSettingsStorage;
import com.cylelio.db.countries.CountriesStorage;
import com.cylelio.db.recentsearches.RecentSearchStore;
import com.cylelio.db.repo.UserDataStorage;
import com.cylelio.deeplink.deeplinkactivity.DeepLinkActivity;
import com.cylelio.deeplink.deeplinkactivity.DeepLinkActivity_MembersInjector;
import com.cylelio.deeplink.deeplinkactivity.DeeplinkVM;
import com.cylelio.deeplink.deeplinkactivity.DeeplinkVM_Factory;
import com.cylelio.deliveryaddressessheet.DeliveryAddressSheetVM;
import com.cylelio.deliveryaddressessheet.DeliveryAddressSheetVM_Factory;
import com.cylelio.editprofilepresentation.EditProfileActivity;
import com.cylelio.editprofilepresentation.EditProfileActivity_MembersInjector;
import com.cylelio.editprofilepresentation.EditProfileVM;
import com.cylelio.editprofilepresentation.EditProfileVM_Factory;
import com.cylelio.favoritespresentation.FavoritesActivity;
import com.cylelio.favoritespresentation.FavoritesActivity_MembersInjector;
import com.cylelio.favoritespresentation.FavoritesVM;
import com.cylelio.favoritespresentation.FavoritesVM_Factory;
import com.cylelio.filterpresentation.FilterFragment;
import com.cylelio.filterpresentation.FilterFragment_MembersInjector;
import com.cylelio.filterpresentation.PriceFilterFormatter;
import com.cylelio.filterpresentation.di.FilterModule;
import com.cylelio.filterpresentation.di.FilterModule_ProvidePriceFormatterFactory;
import com.cylelio.firebaseservices.FCMToken;
import com.cylelio.firebaseservices.data.FcmApi;
import com.cylelio.firebaseservices.di.FirebaseModule;
import com.cylelio.firebaseservices.di.FirebaseModule_ProvideFCMAPIInterfaceFactory;
import com.cylelio.firebaseservices.di.FirebaseModule_ProvideFCMRepoFactory;
import com.cylelio.firebaseservices.di.FirebaseModule_ProvideFCMUpdaterFactory;
import com.cylelio.firebaseservices.di.FirebaseModule_ProvideUpdateFCMUseCaseFactory;
import com.cylelio.firebaseservices.domain.FcmRepo;
import com.cylelio.firebaseservices.domain.UpdateFCMUseCase;
import com.cylelio.identityservices.data.IdentityApi;
import com.cylelio.identityservices.di.IdentityModule;
import com.cylelio.identityservices.di.IdentityModule_ProvideAuthApiFactory;
import com.cylelio.identityservices.di.IdentityModule_ProvideAuthRepositoryFactory;
import com.cylelio.identityservices.di.IdentityModule_ProvideCredentialManagerFactory;
import com.cylelio.identityservices.domain.FacebookSocialLoginUseCase;
import com.cylelio.identityservices.domain.FacebookSocialLoginUseCase_Factory;
import com.cylelio.identityservices.domain.GoogleSocialLoginUseCase;
import com.cylelio.identityservices.domain.GoogleSocialLoginUseCase_Factory;
import com.cylelio.identityservices.domain.IdentityRepo;
import com.cylelio.identityservices.domain.Login;
import com.cylelio.identityservices.domain.Login_Factory;
import com.cylelio.identityservices.domain.ResetPassword;
import com.cylelio.identityservices.domain.ResetPassword_Factory;
import com.cylelio.identityservices.domain.UpdateIdentityLocalCache;
import com.cylelio.identityservices.domain.UpdateIdentityLocalCache_Factory;
import com.cylelio.identityservices.domain.UpdatePassword;
import com.cylelio.identityservices.domain.UpdatePassword_Factory;
import com.cylelio.landingpagespresentation.LandingPageActivity;
import com.cylelio.languageservices.LanguageChanger;
import com.cylelio.livechatqueue.LiveChatQueuePositionActivity;
import com.cylelio.livechatqueue.LiveChatQueuePositionActivity_MembersInjector;
import com.cylelio.livechatqueue.LiveChatViewModel;
import com.cylelio.livechatqueue.LiveChatViewModel_Factory;
import com.cylelio.livechatuicomponents.LiveChatManager;
import com.cylelio.locationmappresentation.LocationComposeActivity;
import com.cylelio.locationmappresentation.LocationComposeActivity_MembersInjector;
import com.cylelio.locationmappresentation.LocationComposeVM;
import com.cylelio.locationmappresentation.LocationComposeVM_Factory;
import com.cylelio.locationservices.data.GeocodingApi;
import com.cylelio.locationservices.data.LocationFinder;
import com.cylelio.locationservices.data.LocationGeoCoder;
import com.cylelio.locationservices.di.LocationServicesModule_ProvideAddressUseCaseFactory;
import com.cylelio.locationservices.di.LocationServicesModule_ProvideApiFactory;
import com.cylelio.locationservices.di.LocationServicesModule_ProvideCheckLocationExpiryFactory;
import com.cylelio.locationservices.di.LocationServicesModule_ProvideCheckLocationSettingsUseCaseFactory;
import com.cylelio.locationservices.di.LocationServicesModule_ProvideFetchCurrentAddressCaseFactory;
import com.cylelio.locationservices.di.LocationServicesModule_ProvideFusedLocationClientFactory;
import com.cylelio.locationservices.di.LocationServicesModule_ProvideGeoCoderWrapperFactory;
import com.cylelio.locationservices.di.LocationServicesModule_ProvideGetCurrentLocationUseCaseFactory;
import com.cylelio.locationservices.di.LocationServicesModule_ProvideLocationFinderFactory;
import com.cylelio.locationservices.di.LocationServicesModule_ProvideLocationRepoFactory;
import com.cylelio.locationservices.di.LocationServicesModule_ProvidePlacesClientFactory;
import com.cylelio.locationservices.di.LocationServicesModule_ProvideSharedFactory;
import com.cylelio.locationservices.domain.CheckLocationExpiry;
import com.cylelio.locationservices.domain.CheckLocationSettingsUseCase;
import com.cylelio.locationservices.domain.GetAddressUseCase;
import com.cylelio.locationservices.domain.GetCurrentAddressUseCase;
import com.cylelio.locationservices.domain.GetCurrentLocationUseCase;
import com.cylelio.locationservices.domain.LocationRepo;
import com.cylelio.mainpresentation.MainActivity;
import com.cylelio.mainpresentation.MainActivity_MembersInjector;
import com.cylelio.mainpresentation.MainVM;
import com.cylelio.mainpresentation.MainVM_Factory;
import com.cylelio.map.MapActivity;
import com.cylelio.map.MapActivity_MembersInjector;
import com.cylelio.map.MapVM;
import com.cylelio.map.MapVM_Factory;
import com.cylelio.marketing.MarketingTracker;
import com.cylelio.myaccountpresentation.ProfileVM;
import com.cylelio.myaccountpresentation.ProfileVM_Factory;
import com.cylelio.orderhistorypresentation.OrderHistoryActivity;
import com.cylelio.orderhistorypresentation.OrderHistoryActivity_MembersInjector;
import com.cylelio.orderhistorypresentation.OrderHistoryVM;
import com.cylelio.orderhistorypresentation.OrderHistoryVM_Factory;
import com.cylelio.orderhistoryservices.data.OrdersApi;
import com.cylelio.orderhistoryservices.di.OrderHistoryModule;
import com.cylelio.orderhistoryservices.di.OrderHistoryModule_ProvideGetOrderDetailsUseCaseUseCaseFactory;
import com.cylelio.orderhistoryservices.di.OrderHistoryModule_ProvideGetUserOrdersUseCaseUseCaseFactory;
import com.cylelio.orderhistoryservices.di.OrderHistoryModule_ProvideOrderHistoryApiFactory;
import com.cylelio.orderhistoryservices.di.OrderHistoryModule_ProvideOrderHistoryRepoFactory;
import com.cylelio.orderhistoryservices.domain.GetOrderDetailsUseCase;
import com.cylelio.orderhistoryservices.domain.GetUserOrdersUseCase;
import com.cylelio.orderhistoryservices.domain.OrdersRepository;
import com.cylelio.paymentpresentation.PaymentWebViewActivity;
import com.cylelio.productdetailspresentation.ProductDetailsActivity;
import com.cylelio.productdetailspresentation.ProductDetailsActivity_MembersInjector;
import com.cylelio.productdetailspresentation.ProductDetailsVM;
import com.cylelio.productdetailspresentation.ProductDetailsVM_Factory;
import com.cylelio.productlistpresentation.ProductListFragment;
import com.cylelio.productlistpresentation.ProductListFragment_MembersInjector;
import com.cylelio.productlistpresentation.ProductListVM;
import com.cylelio.productlistpresentation.ProductListVM_Factory;
import com.cylelio.productsappservices.WishVM;
import com.cylelio.productsappservices.WishVM_Factory;
import com.cylelio.productsappservices.data.ProductsApi;
import com.cylelio.productsappservices.di.ProductsModule;
import com.cylelio.productsappservices.di.ProductsModule_ProductsOrRelatedUseCaseFactory;
import com.cylelio.productsappservices.di.ProductsModule_ProvideFavorProductUseCaseFactory;
import com.cylelio.productsappservices.di.ProductsModule_ProvideGetFavoritesProductsUseCaseFactory;
import com.cylelio.productsappservices.di.ProductsModule_ProvideGetProductDetailsUseCaseFactory;
import com.cylelio.productsappservices.di.ProductsModule_ProvideGetSimilarProductsFactory;
import com.cylelio.productsappservices.di.ProductsModule_ProvideProductsAPIInterfaceFactory;
import com.cylelio.productsappservices.di.ProductsModule_ProvideProductsRepoFactory;
import com.cylelio.productsappservices.di.ProductsModule_ProvideUnFavorProductFactory;
import com.cylelio.productsappservices.di.ProductsModule_ProvideUnWishProductFactory;
import com.cylelio.productsappservices.di.ProductsModule_ProvideWishProductFactory;
import com.cylelio.productsappservices.domain.FavorProductUseCase;
import com.cylelio.productsappservices.domain.GetFavoritesProductsUseCase;
import com.cylelio.productsappservices.domain.GetProductDetailsUseCase;
import com.cylelio.productsappservices.domain.GetSimilarProductsUseCase;
import com.cylelio.productsappservices.domain.ProductsRepository;
import com.cylelio.productsappservices.domain.ProductsUseCase;
import com.cylelio.productsappservices.domain.UnFavorProductUseCase;
import com.cylelio.productsappservices.domain.UnWishProductUseCase;
import com.cylelio.productsappservices.domain.WishProductUseCase;
import com.cylelio.productspromotionspresentation.ProductPromotionActivity;
import com.cylelio.productspromotionspresentation.ProductPromotionActivity_MembersInjector;
import com.cylelio.productspromotionspresentation.ProductPromotionVM;
import com.cylelio.productspromotionspresentation.ProductPromotionVM_Factory;
import com.cylelio.promotionsappservices.data.PromotionsApi;
import com.cylelio.promotionsappservices.di.PromotionsModule;
import com.cylelio.promotionsappservices.di.PromotionsModule_ProvidePromotionsInterface$promotionsServices_releaseFactory;
import com.cylelio.promotionsappservices.di.PromotionsModule_ProvidePromotionsRepositoryFactory;
import com.cylelio.promotionsappservices.domain.GetAllCategoriesForPromotionsUseCase;
import com.cylelio.promotionsappservices.domain.GetAllCategoriesForPromotionsUseCase_Factory;
import com.cylelio.promotionsappservices.domain.GetProductPromotionInfo;
import com.cylelio.promotionsappservices.domain.GetProductPromotionInfo_Factory;
import com.cylelio.promotionsappservices.domain.GetProductsPromotionItems;
import com.cylelio.promotionsappservices.domain.GetProductsPromotionItems_Factory;
import com.cylelio.promotionsappservices.domain.GetRecentOrderItems;
import com.cylelio.promotionsappservices.domain.GetRecentOrderItems_Factory;
import com.cylelio.promotionsappservices.domain.PromotionsRepository;
import com.cylelio.reset.ResetPasswordActivity;
import com.cylelio.reset.ResetPasswordActivity_MembersInjector;
import com.cylelio.reset.ResetPasswordVM;
import com.cylelio.reset.ResetPasswordVM_Factory;
import com.cylelio.searchpresentation.searchscreen.SearchActivity;
import com.cylelio.searchpresentation.searchscreen.SearchActivity_MembersInjector;
import com.cylelio.searchpresentation.searchscreen.SearchViewModel;
import com.cylelio.searchpresentation.searchscreen.SearchViewModel_Factory;
import com.cylelio.searchservices.data.SearchApi;
import com.cylelio.searchservices.di.SearchModule;
import com.cylelio.searchservices.di.SearchModule_ProvideAddRecentSearchUseCaseFactory;
import com.cylelio.searchservices.di.SearchModule_ProvideClearRecentSearchUseCaseFactory;
import com.cylelio.searchservices.di.SearchModule_ProvideGetRecentSearchesUseCaseFactory;
import com.cylelio.searchservices.di.SearchModule_ProvideSearchInterfaceFactory;
import com.cylelio.searchservices.di.SearchModule_ProvideSearchRepositoryFactory;
import com.cylelio.searchservices.di.SearchModule_ProvideSearchUseCaseFactory;
import com.cylelio.searchservices.domain.AddToRecentSearch;
import com.cylelio.searchservices.domain.ClearRecentSearch;
import com.cylelio.searchservices.domain.ObserveRecentSearch;
import com.cylelio.searchservices.domain.SearchProducts;
import com.cylelio.searchservices.domain.SearchRepository;
import com.cylelio.sectionsAppservices.data.SectionsApi;
import com.cylelio.sectionsAppservices.di.SectionsModule;
import com.cylelio.sectionsAppservices.di.SectionsModule_ProvideHomeSectionsAPIInterfaceFactory;
import com.cylelio.sectionsAppservices.di.SectionsModule_ProvideHomeSectionsRepositoryFactory;
import com.cylelio.sectionsAppservices.di.SectionsModule_ProvideSectionsUseCaseFactory;
import com.cylelio.sectionsAppservices.domain.GetSections;
import com.cylelio.sectionsAppservices.domain.SectionsRepository;
import com.cylelio.sectionspresentationcompose.SectionsComposeFragment;
import com.cylelio.sectionspresentationcompose.SectionsComposeFragment_MembersInjector;
import com.cylelio.sectionspresentationcompose.SectionsComposeVM;
import com.cylelio.sectionspresentationcompose.SectionsComposeVM_Factory;
import com.cylelio.skuspresentation.SkuListVM;
import com.cylelio.skuspresentation.SkuListVM_Factory;
import com.cylelio.skuspresentation.SkusListFragment;
import com.cylelio.skuspresentation.SkusListFragment_MembersInjector;
import com.cylelio.splashpresentation.SplashActivity;
import com.cylelio.splashpresentation.SplashActivity_MembersInjector;
import com.cylelio.splashpresentation.SplashVM;
import com.cylelio.splashpresentation.SplashVM_Factory;
import com.cylelio.successpresentation.OrderSuccessActivity;
import com.cylelio.successpresentation.OrderSuccessActivity_MembersInjector;
import com.cylelio.trackorderpresentation.OrderDetailsActivity;
import com.cylelio.trackorderpresentation.OrderDetailsActivity_MembersInjector;
import com.cylelio.trackorderpresentation.TrackOrderActivity;
import com.cylelio.trackorderpresentation.TrackOrderActivity_MembersInjector;
import com.cylelio.trackorderpresentation.TrackOrderVM;
import com.cylelio.trackorderpresentation.TrackOrderVM_Factory;
import com.cylelio.userservices.data.UserAPIInterface;
import com.cylelio.userservices.di.UserServicesModule;
import com.cylelio.userservices.di.UserServicesModule_DeleteUserUseCaseFactory;
import com.cylelio.userservices.di.UserServicesModule_FetProfileUseCaseFactory;
import com.cylelio.userservices.di.UserServicesModule_ProvideUserApiInterfaceFactory;
import com.cylelio.userservices.di.UserServicesModule_ProvideUserRepoFactory;
import com.cylelio.userservices.di.UserServicesModule_UpdateProfileUseCaseFactory;
import com.cylelio.userservices.domain.DeleteUserUseCase;
import com.cylelio.userservices.domain.GetProfileUseCase;
import com.cylelio.userservices.domain.UpdateProfileUseCase;
import com.cylelio.userservices.domain.UserRepository;
import com.cylelio.walletpresentation.WalletActivity;
import com.cylelio.walletpresentation.WalletActivity_MembersInjector;
import com.cylelio.walletpresentation.WalletVM;
import com.cylelio.walletpresentation.WalletVM_Factory;
import com.cylelio.walletservices.WalletApi;
import com.cylelio.walletservices.WalletRepository;
import com.cylelio.walletservices.di.WalletServicesModule;
import com.cylelio.walletservices.di.WalletServicesModule_ProvideWalletApiFactory;
import com.cylelio.walletservices.di.WalletServicesModule_ProvideWalletRepositoryFactory;
import com.lorsanex.crashlytics.CrashLogger;
import com.lorsanex.placescomponents.PlacesVM;
import com.lorsanex.placescomponents.PlacesVM_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * The activity component that provide all activity bindings
 */

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class DaggerActivityComponent {
  // The private constructor keeps the outer class from being instantiated, so the static builder
  // method is the only way in.
  private DaggerActivityComponent() {
  }

  // Every call returns a fresh Builder. Each build then yields an independent component whose
  // DoubleCheck caches start empty, so two components built here share only what the AppComponent
  // itself returns.
  public static ActivityComponent.Builder builder() {
    return new Builder();
  }

  // Holds the one required input, the parent AppComponent. All feature modules are created inside
  // build rather than supplied by the caller, so this builder offers no way to substitute a
  // module.
  private static final class Builder implements ActivityComponent.Builder {
    /**
     * Stays null until appComponent is called; build checks it before creating anything.
     */
    private AppComponent appComponent;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // A null argument is rejected here with a NullPointerException, so a missing parent is
      // reported at the setter rather than later inside some provider's get. Returning this allows
      // the chain builder().appComponent(app).build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public ActivityComponent build() {
      // Throws IllegalStateException when appComponent was never called, so the component cannot
      // exist without its parent, which supplies Retrofit, Context, the storages, dispatchers and
      // the other app-wide objects used below.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Twenty-one module objects are created fresh on every build, so any state held inside a
      // module object belongs to that one component. No LocationServicesModule or verticals data
      // Module instance is created; their factories are called statically in initialize without a
      // module argument.
      return new ActivityComponentImpl(new AddressesModule(), new CategoriesModule(), new PromotionsModule(), new SearchModule(), new WalletServicesModule(), new CouponModule(), new CartModule(), new BannersModule(), new FilterModule(), new IdentityModule(), new CitiesModule(), new UserServicesModule(), new CreditCardsModule(), new AppSettingsModule(), new AppUpdateModule(), new OrderHistoryModule(), new ProductsModule(), new SectionsModule(), new FirebaseModule(), new CirclePolygonsModule(), new VerticalsModule(), appComponent);
    }
  }

  // Every ActivityComponent method is implemented here. The Provider fields are assigned once,
  // during construction, and only read afterwards by the inject helpers and accessors. A new
  // binding therefore has to be assigned in initialize or initialize2 before any line that passes
  // it to a factory.
  private static final class ActivityComponentImpl implements ActivityComponent {
    /**
     * Kept for code that runs after construction: orderTracker, the accessor methods and the
     * inject helpers. The wiring methods use the constructor parameter instead.
     */
    private final AppComponent appComponent;

    private final ActivityComponentImpl activityComponentImpl = this;

    /**
     * Built from the application Context; DoubleCheck keeps one client per component, and PlacesVM
     * is its only consumer here.
     */
    private Provider<PlacesClient> providePlacesClientProvider;

    /**
     * Calls the AppComponent for the Context on every get. The Places client, geocoder wrapper,
     * fused location client, SharedPreferences, location-expiry check, app settings service and
     * credential manager all take it.
     */
    private Provider<Context> contextProvider;

    /**
     * Asks the AppComponent for the dispatchers on every get; many use cases and one repository
     * take this provider, so they all run on whatever dispatchers the parent returns.
     */
    private Provider<AppCoroutineDispatchers> appCoroutineDispatchersProvider;

    private Provider<PlacesVM> placesVMProvider;

    /**
     * The ratings API and repository are used only by HomeScreenViewModel in this wiring.
     */
    private Provider<RatingsAPI> provideRatingsAPIInterfaceProvider;

    private Provider<RatingsRepository> provideRatingsRepositoryProvider;

    private Provider<WishProductUseCase> provideWishProductProvider;

    private Provider<UnWishProductUseCase> provideUnWishProductProvider;

    /**
     * WishVM is built from the wish and unwish use cases alone, and both sit on the single
     * ProductsRepository held by provideProductsRepoProvider.
     */
    private Provider<WishVM> wishVMProvider;

    private Provider<GetSections> provideSectionsUseCaseProvider;

    private Provider<AddItemToCart> provideAddItemToCartProvider;

    private Provider<UpdateItemQuantity> provideUpdateItemQtyUseCaseProvider;

    private Provider<SectionsComposeVM> sectionsComposeVMProvider;

    private Provider<UserAPIInterface> provideUserApiInterfaceProvider;

    private Provider<UserRepository> provideUserRepoProvider;

    /**
     * The module method is named fetProfileUseCase and the field keeps that name; it provides
     * GetProfileUseCase.
     */
    private Provider<GetProfileUseCase> fetProfileUseCaseProvider;

    private Provider<DeleteUserUseCase> deleteUserUseCaseProvider;

    private Provider<ProfileVM> profileVMProvider;

    private Provider<OrderHistoryVM> orderHistoryVMProvider;

    private Provider<WalletVM> walletVMProvider;

    private Provider<CategoryDetailsVM> categoryDetailsVMProvider;

    /**
     * The $addressesServices_release suffix belongs to the imported factory class names; the field
     * could be renamed, but the factory reference must match the imported class exactly.
     */
    private Provider<GetAddresses> provideGetAddressesUseCase$addressesServices_releaseProvider;

    private Provider<MakeAddressDefault> provideMakeAddressDefaultUseCase$addressesServices_releaseProvider;

    /**
     * Current-address use case over the location repo; the delivery address sheet, the app
     * settings service and the location-expiry check take it.
     */
    private Provider<GetCurrentAddressUseCase> provideFetchCurrentAddressCaseProvider;

    private Provider<DeliveryAddressSheetVM> deliveryAddressSheetVMProvider;

    private Provider<BannersAPI> provideBannersAPIProvider;

    private Provider<BannersRepository> provideBannersRepoProvider;

    private Provider<BannersVM> bannersVMProvider;

    private Provider<ResetPasswordVM> resetPasswordVMProvider;

    private Provider<SkuListVM> skuListVMProvider;

    private Provider<UpdateProfileUseCase> updateProfileUseCaseProvider;

    private Provider<EditProfileVM> editProfileVMProvider;

    private Provider<ProductPromotionVM> productPromotionVMProvider;

    /**
     * App settings service with twelve inputs; SplashVM, DeeplinkVM and ChangeLanguageVM receive
     * it.
     */
    private Provider<AppSettingsService> provideAppSettingsServiceProvider;

    private Provider<AppSettingsStorage> appSettingsStorageProvider;

    private Provider<UserDataStorage> userDataStorageProvider;

    /**
     * Named after the AppComponent method it calls, analyticsTracker, although its type is
     * MarketingTracker. CartMarketingTracker, OrderTracker, the FCM updater and many ViewModels
     * receive it.
     */
    private Provider<MarketingTracker> analyticsTrackerProvider;

    private Provider<CrashLogger> crashLoggerProvider;

    /**
     * Refresh use case over the verticals repository; MainVM and CartVM share this one scoped
     * instance.
     */
    private Provider<VerticalOpenWorkingHoursRefresh> verticalOpenWorkingHoursRefreshProvider;

    /**
     * GeocodingApi for location services; it is unrelated to provideApiProvider2, which provides
     * VerticalsApi.
     */
    private Provider<GeocodingApi> provideApiProvider;

    /**
     * Holds the concrete repository class; it is passed through raw Provider casts to
     * AppSettingsService, VerticalOpenWorkingHoursRefresh, MainVM and DeeplinkVM.
     */
    private Provider<VerticalsRepositoriesImpl> verticalsRepositoriesImplProvider;

    private Provider<GetBannersUseCase> provideBannersUseCaseProvider;

    private Provider<CirclePolygonsVM> circlePolygonsVMProvider;

    private Provider<CheckoutViewModel> checkoutViewModelProvider;

    /**
     * Not wrapped in DoubleCheck, so every get creates a new MergeCart.
     */
    private Provider<MergeCart> mergeCartProvider;

    private Provider<CartVM> cartVMProvider;

    private Provider<SavedCardsVM> savedCardsVMProvider;

    private Provider<HomeScreenViewModel> homeScreenViewModelProvider;

    private Provider<SearchViewModel> searchViewModelProvider;

    private Provider<EmailCheckViewModel> emailCheckViewModelProvider;

    private Provider<MobileCollectionLoggedInViewModel> mobileCollectionLoggedInViewModelProvider;

    private Provider<MainAuthLandingLoginVM> mainAuthLandingLoginVMProvider;

    private Provider<MobileCollectionViewModel> mobileCollectionViewModelProvider;

    private Provider<CompleteProfileViewModel> completeProfileViewModelProvider;

    private Provider<AddressesVM> addressesVMProvider;

    private Provider<PasswordCheckViewModel> passwordCheckViewModelProvider;

    private Provider<VerifyOTPVM> verifyOTPVMProvider;

    /**
     * ProductsUseCase from the productsOrRelatedUseCase module binding; ProductListVM is its only
     * consumer.
     */
    private Provider<ProductsUseCase> productsOrRelatedUseCaseProvider;

    private Provider<ProductListVM> productListVMProvider;

    private Provider<AppUpdateApi> provideAppUpdateAPIInterfaceProvider;

    private Provider<VersionCheckRepo> provideAppUpdateRepoProvider;

    private Provider<CheckVersionUseCase> provideVersionCheckUseCaseProvider;

    private Provider<LanguageChanger> languageChangerProvider;

    private Provider<ChangeLanguageVM> changeLanguageVMProvider;

    private Provider<LocationComposeVM> locationComposeVMProvider;

    private Provider<GetSimilarProductsUseCase> provideGetSimilarProductsProvider;

    private Provider<ProductDetailsVM> productDetailsVMProvider;

    private Provider<GetAllCategoriesForPromotionsUseCase> getAllCategoriesForPromotionsUseCaseProvider;

    private Provider<CategorySelectionVM> categorySelectionVMProvider;

    private Provider<DeeplinkVM> deeplinkVMProvider;

    private Provider<UpdateFCMUseCase> provideUpdateFCMUseCaseProvider;

    private Provider<CountriesStorage> countriesStorageProvider;

    private Provider<FCMToken> provideFCMUpdaterProvider;

    private Provider<ClearRecentSearch> provideClearRecentSearchUseCaseProvider;

    private Provider<CategoriesRepo> provideCategoriesRepoProvider;

    private Provider<FavorProductUseCase> provideFavorProductUseCaseProvider;

    private Provider<GetUserOrdersUseCase> provideGetUserOrdersUseCaseUseCaseProvider;

    private Provider<UnFavorProductUseCase> provideUnFavorProductProvider;

    private Provider<ValidateUserCartWithLocation> validateUserCartWithLocationProvider;

    private Provider<ObserveRecentSearch> provideGetRecentSearchesUseCaseProvider;

    private Provider<AddToRecentSearch> provideAddRecentSearchUseCaseProvider;

    private Provider<RecentSearchStore> recentSearchStoreProvider;

    private Provider<SearchApi> provideSearchInterfaceProvider;

    private Provider<SearchRepository> provideSearchRepositoryProvider;

    /**
     * Unscoped: each ViewModel that takes it ends up with its own UpdateIdentityLocalCache.
     */
    private Provider<UpdateIdentityLocalCache> updateIdentityLocalCacheProvider;

    private Provider<Login> loginProvider;

    private Provider<SearchProducts> provideSearchUseCaseProvider;

    private Provider<ChangePasswordVM> changePasswordVMProvider;

    private Provider<ResetPassword> resetPasswordProvider;

    private Provider<UpdatePassword> updatePasswordProvider;

    private Provider<WalletApi> provideWalletApiProvider;

    private Provider<WalletRepository> provideWalletRepositoryProvider;

    private Provider<DeleteAddress> provideDeleteAddressUseCase$addressesServices_releaseProvider;

    private Provider<GetCart> provideFetchCustomerCartUseCaseProvider;

    /**
     * The shared Retrofit from the AppComponent; every feature API in this component is built from
     * it except the circle-polygons API, which has its own chain.
     */
    private Provider<Retrofit> retrofitProvider;

    private Provider<GetProductDetailsUseCase> provideGetProductDetailsUseCaseProvider;

    private Provider<CreditCardsApi> provideCreditCardsApiProvider;

    /**
     * Scoped, so CheckoutActivity and SavedCardsVM receive the same TapPayment within one
     * component.
     */
    private Provider<TapPayment> tapPaymentProvider;

    /**
     * Unscoped: every consumer that asks gets its own CartMarketingTracker.
     */
    private Provider<CartMarketingTracker> cartMarketingTrackerProvider;

    private Provider<DeleteItemFromCart> provideDeleteItemFromCartUseCaseProvider;

    private Provider<OrdersApi> provideOrderHistoryApiProvider;

    private Provider<OrdersRepository> provideOrderHistoryRepoProvider;

    private Provider<GetOrderDetailsUseCase> provideGetOrderDetailsUseCaseUseCaseProvider;

    private Provider<FacebookSocialLoginUseCase> facebookSocialLoginUseCaseProvider;

    private Provider<CredentialManager> provideCredentialManagerProvider;

    private Provider<GoogleSocialLoginUseCase> googleSocialLoginUseCaseProvider;

    private Provider<FcmApi> provideFCMAPIInterfaceProvider;

    private Provider<FcmRepo> provideFCMRepoProvider;

    private Provider<ProductsApi> provideProductsAPIInterfaceProvider;

    private Provider<ProductsRepository> provideProductsRepoProvider;

    private Provider<GetFavoritesProductsUseCase> provideGetFavoritesProductsUseCaseProvider;

    private Provider<FusedLocationProviderClient> provideFusedLocationClientProvider;

    private Provider<LocationGeoCoder> provideGeoCoderWrapperProvider;

    private Provider<LocationFinder> provideLocationFinderProvider;

    /**
     * VerticalsApi. It is unscoped, but its only reader is the scoped VerticalsRepositoriesImpl,
     * so one API object is made per component.
     */
    private Provider<VerticalsApi> provideApiProvider2;

    /**
     * LocationRepo for location services; provideLocationRepoProvider2 is a different binding of
     * type CirclePolygonsRepo.
     */
    private Provider<LocationRepo> provideLocationRepoProvider;

    /**
     * SharedPreferences from LocationServicesModule, read only by CheckLocationExpiry in this
     * wiring.
     */
    private Provider<SharedPreferences> provideSharedProvider;

    private Provider<CheckLocationExpiry> provideCheckLocationExpiryProvider;

    private Provider<MainVM> mainVMProvider;

    private Provider<FavoritesVM> favoritesVMProvider;

    private Provider<CartAPI> provideCartAPIInterfaceProvider;

    /**
     * One cart repository per component, shared by every cart use case and by seven ViewModels
     * that also use it directly.
     */
    private Provider<CartRepository> provideCartRepositoryProvider;

    private Provider<AddressesAPI> provideAddressesApiInterface$addressesServices_releaseProvider;

    private Provider<AddressRepository> provideAddressesRepoRepository$addressesServices_releaseProvider;

    private Provider<PromotionsApi> providePromotionsInterface$promotionsServices_releaseProvider;

    private Provider<PromotionsRepository> providePromotionsRepositoryProvider;

    private Provider<GetProductsPromotionItems> getProductsPromotionItemsProvider;

    private Provider<GetRecentOrderItems> getRecentOrderItemsProvider;

    private Provider<GetProductPromotionInfo> getProductPromotionInfoProvider;

    private Provider<AddAddress> provideAddAddressUseCase$addressesServices_releaseProvider;

    private Provider<UpdateAddress> provideUpdateAddressUseCase$addressesServices_releaseProvider;

    private Provider<GetAddressUseCase> provideAddressUseCaseProvider;

    private Provider<AddAddressVM> addAddressVMProvider;

    private Provider<CouponRepository> provideCouponRepoProvider;

    private Provider<CouponViewModel> couponViewModelProvider;

    private Provider<LiveChatManager> liveChatManagerProvider;

    private Provider<OrderTracker> orderTrackerProvider;

    private Provider<TrackOrderVM> trackOrderVMProvider;

    private Provider<LiveChatViewModel> liveChatViewModelProvider;

    private Provider<CitiesApi> provideCitiesApi$citiesServices_releaseProvider;

    private Provider<CitiesRepo> provideCitiesRepo$citiesServices_releaseProvider;

    private Provider<GetCountryInfoUseCase> provideCountryInfoUseCase$citiesServices_releaseProvider;

    private Provider<GetCurrentLocationUseCase> provideGetCurrentLocationUseCaseProvider;

    private Provider<CheckLocationSettingsUseCase> provideCheckLocationSettingsUseCaseProvider;

    private Provider<DeleteStoreFromCart> deleteStoreFromCartProvider;

    private Provider<MapVM> mapVMProvider;

    private Provider<SplashVM> splashVMProvider;

    /**
     * CirclePolygonsRepo over the separate circle-polygons API, not the location services repo
     * above.
     */
    private Provider<CirclePolygonsRepo> provideLocationRepoProvider2;

    private Provider<SectionsApi> provideHomeSectionsAPIInterfaceProvider;

    private Provider<SectionsRepository> provideHomeSectionsRepositoryProvider;

    private Provider<CirclePolygonsApi> provideApi$debug_releaseProvider;

    /**
     * A second Retrofit, built from CirclePolygonsModule's own OkHttpClient rather than from the
     * shared retrofitProvider.
     */
    private Provider<Retrofit> provideRetrofit$debug_releaseProvider;

    private Provider<OkHttpClient> provideOkHttpClient$debug_releaseProvider;

    /**
     * The builder, client and interceptor providers are unscoped, so each get rebuilds the whole
     * chain; the scoped CirclePolygonsApi above them limits that to once per component.
     */
    private Provider<OkHttpClient.Builder> provideOkHttpClientBuilder$debug_releaseProvider;

    private Provider<HttpLoggingInterceptor> provideDebugInterceptor$debug_releaseProvider;

    private Provider<PriceFilterFormatter> providePriceFormatterProvider;

    private Provider<IdentityApi> provideAuthApiProvider;

    private Provider<IdentityRepo> provideAuthRepositoryProvider;

    private Provider<CouponAPIInterface> provideCouponAPIInterfaceProvider;

    private Provider<CategoriesEndpoints> provideCategoriesAPIInterfaceProvider;

    /**
     * Maps each ViewModel class to its provider. The map holds providers rather than instances, so
     * a ViewModel is constructed only when its own provider's get is called.
     */
    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

    /**
     * One ViewModelFactory per component, built over the map; every screen injected here receives
     * this same factory object.
     */
    private Provider<ViewModelFactory> viewModelFactoryProvider;

    private ActivityComponentImpl(AddressesModule addressesModuleParam,
        CategoriesModule categoriesModuleParam, PromotionsModule promotionsModuleParam,
        SearchModule searchModuleParam, WalletServicesModule walletServicesModuleParam,
        CouponModule couponModuleParam, CartModule cartModuleParam,
        BannersModule bannersModuleParam, FilterModule filterModuleParam,
        IdentityModule identityModuleParam, CitiesModule citiesModuleParam,
        UserServicesModule userServicesModuleParam, CreditCardsModule creditCardsModuleParam,
        AppSettingsModule appSettingsModuleParam, AppUpdateModule appUpdateModuleParam,
        OrderHistoryModule orderHistoryModuleParam, ProductsModule productsModuleParam,
        SectionsModule sectionsModuleParam, FirebaseModule firebaseModuleParam,
        CirclePolygonsModule circlePolygonsModuleParam, VerticalsModule verticalsModuleParam,
        AppComponent appComponentParam) {
      // Stored before wiring so that methods called after construction can reach the parent; the
      // initialize methods use appComponentParam directly.
      this.appComponent = appComponentParam;

      // The two wiring methods must run in this order. initialize2 passes fields that only
      // initialize assigns, such as provideAuthRepositoryProvider, provideLocationRepoProvider,
      // provideCartRepositoryProvider and provideCouponRepoProvider, into its factories. Swapping
      // the calls would hand those factories null fields, which would fail the first time they
      // were used.
      initialize(addressesModuleParam, categoriesModuleParam, promotionsModuleParam, searchModuleParam, walletServicesModuleParam, couponModuleParam, cartModuleParam, bannersModuleParam, filterModuleParam, identityModuleParam, citiesModuleParam, userServicesModuleParam, creditCardsModuleParam, appSettingsModuleParam, appUpdateModuleParam, orderHistoryModuleParam, productsModuleParam, sectionsModuleParam, firebaseModuleParam, circlePolygonsModuleParam, verticalsModuleParam, appComponentParam);

      initialize2(addressesModuleParam, categoriesModuleParam, promotionsModuleParam, searchModuleParam, walletServicesModuleParam, couponModuleParam, cartModuleParam, bannersModuleParam, filterModuleParam, identityModuleParam, citiesModuleParam, userServicesModuleParam, creditCardsModuleParam, appSettingsModuleParam, appUpdateModuleParam, orderHistoryModuleParam, productsModuleParam, sectionsModuleParam, firebaseModuleParam, circlePolygonsModuleParam, verticalsModuleParam, appComponentParam);
    }

    /**
     * Builds a new OrderTracker on every call straight from the AppComponent's tracker and
     * settings storage, bypassing orderTrackerProvider. Each OrderSuccessActivity injection
     * therefore gets a fresh tracker, and a null from either parent method throws
     * NullPointerException here.
     */
    private OrderTracker orderTracker() {
      return new OrderTracker(Preconditions.checkNotNullFromComponent(appComponent.analyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.appSettingsStorage()));
    }

    /**
     * Assigns the first half of the Provider fields. A factory keeps the Provider reference it is
     * given at create time, so each line has to come after the assignment of every field it
     * passes. For example, contextProvider is set before providePlacesClientProvider, and
     * retrofitProvider before the first API binding; moving either line down would capture null.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AddressesModule addressesModuleParam,
        final CategoriesModule categoriesModuleParam, final PromotionsModule promotionsModuleParam,
        final SearchModule searchModuleParam, final WalletServicesModule walletServicesModuleParam,
        final CouponModule couponModuleParam, final CartModule cartModuleParam,
        final BannersModule bannersModuleParam, final FilterModule filterModuleParam,
        final IdentityModule identityModuleParam, final CitiesModule citiesModuleParam,
        final UserServicesModule userServicesModuleParam,
        final CreditCardsModule creditCardsModuleParam,
        final AppSettingsModule appSettingsModuleParam, final AppUpdateModule appUpdateModuleParam,
        final OrderHistoryModule orderHistoryModuleParam, final ProductsModule productsModuleParam,
        final SectionsModule sectionsModuleParam, final FirebaseModule firebaseModuleParam,
        final CirclePolygonsModule circlePolygonsModuleParam, final VerticalsModule verticalsModuleParam,
        final AppComponent appComponentParam) {
      // Assigned first because the Places client, geocoder wrapper, fused client,
      // SharedPreferences, expiry check, app settings service and credential manager all depend on
      // it.
      this.contextProvider = new ContextProvider(appComponentParam);
      // DoubleCheck calls the wrapped factory on the first get only and returns that result
      // afterwards, even across threads, so the Places client is created lazily, at most once per
      // component.
      this.providePlacesClientProvider = DoubleCheck.provider(LocationServicesModule_ProvidePlacesClientFactory.create(contextProvider));
      this.appCoroutineDispatchersProvider = new AppCoroutineDispatchersProvider(appComponentParam);
      this.placesVMProvider = DoubleCheck.provider(PlacesVM_Factory.create(providePlacesClientProvider, appCoroutineDispatchersProvider));
      // Every API binding in this method takes retrofitProvider, so it has to be set before the
      // products API on the next line.
      this.retrofitProvider = new RetrofitProvider(appComponentParam);
      this.provideProductsAPIInterfaceProvider = DoubleCheck.provider(ProductsModule_ProvideProductsAPIInterfaceFactory.create(productsModuleParam, retrofitProvider));
      // The repository factory takes the scoped API provider, so one ProductsApi backs one
      // ProductsRepository. The wish, unwish, details, favorites, unfavor, favor, similar and
      // products-or-related use cases all sit on that repository.
      this.provideProductsRepoProvider = DoubleCheck.provider(ProductsModule_ProvideProductsRepoFactory.create(productsModuleParam, provideProductsAPIInterfaceProvider));
      // Wish and unwish share the repository and the dispatchers; both are scoped, so SkuListVM
      // and WishVM receive the same two objects.
      this.provideWishProductProvider = DoubleCheck.provider(ProductsModule_ProvideWishProductFactory.create(productsModuleParam, provideProductsRepoProvider, appCoroutineDispatchersProvider));
      this.provideUnWishProductProvider = DoubleCheck.provider(ProductsModule_ProvideUnWishProductFactory.create(productsModuleParam, provideProductsRepoProvider, appCoroutineDispatchersProvider));
      this.wishVMProvider = DoubleCheck.provider(WishVM_Factory.create(provideWishProductProvider, provideUnWishProductProvider));
      // Sections follow the same API, then repository, then use case pattern; SectionsComposeVM is
      // the only consumer of the resulting GetSections.
      this.provideHomeSectionsAPIInterfaceProvider = DoubleCheck.provider(SectionsModule_ProvideHomeSectionsAPIInterfaceFactory.create(sectionsModuleParam, retrofitProvider));
      this.provideHomeSectionsRepositoryProvider = DoubleCheck.provider(SectionsModule_ProvideHomeSectionsRepositoryFactory.create(sectionsModuleParam, provideHomeSectionsAPIInterfaceProvider));
      this.provideSectionsUseCaseProvider = DoubleCheck.provider(SectionsModule_ProvideSectionsUseCaseFactory.create(sectionsModuleParam, provideHomeSectionsRepositoryProvider, appCoroutineDispatchersProvider));
      this.provideCartAPIInterfaceProvider = DoubleCheck.provider(CartModule_ProvideCartAPIInterfaceFactory.create(cartModuleParam, retrofitProvider));
      this.appSettingsStorageProvider = new AppSettingsStorageProvider(appComponentParam);
      // The cart repository needs both the cart API and the settings storage, which is why the
      // storage provider is assigned just before it. Being scoped, it is a single object shared by
      // all cart use cases and by CategoryDetailsVM, ProductPromotionVM, CheckoutViewModel,
      // CartVM, HomeScreenViewModel, SearchViewModel and AddressesVM.
      this.provideCartRepositoryProvider = DoubleCheck.provider(CartModule_ProvideCartRepositoryFactory.create(cartModuleParam, provideCartAPIInterfaceProvider, appSettingsStorageProvider));
      this.analyticsTrackerProvider = new AnalyticsTrackerProvider(appComponentParam);
      // Not wrapped in DoubleCheck, so each get builds a new CartMarketingTracker. Its consumers
      // are scoped, so this happens once per consumer: add item, update quantity, delete item and
      // CartVM each hold a separate tracker.
      this.cartMarketingTrackerProvider = CartMarketingTracker_Factory.create(analyticsTrackerProvider, appSettingsStorageProvider);
      // Scoped add-to-cart use case reused by the sections, category details, SKU list, product
      // promotion, search, product list and product details ViewModels.
      this.provideAddItemToCartProvider = DoubleCheck.provider(CartModule_ProvideAddItemToCartFactory.create(cartModuleParam, provideCartRepositoryProvider, appCoroutineDispatchersProvider, cartMarketingTrackerProvider));
      // Same inputs as add-to-cart; shared by the same ViewModels except SkuListVM, plus CartVM.
      this.provideUpdateItemQtyUseCaseProvider = DoubleCheck.provider(CartModule_ProvideUpdateItemQtyUseCaseFactory.create(cartModuleParam, provideCartRepositoryProvider, appCoroutineDispatchersProvider, cartMarketingTrackerProvider));
      this.sectionsComposeVMProvider = DoubleCheck.provider(SectionsComposeVM_Factory.create(provideSectionsUseCaseProvider, provideAddItemToCartProvider, provideUpdateItemQtyUseCaseProvider, analyticsTrackerProvider));
      this.provideUserApiInterfaceProvider = DoubleCheck.provider(UserServicesModule_ProvideUserApiInterfaceFactory.create(userServicesModuleParam, retrofitProvider));
      this.userDataStorageProvider = new UserDataStorageProvider(appComponentParam);
      // One user repository, over the user API and the parent's user data storage, serves the
      // fetch, update and delete use cases and MobileCollectionLoggedInViewModel.
      this.provideUserRepoProvider = DoubleCheck.provider(UserServicesModule_ProvideUserRepoFactory.create(userServicesModuleParam, provideUserApiInterfaceProvider, userDataStorageProvider));
      // Shared by ProfileVM, EditProfileVM, MainVM, SavedCardsVM, MainAuthLandingLoginVM and
      // VerifyOTPVM, so they all call the same GetProfileUseCase object.
      this.fetProfileUseCaseProvider = DoubleCheck.provider(UserServicesModule_FetProfileUseCaseFactory.create(userServicesModuleParam, provideUserRepoProvider, appCoroutineDispatchersProvider));
      this.deleteUserUseCaseProvider = DoubleCheck.provider(UserServicesModule_DeleteUserUseCaseFactory.create(userServicesModuleParam, provideUserRepoProvider, appCoroutineDispatchersProvider));
      this.profileVMProvider = DoubleCheck.provider(ProfileVM_Factory.create(fetProfileUseCaseProvider, userDataStorageProvider, analyticsTrackerProvider, appSettingsStorageProvider, deleteUserUseCaseProvider));
      this.provideOrderHistoryApiProvider = DoubleCheck.provider(OrderHistoryModule_ProvideOrderHistoryApiFactory.create(orderHistoryModuleParam, retrofitProvider));
      // Order history repository over its API; it backs the user-orders use case here and, further
      // down, the order-details use case.
      this.provideOrderHistoryRepoProvider = DoubleCheck.provider(OrderHistoryModule_ProvideOrderHistoryRepoFactory.create(orderHistoryModuleParam, provideOrderHistoryApiProvider));
      this.provideGetUserOrdersUseCaseUseCaseProvider = DoubleCheck.provider(OrderHistoryModule_ProvideGetUserOrdersUseCaseUseCaseFactory.create(orderHistoryModuleParam, provideOrderHistoryRepoProvider, appCoroutineDispatchersProvider));
      this.orderHistoryVMProvider = DoubleCheck.provider(OrderHistoryVM_Factory.create(provideGetUserOrdersUseCaseUseCaseProvider, userDataStorageProvider, analyticsTrackerProvider));
      this.provideWalletApiProvider = DoubleCheck.provider(WalletServicesModule_ProvideWalletApiFactory.create(walletServicesModuleParam, retrofitProvider));
      this.provideWalletRepositoryProvider = DoubleCheck.provider(WalletServicesModule_ProvideWalletRepositoryFactory.create(walletServicesModuleParam, provideWalletApiProvider));
      // WalletVM reaches the wallet repository directly, with no use case between them.
      this.walletVMProvider = DoubleCheck.provider(WalletVM_Factory.create(provideWalletRepositoryProvider, appSettingsStorageProvider));
      this.provideCategoriesAPIInterfaceProvider = DoubleCheck.provider(CategoriesModule_ProvideCategoriesAPIInterfaceFactory.create(categoriesModuleParam, retrofitProvider));
      // The categories repository is the only repository factory here that receives the
      // dispatchers itself; CategoryDetailsVM is its only consumer.
      this.provideCategoriesRepoProvider = DoubleCheck.provider(CategoriesModule_ProvideCategoriesRepoFactory.create(categoriesModuleParam, provideCategoriesAPIInterfaceProvider, appCoroutineDispatchersProvider));
      // CategoryDetailsVM calls the categories repository with no use case in between, and takes
      // the cart repository alongside the add and update-quantity use cases.
      this.categoryDetailsVMProvider = DoubleCheck.provider(CategoryDetailsVM_Factory.create(provideCategoriesRepoProvider, provideAddItemToCartProvider, provideUpdateItemQtyUseCaseProvider, provideCartRepositoryProvider));
      this.provideAddressesApiInterface$addressesServices_releaseProvider = DoubleCheck.provider(AddressesModule_ProvideAddressesApiInterface$addressesServices_releaseFactory.create(addressesModuleParam, retrofitProvider));
      // This one addresses repository backs five use cases created across both methods: get and
      // make default here, add and update further down, delete in initialize2. All are scoped and
      // share it.
      this.provideAddressesRepoRepository$addressesServices_releaseProvider = DoubleCheck.provider(AddressesModule_ProvideAddressesRepoRepository$addressesServices_releaseFactory.create(addressesModuleParam, provideAddressesApiInterface$addressesServices_releaseProvider));
      this.provideGetAddressesUseCase$addressesServices_releaseProvider = DoubleCheck.provider(AddressesModule_ProvideGetAddressesUseCase$addressesServices_releaseFactory.create(addressesModuleParam, provideAddressesRepoRepository$addressesServices_releaseProvider, appCoroutineDispatchersProvider));
      this.provideMakeAddressDefaultUseCase$addressesServices_releaseProvider = DoubleCheck.provider(AddressesModule_ProvideMakeAddressDefaultUseCase$addressesServices_releaseFactory.create(addressesModuleParam, provideAddressesRepoRepository$addressesServices_releaseProvider, appCoroutineDispatchersProvider));
      // Built from the shared Retrofit by a static factory call, with no module instance involved.
      this.provideApiProvider = DoubleCheck.provider(LocationServicesModule_ProvideApiFactory.create(retrofitProvider));
      this.crashLoggerProvider = new CrashLoggerProvider(appComponentParam);
      // Besides the GeocodingApi, the geocoder wrapper needs the crash logger, the Context and the
      // settings storage, so crashLoggerProvider is assigned on the line before.
      this.provideGeoCoderWrapperProvider = DoubleCheck.provider(LocationServicesModule_ProvideGeoCoderWrapperFactory.create(provideApiProvider, crashLoggerProvider, contextProvider, appSettingsStorageProvider));
      this.provideFusedLocationClientProvider = DoubleCheck.provider(LocationServicesModule_ProvideFusedLocationClientFactory.create(contextProvider));
      // The finder combines the fused client with the geocoder; because the geocoder is scoped,
      // the finder and the location repo on the next line hold the same geocoder object.
      this.provideLocationFinderProvider = DoubleCheck.provider(LocationServicesModule_ProvideLocationFinderFactory.create(provideFusedLocationClientProvider, provideGeoCoderWrapperProvider));
      // The location repo takes the geocoder, the finder and the API. It backs the
      // current-address, get-address, current-location and location-settings use cases, and
      // HomeScreenViewModel and AddAddressVM receive it directly.
      this.provideLocationRepoProvider = DoubleCheck.provider(LocationServicesModule_ProvideLocationRepoFactory.create(provideGeoCoderWrapperProvider, provideLocationFinderProvider, provideApiProvider));
      this.provideFetchCurrentAddressCaseProvider = DoubleCheck.provider(LocationServicesModule_ProvideFetchCurrentAddressCaseFactory.create(provideLocationRepoProvider));
      // The delivery address sheet combines get-addresses, make-default and current-address with
      // direct access to the addresses repository.
      this.deliveryAddressSheetVMProvider = DoubleCheck.provider(DeliveryAddressSheetVM_Factory.create(provideGetAddressesUseCase$addressesServices_releaseProvider, provideMakeAddressDefaultUseCase$addressesServices_releaseProvider, provideFetchCurrentAddressCaseProvider, provideAddressesRepoRepository$addressesServices_releaseProvider));
      this.provideBannersAPIProvider = DoubleCheck.provider(BannersModule_ProvideBannersAPIFactory.create(bannersModuleParam, retrofitProvider));
      this.provideBannersRepoProvider = DoubleCheck.provider(BannersModule_ProvideBannersRepoFactory.create(bannersModuleParam, provideBannersAPIProvider));
      // Scoped banners use case shared by BannersVM and SplashVM.
      this.provideBannersUseCaseProvider = DoubleCheck.provider(BannersModule_ProvideBannersUseCaseFactory.create(bannersModuleParam, provideBannersRepoProvider, appCoroutineDispatchersProvider));
      this.bannersVMProvider = DoubleCheck.provider(BannersVM_Factory.create(provideBannersUseCaseProvider));
      this.provideAuthApiProvider = DoubleCheck.provider(IdentityModule_ProvideAuthApiFactory.create(identityModuleParam, retrofitProvider));
      this.provideAuthRepositoryProvider = DoubleCheck.provider(IdentityModule_ProvideAuthRepositoryFactory.create(identityModuleParam, provideAuthApiProvider));
      // ResetPassword is unscoped, but its only consumer, ResetPasswordVM, is scoped, so one
      // ResetPassword is created per component, when that ViewModel is first built.
      this.resetPasswordProvider = ResetPassword_Factory.create(provideAuthRepositoryProvider, appCoroutineDispatchersProvider);
      this.resetPasswordVMProvider = DoubleCheck.provider(ResetPasswordVM_Factory.create(resetPasswordProvider));
      // The product details use case is shared by SkuListVM and ProductDetailsVM.
      this.provideGetProductDetailsUseCaseProvider = DoubleCheck.provider(ProductsModule_ProvideGetProductDetailsUseCaseFactory.create(productsModuleParam, provideProductsRepoProvider, appCoroutineDispatchersProvider));
      this.skuListVMProvider = DoubleCheck.provider(SkuListVM_Factory.create(provideGetProductDetailsUseCaseProvider, provideWishProductProvider, provideUnWishProductProvider, appSettingsStorageProvider, provideAddItemToCartProvider));
      // Profile update takes only the repository, without the dispatchers the fetch and delete use
      // cases receive.
      this.updateProfileUseCaseProvider = DoubleCheck.provider(UserServicesModule_UpdateProfileUseCaseFactory.create(userServicesModuleParam, provideUserRepoProvider));
      this.editProfileVMProvider = DoubleCheck.provider(EditProfileVM_Factory.create(fetProfileUseCaseProvider, updateProfileUseCaseProvider, analyticsTrackerProvider, appSettingsStorageProvider));
      this.providePromotionsInterface$promotionsServices_releaseProvider = DoubleCheck.provider(PromotionsModule_ProvidePromotionsInterface$promotionsServices_releaseFactory.create(promotionsModuleParam, retrofitProvider));
      this.providePromotionsRepositoryProvider = DoubleCheck.provider(PromotionsModule_ProvidePromotionsRepositoryFactory.create(promotionsModuleParam, providePromotionsInterface$promotionsServices_releaseProvider));
      // The three promotion use cases are unscoped; ProductPromotionVM, built once per component,
      // receives one of each.
      this.getProductsPromotionItemsProvider = GetProductsPromotionItems_Factory.create(providePromotionsRepositoryProvider, appCoroutineDispatchersProvider);
      this.getRecentOrderItemsProvider = GetRecentOrderItems_Factory.create(providePromotionsRepositoryProvider, appCoroutineDispatchersProvider);
      this.getProductPromotionInfoProvider = GetProductPromotionInfo_Factory.create(providePromotionsRepositoryProvider, appCoroutineDispatchersProvider);
      this.productPromotionVMProvider = DoubleCheck.provider(ProductPromotionVM_Factory.create(getProductsPromotionItemsProvider, getRecentOrderItemsProvider, getProductPromotionInfoProvider, provideAddItemToCartProvider, appSettingsStorageProvider, provideUpdateItemQtyUseCaseProvider, provideCartRepositoryProvider));
      this.provideCitiesApi$citiesServices_releaseProvider = DoubleCheck.provider(CitiesModule_ProvideCitiesApi$citiesServices_releaseFactory.create(citiesModuleParam, retrofitProvider));
      this.provideCitiesRepo$citiesServices_releaseProvider = DoubleCheck.provider(CitiesModule_ProvideCitiesRepo$citiesServices_releaseFactory.create(citiesModuleParam, provideCitiesApi$citiesServices_releaseProvider));
      // The country info use case is consumed only by the app settings service assigned further
      // down.
      this.provideCountryInfoUseCase$citiesServices_releaseProvider = DoubleCheck.provider(CitiesModule_ProvideCountryInfoUseCase$citiesServices_releaseFactory.create(citiesModuleParam, provideCitiesRepo$citiesServices_releaseProvider, appCoroutineDispatchersProvider));
      this.provideFCMAPIInterfaceProvider = DoubleCheck.provider(FirebaseModule_ProvideFCMAPIInterfaceFactory.create(firebaseModuleParam, retrofitProvider));
      this.provideFCMRepoProvider = DoubleCheck.provider(FirebaseModule_ProvideFCMRepoFactory.create(firebaseModuleParam, provideFCMAPIInterfaceProvider));
      this.provideUpdateFCMUseCaseProvider = DoubleCheck.provider(FirebaseModule_ProvideUpdateFCMUseCaseFactory.create(firebaseModuleParam, provideFCMRepoProvider));
      // The FCM token updater sits at the end of the API, repository and update use case chain and
      // also takes the tracker and user data storage; AppSettingsService is its only consumer.
      this.provideFCMUpdaterProvider = DoubleCheck.provider(FirebaseModule_ProvideFCMUpdaterFactory.create(firebaseModuleParam, provideUpdateFCMUseCaseProvider, analyticsTrackerProvider, userDataStorageProvider));
      // Countries storage from the parent; AppSettingsService, AddAddressVM, MapVM, both mobile
      // collection ViewModels, VerifyOTPVM and LocationComposeVM take it.
      this.countriesStorageProvider = new CountriesStorageProvider(appComponentParam);
      this.provideAppUpdateAPIInterfaceProvider = DoubleCheck.provider(AppUpdateModule_ProvideAppUpdateAPIInterfaceFactory.create(appUpdateModuleParam, retrofitProvider));
      this.provideAppUpdateRepoProvider = DoubleCheck.provider(AppUpdateModule_ProvideAppUpdateRepoFactory.create(appUpdateModuleParam, provideAppUpdateAPIInterfaceProvider));
      // Version check chain: API, repository, then the use case that the app settings service
      // takes.
      this.provideVersionCheckUseCaseProvider = DoubleCheck.provider(AppUpdateModule_ProvideVersionCheckUseCaseFactory.create(appUpdateModuleParam, provideAppUpdateRepoProvider));
      // Called without DoubleCheck; the only consumer is the scoped repository on the next line,
      // so a single VerticalsApi is made per component.
      this.provideApiProvider2 = Module_ProvideApiFactory.create(retrofitProvider);
      this.verticalsRepositoriesImplProvider = DoubleCheck.provider(VerticalsRepositoriesImpl_Factory.create(provideApiProvider2));
      // Every one of the twelve inputs is assigned above this line: country info, settings
      // storage, FCM updater, countries storage, current address, user data, get addresses,
      // Context, crash logger, version check, make default and the verticals repository. The raw
      // Provider cast drops the generic type, so the compiler does not check that a
      // VerticalsRepositoriesImpl fits what the factory expects; the unchecked warnings are
      // suppressed on the class and the method.
      this.provideAppSettingsServiceProvider = DoubleCheck.provider(AppSettingsModule_ProvideAppSettingsServiceFactory.create(appSettingsModuleParam, provideCountryInfoUseCase$citiesServices_releaseProvider, appSettingsStorageProvider, provideFCMUpdaterProvider, countriesStorageProvider, provideFetchCurrentAddressCaseProvider, userDataStorageProvider, provideGetAddressesUseCase$addressesServices_releaseProvider, contextProvider, crashLoggerProvider, provideVersionCheckUseCaseProvider, provideMakeAddressDefaultUseCase$addressesServices_releaseProvider, (Provider) verticalsRepositoriesImplProvider));
      // SplashVM combines the app settings service, the shared banners use case and the settings
      // storage.
      this.splashVMProvider = DoubleCheck.provider(SplashVM_Factory.create(provideAppSettingsServiceProvider, provideBannersUseCaseProvider, appSettingsStorageProvider));
      // Reuses the scoped order history repository from earlier in this method, so the orders list
      // and order details go through one repository object.
      this.provideGetOrderDetailsUseCaseUseCaseProvider = DoubleCheck.provider(OrderHistoryModule_ProvideGetOrderDetailsUseCaseUseCaseFactory.create(orderHistoryModuleParam, provideOrderHistoryRepoProvider, appCoroutineDispatchersProvider));
      this.trackOrderVMProvider = DoubleCheck.provider(TrackOrderVM_Factory.create(provideGetOrderDetailsUseCaseUseCaseProvider, appSettingsStorageProvider, analyticsTrackerProvider));
      this.liveChatManagerProvider = new LiveChatManagerProvider(appComponentParam);
      // LiveChatViewModel takes user data storage and the live chat manager, both read from the
      // parent on each get.
      this.liveChatViewModelProvider = DoubleCheck.provider(LiveChatViewModel_Factory.create(userDataStorageProvider, liveChatManagerProvider));
      // Fetch-cart over the shared cart repository; MainVM, CartVM and each
      // UpdateIdentityLocalCache use it.
      this.provideFetchCustomerCartUseCaseProvider = DoubleCheck.provider(CartModule_ProvideFetchCustomerCartUseCaseFactory.create(cartModuleParam, provideCartRepositoryProvider, appCoroutineDispatchersProvider));
      // Another raw cast passes the verticals repository; this scoped refresh use case is later
      // shared with CartVM.
      this.verticalOpenWorkingHoursRefreshProvider = DoubleCheck.provider(VerticalsModule_VerticalOpenWorkingHoursRefreshFactory.create(verticalsModuleParam, (Provider) verticalsRepositoriesImplProvider, appCoroutineDispatchersProvider));
      this.provideSharedProvider = DoubleCheck.provider(LocationServicesModule_ProvideSharedFactory.create(contextProvider));
      // The location-expiry check takes six inputs, among them SharedPreferences and the
      // get-addresses use case, so both must already be set; MainVM is its only consumer.
      this.provideCheckLocationExpiryProvider = DoubleCheck.provider(LocationServicesModule_ProvideCheckLocationExpiryFactory.create(provideFetchCurrentAddressCaseProvider, provideSharedProvider, provideGetAddressesUseCase$addressesServices_releaseProvider, userDataStorageProvider, appCoroutineDispatchersProvider, contextProvider));
      // MainVM receives both the refresh use case and the verticals repository that the use case
      // is itself built on, as the same scoped objects.
      this.mainVMProvider = DoubleCheck.provider(MainVM_Factory.create(provideFetchCustomerCartUseCaseProvider, verticalOpenWorkingHoursRefreshProvider, (Provider) verticalsRepositoriesImplProvider, provideCheckLocationExpiryProvider, fetProfileUseCaseProvider, analyticsTrackerProvider, appSettingsStorageProvider));
      this.provideGetFavoritesProductsUseCaseProvider = DoubleCheck.provider(ProductsModule_ProvideGetFavoritesProductsUseCaseFactory.create(productsModuleParam, provideProductsRepoProvider, appCoroutineDispatchersProvider));
      this.provideUnFavorProductProvider = DoubleCheck.provider(ProductsModule_ProvideUnFavorProductFactory.create(productsModuleParam, provideProductsRepoProvider, appCoroutineDispatchersProvider));
      // FavoritesVM takes the favorites and unfavor use cases; unfavor is shared with
      // ProductDetailsVM.
      this.favoritesVMProvider = DoubleCheck.provider(FavoritesVM_Factory.create(provideGetFavoritesProductsUseCaseProvider, provideUnFavorProductProvider, appSettingsStorageProvider));
      this.provideAddAddressUseCase$addressesServices_releaseProvider = DoubleCheck.provider(AddressesModule_ProvideAddAddressUseCase$addressesServices_releaseFactory.create(addressesModuleParam, provideAddressesRepoRepository$addressesServices_releaseProvider, appCoroutineDispatchersProvider));
      this.provideUpdateAddressUseCase$addressesServices_releaseProvider = DoubleCheck.provider(AddressesModule_ProvideUpdateAddressUseCase$addressesServices_releaseFactory.create(addressesModuleParam, provideAddressesRepoRepository$addressesServices_releaseProvider, appCoroutineDispatchersProvider));
      // GetAddressUseCase over the location repo; AddAddressVM, MapVM and LocationComposeVM take
      // it.
      this.provideAddressUseCaseProvider = DoubleCheck.provider(LocationServicesModule_ProvideAddressUseCaseFactory.create(provideLocationRepoProvider));
      // AddAddressVM receives the location repo both directly and through GetAddressUseCase, along
      // with the add and update address use cases and countries storage.
      this.addAddressVMProvider = DoubleCheck.provider(AddAddressVM_Factory.create(provideAddAddressUseCase$addressesServices_releaseProvider, provideUpdateAddressUseCase$addressesServices_releaseProvider, countriesStorageProvider, provideAddressUseCaseProvider, provideLocationRepoProvider, analyticsTrackerProvider));
      this.provideCouponAPIInterfaceProvider = DoubleCheck.provider(CouponModule_ProvideCouponAPIInterfaceFactory.create(couponModuleParam, retrofitProvider));
      // The coupon repository ends this method; the CouponViewModel built on it is the first line
      // of initialize2.
      this.provideCouponRepoProvider = DoubleCheck.provider(CouponModule_ProvideCouponRepoFactory.create(couponModuleParam, provideCouponAPIInterfaceProvider));
    }

    /**
     * Assigns the remaining fields and finishes with the ViewModel map and the factory over it. It
     * reads fields set by initialize, so the constructor calls it second, and within it each line
     * still needs its inputs assigned above.
     */
    @SuppressWarnings("unchecked")
    private void initialize2(final AddressesModule addressesModuleParam,
        final CategoriesModule categoriesModuleParam, final PromotionsModule promotionsModuleParam,
        final SearchModule searchModuleParam, final WalletServicesModule walletServicesModuleParam,
        final CouponModule couponModuleParam, final CartModule cartModuleParam,
        final BannersModule bannersModuleParam, final FilterModule filterModuleParam,
        final IdentityModule identityModuleParam, final CitiesModule citiesModuleParam,
        final UserServicesModule userServicesModuleParam,
        final CreditCardsModule creditCardsModuleParam,
        final AppSettingsModule appSettingsModuleParam, final AppUpdateModule appUpdateModuleParam,
        final OrderHistoryModule orderHistoryModuleParam, final ProductsModule productsModuleParam,
        final SectionsModule sectionsModuleParam, final FirebaseModule firebaseModuleParam,
        final CirclePolygonsModule circlePolygonsModuleParam, final VerticalsModule verticalsModuleParam,
        final AppComponent appComponentParam) {
      // Uses provideCouponRepoProvider from initialize, which is why this line cannot run before
      // that method.
      this.couponViewModelProvider = DoubleCheck.provider(CouponViewModel_Factory.create(provideCouponRepoProvider));
      // UpdatePassword, like ResetPassword, is unscoped and reached only through its scoped
      // ViewModel, ChangePasswordVM.
      this.updatePasswordProvider = UpdatePassword_Factory.create(provideAuthRepositoryProvider, appCoroutineDispatchersProvider);
      this.changePasswordVMProvider = DoubleCheck.provider(ChangePasswordVM_Factory.create(updatePasswordProvider));
      // Current location over the scoped location repo; MapVM, CheckoutViewModel and
      // LocationComposeVM share it.
      this.provideGetCurrentLocationUseCaseProvider = DoubleCheck.provider(LocationServicesModule_ProvideGetCurrentLocationUseCaseFactory.create(provideLocationRepoProvider));
      // Location settings check over the same repo, shared by MapVM and LocationComposeVM.
      this.provideCheckLocationSettingsUseCaseProvider = DoubleCheck.provider(LocationServicesModule_ProvideCheckLocationSettingsUseCaseFactory.create(provideLocationRepoProvider, appCoroutineDispatchersProvider));
      // Cart validation against a location and store deletion from the cart, both over the shared
      // cart repository; MapVM and AddressesVM use both.
      this.validateUserCartWithLocationProvider = DoubleCheck.provider(CartModule_ValidateUserCartWithLocationFactory.create(cartModuleParam, provideCartRepositoryProvider, appCoroutineDispatchersProvider));
      this.deleteStoreFromCartProvider = DoubleCheck.provider(CartModule_DeleteStoreFromCartFactory.create(cartModuleParam, provideCartRepositoryProvider, appCoroutineDispatchersProvider));
      this.mapVMProvider = DoubleCheck.provider(MapVM_Factory.create(provideGetCurrentLocationUseCaseProvider, provideCheckLocationSettingsUseCaseProvider, countriesStorageProvider, validateUserCartWithLocationProvider, deleteStoreFromCartProvider, provideAddressUseCaseProvider));
      // The interceptor, OkHttp builder, client and Retrofit are plain factories, so two gets on
      // the Retrofit provider would build two interceptors, two builders, two clients and two
      // Retrofits.
      this.provideDebugInterceptor$debug_releaseProvider = CirclePolygonsModule_ProvideDebugInterceptor$debug_releaseFactory.create(circlePolygonsModuleParam);
      this.provideOkHttpClientBuilder$debug_releaseProvider = CirclePolygonsModule_ProvideOkHttpClientBuilder$debug_releaseFactory.create(circlePolygonsModuleParam, provideDebugInterceptor$debug_releaseProvider);
      this.provideOkHttpClient$debug_releaseProvider = CirclePolygonsModule_ProvideOkHttpClient$debug_releaseFactory.create(circlePolygonsModuleParam, provideOkHttpClientBuilder$debug_releaseProvider);
      this.provideRetrofit$debug_releaseProvider = CirclePolygonsModule_ProvideRetrofit$debug_releaseFactory.create(circlePolygonsModuleParam, provideOkHttpClient$debug_releaseProvider);
      // Wrapping the API in DoubleCheck means the unscoped chain above runs once per component, on
      // the first get; CirclePolygonsRepo and CirclePolygonsVM then reuse that API.
      this.provideApi$debug_releaseProvider = DoubleCheck.provider(CirclePolygonsModule_ProvideApi$debug_releaseFactory.create(circlePolygonsModuleParam, provideRetrofit$debug_releaseProvider));
      this.provideLocationRepoProvider2 = DoubleCheck.provider(CirclePolygonsModule_ProvideLocationRepoFactory.create(circlePolygonsModuleParam, provideApi$debug_releaseProvider));
      this.circlePolygonsVMProvider = DoubleCheck.provider(CirclePolygonsVM_Factory.create(provideLocationRepoProvider2));
      // Unscoped as well; CheckoutViewModel gets one tracker when it is first built, separate from
      // those that orderTracker creates for OrderSuccessActivity.
      this.orderTrackerProvider = OrderTracker_Factory.create(analyticsTrackerProvider, appSettingsStorageProvider);
      // Checkout combines the cart repository, an order tracker, current location and settings
      // storage.
      this.checkoutViewModelProvider = DoubleCheck.provider(CheckoutViewModel_Factory.create(provideCartRepositoryProvider, orderTrackerProvider, provideGetCurrentLocationUseCaseProvider, appSettingsStorageProvider));
      // Delete-item is the third cart use case given a marketing tracker, after add and update
      // quantity.
      this.provideDeleteItemFromCartUseCaseProvider = DoubleCheck.provider(CartModule_ProvideDeleteItemFromCartUseCaseFactory.create(cartModuleParam, provideCartRepositoryProvider, appCoroutineDispatchersProvider, cartMarketingTrackerProvider));
      // Unscoped: CartVM gets one instance and every UpdateIdentityLocalCache created below gets
      // its own.
      this.mergeCartProvider = MergeCart_Factory.create(provideCartRepositoryProvider, appCoroutineDispatchersProvider);
      // CartVM takes ten providers; the cart repository, fetch-cart, update-quantity,
      // get-addresses and refresh objects it receives are the same scoped objects other ViewModels
      // hold, while its MergeCart and marketing tracker are its own.
      this.cartVMProvider = DoubleCheck.provider(CartVM_Factory.create(userDataStorageProvider, appSettingsStorageProvider, provideFetchCustomerCartUseCaseProvider, provideDeleteItemFromCartUseCaseProvider, provideUpdateItemQtyUseCaseProvider, provideGetAddressesUseCase$addressesServices_releaseProvider, verticalOpenWorkingHoursRefreshProvider, cartMarketingTrackerProvider, provideCartRepositoryProvider, mergeCartProvider));
      this.provideCreditCardsApiProvider = DoubleCheck.provider(CreditCardsModule_ProvideCreditCardsApiFactory.create(creditCardsModuleParam, retrofitProvider));
      // TapPayment reads the settings storage and the credit cards API; scoping makes one per
      // component.
      this.tapPaymentProvider = DoubleCheck.provider(TapPayment_Factory.create(appSettingsStorageProvider, provideCreditCardsApiProvider));
      // The raw cast on tapPaymentProvider again drops the generic type check; SavedCardsVM also
      // takes fetch-profile.
      this.savedCardsVMProvider = DoubleCheck.provider(SavedCardsVM_Factory.create((Provider) tapPaymentProvider, fetProfileUseCaseProvider));
      this.provideRatingsAPIInterfaceProvider = DoubleCheck.provider(CartModule_ProvideRatingsAPIInterfaceFactory.create(cartModuleParam, retrofitProvider));
      this.provideRatingsRepositoryProvider = DoubleCheck.provider(CartModule_ProvideRatingsRepositoryFactory.create(cartModuleParam, provideRatingsAPIInterfaceProvider));
      // HomeScreenViewModel shares the location repo and cart repository and is the only user of
      // the ratings repository.
      this.homeScreenViewModelProvider = DoubleCheck.provider(HomeScreenViewModel_Factory.create(provideLocationRepoProvider, provideCartRepositoryProvider, provideRatingsRepositoryProvider));
      // DeeplinkVM takes the verticals repository through a raw cast, plus the app settings
      // service and user data storage.
      this.deeplinkVMProvider = DoubleCheck.provider(DeeplinkVM_Factory.create((Provider) verticalsRepositoriesImplProvider, provideAppSettingsServiceProvider, userDataStorageProvider));
      this.provideSearchInterfaceProvider = DoubleCheck.provider(SearchModule_ProvideSearchInterfaceFactory.create(searchModuleParam, retrofitProvider));
      this.recentSearchStoreProvider = new RecentSearchStoreProvider(appComponentParam);
      // Search repository combines the search API with the recent-search store from the parent;
      // the four search use cases all sit on this one repository.
      this.provideSearchRepositoryProvider = DoubleCheck.provider(SearchModule_ProvideSearchRepositoryFactory.create(searchModuleParam, provideSearchInterfaceProvider, recentSearchStoreProvider));
      // Observing recent searches takes no dispatchers, unlike the add, clear and search use
      // cases.
      this.provideGetRecentSearchesUseCaseProvider = DoubleCheck.provider(SearchModule_ProvideGetRecentSearchesUseCaseFactory.create(searchModuleParam, provideSearchRepositoryProvider));
      this.provideAddRecentSearchUseCaseProvider = DoubleCheck.provider(SearchModule_ProvideAddRecentSearchUseCaseFactory.create(searchModuleParam, provideSearchRepositoryProvider, appCoroutineDispatchersProvider));
      this.provideClearRecentSearchUseCaseProvider = DoubleCheck.provider(SearchModule_ProvideClearRecentSearchUseCaseFactory.create(searchModuleParam, provideSearchRepositoryProvider, appCoroutineDispatchersProvider));
      this.provideSearchUseCaseProvider = DoubleCheck.provider(SearchModule_ProvideSearchUseCaseFactory.create(searchModuleParam, provideSearchRepositoryProvider, appCoroutineDispatchersProvider));
      // SearchViewModel takes seven providers: four search use cases, add and update-quantity, and
      // the shared cart repository.
      this.searchViewModelProvider = DoubleCheck.provider(SearchViewModel_Factory.create(provideGetRecentSearchesUseCaseProvider, provideAddRecentSearchUseCaseProvider, provideClearRecentSearchUseCaseProvider, provideSearchUseCaseProvider, provideAddItemToCartProvider, provideUpdateItemQtyUseCaseProvider, provideCartRepositoryProvider));
      this.emailCheckViewModelProvider = DoubleCheck.provider(EmailCheckViewModel_Factory.create(userDataStorageProvider, provideAuthRepositoryProvider));
      // The logged-in mobile collection flow uses both the auth repository and the user
      // repository, plus countries storage.
      this.mobileCollectionLoggedInViewModelProvider = DoubleCheck.provider(MobileCollectionLoggedInViewModel_Factory.create(countriesStorageProvider, provideAuthRepositoryProvider, provideUserRepoProvider));
      // Facebook and Google login use cases are unscoped; MainAuthLandingLoginVM is their only
      // consumer, so each is created once per component.
      this.facebookSocialLoginUseCaseProvider = FacebookSocialLoginUseCase_Factory.create(provideAuthRepositoryProvider, appCoroutineDispatchersProvider);
      // Credential manager built from the application Context and scoped; only the Google login
      // use case takes it, along with the crash logger.
      this.provideCredentialManagerProvider = DoubleCheck.provider(IdentityModule_ProvideCredentialManagerFactory.create(identityModuleParam, contextProvider));
      this.googleSocialLoginUseCaseProvider = GoogleSocialLoginUseCase_Factory.create(provideCredentialManagerProvider, appCoroutineDispatchersProvider, provideAuthRepositoryProvider, crashLoggerProvider);
      // UpdateIdentityLocalCache is unscoped, so MainAuthLandingLoginVM, CompleteProfileViewModel,
      // PasswordCheckViewModel and VerifyOTPVM each hold a separate instance with its own
      // MergeCart, while all of them share the scoped fetch-cart use case.
      this.updateIdentityLocalCacheProvider = UpdateIdentityLocalCache_Factory.create(userDataStorageProvider, appSettingsStorageProvider, appCoroutineDispatchersProvider, mergeCartProvider, provideFetchCustomerCartUseCaseProvider);
      this.mainAuthLandingLoginVMProvider = DoubleCheck.provider(MainAuthLandingLoginVM_Factory.create(facebookSocialLoginUseCaseProvider, googleSocialLoginUseCaseProvider, updateIdentityLocalCacheProvider, analyticsTrackerProvider, appSettingsStorageProvider, fetProfileUseCaseProvider));
      this.mobileCollectionViewModelProvider = DoubleCheck.provider(MobileCollectionViewModel_Factory.create(countriesStorageProvider, provideAuthRepositoryProvider));
      this.completeProfileViewModelProvider = DoubleCheck.provider(CompleteProfileViewModel_Factory.create(provideAuthRepositoryProvider, updateIdentityLocalCacheProvider));
      // Delete address is the last of the five addresses use cases over the shared repository.
      this.provideDeleteAddressUseCase$addressesServices_releaseProvider = DoubleCheck.provider(AddressesModule_ProvideDeleteAddressUseCase$addressesServices_releaseFactory.create(addressesModuleParam, provideAddressesRepoRepository$addressesServices_releaseProvider, appCoroutineDispatchersProvider));
      // AddressesVM combines delete, get and make-default with cart validation, store deletion,
      // user data and the cart repository.
      this.addressesVMProvider = DoubleCheck.provider(AddressesVM_Factory.create(provideGetAddressesUseCase$addressesServices_releaseProvider, provideDeleteAddressUseCase$addressesServices_releaseProvider, provideMakeAddressDefaultUseCase$addressesServices_releaseProvider, validateUserCartWithLocationProvider, deleteStoreFromCartProvider, userDataStorageProvider, provideCartRepositoryProvider));
      // Login is unscoped and only PasswordCheckViewModel uses it.
      this.loginProvider = Login_Factory.create(provideAuthRepositoryProvider, appCoroutineDispatchersProvider);
      this.passwordCheckViewModelProvider = DoubleCheck.provider(PasswordCheckViewModel_Factory.create(loginProvider, updateIdentityLocalCacheProvider));
      // VerifyOTPVM takes seven inputs, including the auth repository, its own identity cache
      // updater and the shared fetch-profile use case.
      this.verifyOTPVMProvider = DoubleCheck.provider(VerifyOTPVM_Factory.create(provideAuthRepositoryProvider, userDataStorageProvider, countriesStorageProvider, updateIdentityLocalCacheProvider, analyticsTrackerProvider, appSettingsStorageProvider, fetProfileUseCaseProvider));
      this.productsOrRelatedUseCaseProvider = DoubleCheck.provider(ProductsModule_ProductsOrRelatedUseCaseFactory.create(productsModuleParam, provideProductsRepoProvider, appCoroutineDispatchersProvider));
      // ProductListVM takes the products-or-related use case with add and update quantity and the
      // settings storage.
      this.productListVMProvider = DoubleCheck.provider(ProductListVM_Factory.create(productsOrRelatedUseCaseProvider, provideAddItemToCartProvider, provideUpdateItemQtyUseCaseProvider, appSettingsStorageProvider));
      this.languageChangerProvider = new LanguageChangerProvider(appComponentParam);
      // ChangeLanguageVM takes the language changer from the parent together with the app settings
      // service.
      this.changeLanguageVMProvider = DoubleCheck.provider(ChangeLanguageVM_Factory.create(provideAppSettingsServiceProvider, languageChangerProvider, appSettingsStorageProvider));
      // LocationComposeVM uses three location use cases, countries storage and direct access to
      // the addresses repository.
      this.locationComposeVMProvider = DoubleCheck.provider(LocationComposeVM_Factory.create(provideAddressUseCaseProvider, provideGetCurrentLocationUseCaseProvider, provideCheckLocationSettingsUseCaseProvider, countriesStorageProvider, provideAddressesRepoRepository$addressesServices_releaseProvider));
      this.provideGetSimilarProductsProvider = DoubleCheck.provider(ProductsModule_ProvideGetSimilarProductsFactory.create(productsModuleParam, provideProductsRepoProvider, appCoroutineDispatchersProvider));
      this.provideFavorProductUseCaseProvider = DoubleCheck.provider(ProductsModule_ProvideFavorProductUseCaseFactory.create(productsModuleParam, provideProductsRepoProvider, appCoroutineDispatchersProvider));
      // Similar products and favor are used only by ProductDetailsVM, which takes nine inputs in
      // all, including the shared add and update-quantity use cases.
      this.productDetailsVMProvider = DoubleCheck.provider(ProductDetailsVM_Factory.create(provideGetProductDetailsUseCaseProvider, provideGetSimilarProductsProvider, provideFavorProductUseCaseProvider, provideUnFavorProductProvider, appSettingsStorageProvider, provideAddItemToCartProvider, provideUpdateItemQtyUseCaseProvider, userDataStorageProvider, analyticsTrackerProvider));
      this.getAllCategoriesForPromotionsUseCaseProvider = GetAllCategoriesForPromotionsUseCase_Factory.create(providePromotionsRepositoryProvider);
      // The unscoped promotions categories use case is consumed only by the scoped
      // CategorySelectionVM, so one is built per component.
      this.categorySelectionVMProvider = DoubleCheck.provider(CategorySelectionVM_Factory.create(getAllCategoriesForPromotionsUseCaseProvider));
      // Builds the class-to-provider map with an expected size of 42, which equals the 42 put
      // calls. Each raw cast lets a Provider of a specific ViewModel type be stored as a
      // Provider<ViewModel>. A class missing from this map has no provider in this component, so a
      // new ViewModel needs its provider field, a put entry here, and the size argument kept equal
      // to the entry count.
      this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(42).put(PlacesVM.class, (Provider) placesVMProvider).put(WishVM.class, (Provider) wishVMProvider).put(SectionsComposeVM.class, (Provider) sectionsComposeVMProvider).put(ProfileVM.class, (Provider) profileVMProvider).put(OrderHistoryVM.class, (Provider) orderHistoryVMProvider).put(WalletVM.class, (Provider) walletVMProvider).put(CategoryDetailsVM.class, (Provider) categoryDetailsVMProvider).put(DeliveryAddressSheetVM.class, (Provider) deliveryAddressSheetVMProvider).put(BannersVM.class, (Provider) bannersVMProvider).put(ResetPasswordVM.class, (Provider) resetPasswordVMProvider).put(SkuListVM.class, (Provider) skuListVMProvider).put(EditProfileVM.class, (Provider) editProfileVMProvider).put(ProductPromotionVM.class, (Provider) productPromotionVMProvider).put(SplashVM.class, (Provider) splashVMProvider).put(TrackOrderVM.class, (Provider) trackOrderVMProvider).put(LiveChatViewModel.class, (Provider) liveChatViewModelProvider).put(MainVM.class, (Provider) mainVMProvider).put(FavoritesVM.class, (Provider) favoritesVMProvider).put(AddAddressVM.class, (Provider) addAddressVMProvider).put(CouponViewModel.class, (Provider) couponViewModelProvider).put(ChangePasswordVM.class, (Provider) changePasswordVMProvider).put(MapVM.class, (Provider) mapVMProvider).put(CirclePolygonsVM.class, (Provider) circlePolygonsVMProvider).put(CheckoutViewModel.class, (Provider) checkoutViewModelProvider).put(CartVM.class, (Provider) cartVMProvider).put(SavedCardsVM.class, (Provider) savedCardsVMProvider).put(HomeScreenViewModel.class, (Provider) homeScreenViewModelProvider).put(DeeplinkVM.class, (Provider) deeplinkVMProvider).put(SearchViewModel.class, (Provider) searchViewModelProvider).put(EmailCheckViewModel.class, (Provider) emailCheckViewModelProvider).put(MobileCollectionLoggedInViewModel.class, (Provider) mobileCollectionLoggedInViewModelProvider).put(MainAuthLandingLoginVM.class, (Provider) mainAuthLandingLoginVMProvider).put(MobileCollectionViewModel.class, (Provider) mobileCollectionViewModelProvider).put(CompleteProfileViewModel.class, (Provider) completeProfileViewModelProvider).put(AddressesVM.class, (Provider) addressesVMProvider).put(PasswordCheckViewModel.class, (Provider) passwordCheckViewModelProvider).put(VerifyOTPVM.class, (Provider) verifyOTPVMProvider).put(ProductListVM.class, (Provider) productListVMProvider).put(ChangeLanguageVM.class, (Provider) changeLanguageVMProvider).put(LocationComposeVM.class, (Provider) locationComposeVMProvider).put(ProductDetailsVM.class, (Provider) productDetailsVMProvider).put(CategorySelectionVM.class, (Provider) categorySelectionVMProvider).build();
      // The factory has to be assigned after the map it takes, or it would capture null; it is
      // scoped so all screens share it.
      this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
      // The price formatter depends only on the filter module; FilterFragment is its only
      // consumer.
      this.providePriceFormatterProvider = DoubleCheck.provider(FilterModule_ProvidePriceFormatterFactory.create(filterModuleParam));
    }

    /**
     * Each inject overload forwards to a private helper that sets the screen's fields. Overloads
     * are chosen by the argument's static type at compile time.
     */
    @Override
    public void inject(WalletActivity activity) {
      injectWalletActivity(activity);
    }

    @Override
    public void inject(ProductDetailsActivity activity) {
      injectProductDetailsActivity(activity);
    }

    @Override
    public void inject(AddressesActivity addresses) {
      injectAddressesActivity(addresses);
    }

    @Override
    public void inject(LiveChatQueuePositionActivity activity) {
      injectLiveChatQueuePositionActivity(activity);
    }

    @Override
    public void inject(ProductPromotionActivity activity) {
      injectProductPromotionActivity(activity);
    }

    @Override
    public void inject(MapActivity mapActivity) {
      injectMapActivity(mapActivity);
    }

    @Override
    public void inject(AddAddressActivity addAddressActivity) {
      injectAddAddressActivity(addAddressActivity);
    }

    @Override
    public void inject(CategorySelectionBottomSheet categorySelectionBottomSheet) {
      injectCategorySelectionBottomSheet(categorySelectionBottomSheet);
    }

    @Override
    public void inject(LocationComposeActivity mapActivity) {
      injectLocationComposeActivity(mapActivity);
    }

    @Override
    public void inject(SplashActivity splashActivity) {
      injectSplashActivity(splashActivity);
    }

    @Override
    public void inject(CategoryDetailsActivity activity) {
      injectCategoryDetailsActivity(activity);
    }

    @Override
    public void inject(CartActivity cartActivity) {
      injectCartActivity(cartActivity);
    }

    @Override
    public void inject(SavedCreditCardsActivity activity) {
      injectSavedCreditCardsActivity(activity);
    }

    @Override
    public void inject(CheckoutActivity composeActivity) {
      injectCheckoutActivity(composeActivity);
    }

    @Override
    public void inject(SearchActivity activity) {
      injectSearchActivity(activity);
    }

    @Override
    public void inject(OrderSuccessActivity orderSuccessActivity) {
      injectOrderSuccessActivity(orderSuccessActivity);
    }

    /**
     * An OrderDetailsActivity goes to injectTrackOrderActivity and a TrackOrderActivity to
     * injectTrackOrderActivity2; go by the parameter types, not the helper names.
     */
    @Override
    public void inject(OrderDetailsActivity trackOrderActivity) {
      injectTrackOrderActivity(trackOrderActivity);
    }

    @Override
    public void inject(TrackOrderActivity trackOrderActivity) {
      injectTrackOrderActivity2(trackOrderActivity);
    }

    @Override
    public void inject(ChangePasswordActivity changePasswordActivity) {
      injectChangePasswordActivity(changePasswordActivity);
    }

    /**
     * The helper for ProductListFragment is named injectProductsFragment.
     */
    @Override
    public void inject(ProductListFragment productsFragment) {
      injectProductsFragment(productsFragment);
    }

    @Override
    public void inject(OrderHistoryActivity orderHistoryActivity) {
      injectOrderHistoryActivity(orderHistoryActivity);
    }

    @Override
    public void inject(ChangeLanguageActivity activity) {
      injectChangeLanguageActivity(activity);
    }

    @Override
    public void inject(FilterFragment filterFragment) {
      injectFilterFragment(filterFragment);
    }

    @Override
    public void inject(SectionsComposeFragment sectionsFragment) {
      injectSectionsComposeFragment(sectionsFragment);
    }

    @Override
    public void inject(ResetPasswordActivity resetPasswordActivity) {
      injectResetPasswordActivity(resetPasswordActivity);
    }

    @Override
    public void inject(EditProfileActivity editProfileActivity) {
      injectEditProfileActivity(editProfileActivity);
    }

    @Override
    public void inject(SkusListFragment skusListFragment) {
      injectSkusListFragment(skusListFragment);
    }

    @Override
    public void inject(FavoritesActivity favoritesActivity) {
      injectFavoritesActivity(favoritesActivity);
    }

    @Override
    public void inject(DeepLinkActivity deepLinkActivity) {
      injectDeepLinkActivity(deepLinkActivity);
    }

    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    @Override
    public void inject(CirclePolygonsActivity mapActivity) {
      injectCirclePolygonsActivity(mapActivity);
    }

    /**
     * The body is empty, so the call sets no fields; the activity is left as it was.
     */
    @Override
    public void inject(VerificationFlowActivity verificationFlowActivity) {
    }

    /**
     * Returns the scoped factory, the same object the inject helpers set on screens; the first
     * call to get creates it.
     */
    @Override
    public ViewModelFactory viewModelFactory() {
      return viewModelFactoryProvider.get();
    }

    @Override
    public AppSettingsStorage appSettingsStorage() {
      // Asks the parent on every call and caches nothing here; a null from the parent throws
      // NullPointerException. appSettingStorage below returns the same parent value under a second
      // name.
      return Preconditions.checkNotNullFromComponent(appComponent.appSettingsStorage());
    }

    /**
     * Empty body: a LandingPageActivity receives nothing from this component.
     */
    @Override
    public void inject(LandingPageActivity landingPageActivity) {
    }

    @Override
    public LiveChatManager livechatManager() {
      // Read from the parent on each call with the same null check; TrackOrderActivity and
      // OrderHistoryActivity receive the manager the same way.
      return Preconditions.checkNotNullFromComponent(appComponent.liveChatManager());
    }

    /**
     * Empty body, so a PaymentWebViewActivity gets no fields set.
     */
    @Override
    public void inject(PaymentWebViewActivity paymentWebViewActivity) {
    }

    @Override
    public AppSettingsStorage appSettingStorage() {
      // Same source and null check as appSettingsStorage; the two accessors differ only in name.
      return Preconditions.checkNotNullFromComponent(appComponent.appSettingsStorage());
    }

    /**
     * Each helper sets the screen's members through its MembersInjector and returns the same
     * instance; viewModelFactoryProvider.get returns the one scoped factory, so all screens share
     * it.
     */
    private WalletActivity injectWalletActivity(WalletActivity instance) {
      WalletActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private ProductDetailsActivity injectProductDetailsActivity(ProductDetailsActivity instance) {
      ProductDetailsActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      // ProductDetailsActivity also receives the settings storage, taken straight from the parent
      // and null-checked.
      ProductDetailsActivity_MembersInjector.injectAppSettingsStorage(instance, Preconditions.checkNotNullFromComponent(appComponent.appSettingsStorage()));
      return instance;
    }

    private AddressesActivity injectAddressesActivity(AddressesActivity instance) {
      AddressesActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private LiveChatQueuePositionActivity injectLiveChatQueuePositionActivity(LiveChatQueuePositionActivity instance) {
      LiveChatQueuePositionActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private ProductPromotionActivity injectProductPromotionActivity(ProductPromotionActivity instance) {
      ProductPromotionActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private MapActivity injectMapActivity(MapActivity instance) {
      MapActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private AddAddressActivity injectAddAddressActivity(AddAddressActivity instance) {
      AddAddressActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private CategorySelectionBottomSheet injectCategorySelectionBottomSheet(CategorySelectionBottomSheet instance) {
      CategorySelectionBottomSheet_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private LocationComposeActivity injectLocationComposeActivity(LocationComposeActivity instance) {
      LocationComposeActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private SplashActivity injectSplashActivity(SplashActivity instance) {
      SplashActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private CategoryDetailsActivity injectCategoryDetailsActivity(CategoryDetailsActivity instance) {
      CategoryDetailsActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      // CategoryDetailsActivity likewise receives the parent's settings storage besides the
      // factory.
      CategoryDetailsActivity_MembersInjector.injectAppSettingsStorage(instance, Preconditions.checkNotNullFromComponent(appComponent.appSettingsStorage()));
      return instance;
    }

    private CartActivity injectCartActivity(CartActivity instance) {
      CartActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private SavedCreditCardsActivity injectSavedCreditCardsActivity(SavedCreditCardsActivity instance) {
      SavedCreditCardsActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private CheckoutActivity injectCheckoutActivity(CheckoutActivity instance) {
      CheckoutActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      // CheckoutActivity receives the scoped TapPayment, the same object SavedCardsVM holds.
      CheckoutActivity_MembersInjector.injectTapPayment(instance, tapPaymentProvider.get());
      return instance;
    }

    private SearchActivity injectSearchActivity(SearchActivity instance) {
      SearchActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      // SearchActivity also gets the settings storage from the parent.
      SearchActivity_MembersInjector.injectAppSettingsStorage(instance, Preconditions.checkNotNullFromComponent(appComponent.appSettingsStorage()));
      return instance;
    }

    private OrderSuccessActivity injectOrderSuccessActivity(OrderSuccessActivity instance) {
      // The tracker is set before the factory, and orderTracker builds a new one for each
      // injection.
      OrderSuccessActivity_MembersInjector.injectOrderTracker(instance, orderTracker());
      OrderSuccessActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Handles OrderDetailsActivity despite its name and sets only the factory.
     */
    private OrderDetailsActivity injectTrackOrderActivity(OrderDetailsActivity instance) {
      OrderDetailsActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private TrackOrderActivity injectTrackOrderActivity2(TrackOrderActivity instance) {
      TrackOrderActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      // TrackOrderActivity also gets the live chat manager from the parent on each injection.
      TrackOrderActivity_MembersInjector.injectLiveChatManager(instance, Preconditions.checkNotNullFromComponent(appComponent.liveChatManager()));
      return instance;
    }

    private ChangePasswordActivity injectChangePasswordActivity(ChangePasswordActivity instance) {
      ChangePasswordActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private ProductListFragment injectProductsFragment(ProductListFragment instance) {
      ProductListFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private OrderHistoryActivity injectOrderHistoryActivity(OrderHistoryActivity instance) {
      OrderHistoryActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      // OrderHistoryActivity receives the live chat manager the same way as TrackOrderActivity.
      OrderHistoryActivity_MembersInjector.injectLiveChatManager(instance, Preconditions.checkNotNullFromComponent(appComponent.liveChatManager()));
      return instance;
    }

    private ChangeLanguageActivity injectChangeLanguageActivity(ChangeLanguageActivity instance) {
      ChangeLanguageActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private FilterFragment injectFilterFragment(FilterFragment instance) {
      // FilterFragment receives only the scoped price formatter and no ViewModel factory.
      FilterFragment_MembersInjector.injectPriceFilterFormatter(instance, providePriceFormatterProvider.get());
      return instance;
    }

    private SectionsComposeFragment injectSectionsComposeFragment(SectionsComposeFragment instance) {
      // The settings storage is set before the factory here.
      SectionsComposeFragment_MembersInjector.injectAppSettingsStorage(instance, Preconditions.checkNotNullFromComponent(appComponent.appSettingsStorage()));
      SectionsComposeFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private ResetPasswordActivity injectResetPasswordActivity(ResetPasswordActivity instance) {
      ResetPasswordActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private EditProfileActivity injectEditProfileActivity(EditProfileActivity instance) {
      EditProfileActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private SkusListFragment injectSkusListFragment(SkusListFragment instance) {
      SkusListFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private FavoritesActivity injectFavoritesActivity(FavoritesActivity instance) {
      FavoritesActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private DeepLinkActivity injectDeepLinkActivity(DeepLinkActivity instance) {
      DeepLinkActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private CirclePolygonsActivity injectCirclePolygonsActivity(CirclePolygonsActivity instance) {
      CirclePolygonsActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Adapts AppComponent.retrofit to a Provider. Each get asks the parent again and throws
     * NullPointerException on null, so any single-instance behavior comes from the parent or from
     * the DoubleCheck wrappers that consume this provider.
     */
    private static final class RetrofitProvider implements Provider<Retrofit> {
      private final AppComponent appComponent;

      RetrofitProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Retrofit get() {
        // Called once by each scoped API binding on its first get; the unscoped verticals API
        // factory also calls it, but only through its scoped repository.
        return Preconditions.checkNotNullFromComponent(appComponent.retrofit());
      }
    }

    /**
     * Adapter for user data storage; like the other adapters below it holds only the parent
     * reference and caches nothing.
     */
    private static final class UserDataStorageProvider implements Provider<UserDataStorage> {
      private final AppComponent appComponent;

      UserDataStorageProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public UserDataStorage get() {
        // Read by many ViewModels, the user repository, the FCM updater, the expiry check and each
        // UpdateIdentityLocalCache.
        return Preconditions.checkNotNullFromComponent(appComponent.userDataStorage());
      }
    }

    /**
     * Adapter for the settings storage, the input most often passed in this component.
     */
    private static final class AppSettingsStorageProvider implements Provider<AppSettingsStorage> {
      private final AppComponent appComponent;

      AppSettingsStorageProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AppSettingsStorage get() {
        return Preconditions.checkNotNullFromComponent(appComponent.appSettingsStorage());
      }
    }

    /**
     * Adapter for the Context; unlike the others, its get is mostly reached through scoped
     * platform clients built once per component.
     */
    private static final class ContextProvider implements Provider<Context> {
      private final AppComponent appComponent;

      ContextProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(appComponent.context());
      }
    }

    /**
     * Adapter for countries storage; every get goes to the parent.
     */
    private static final class CountriesStorageProvider implements Provider<CountriesStorage> {
      private final AppComponent appComponent;

      CountriesStorageProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public CountriesStorage get() {
        return Preconditions.checkNotNullFromComponent(appComponent.countriesStorage());
      }
    }

    /**
     * Adapter for the crash logger used by the geocoder wrapper, the app settings service and
     * Google login.
     */
    private static final class CrashLoggerProvider implements Provider<CrashLogger> {
      private final AppComponent appComponent;

      CrashLoggerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public CrashLogger get() {
        return Preconditions.checkNotNullFromComponent(appComponent.crashLogger());
      }
    }

    /**
     * Adapter for the recent-search store; the scoped search repository reads it once per
     * component.
     */
    private static final class RecentSearchStoreProvider implements Provider<RecentSearchStore> {
      private final AppComponent appComponent;

      RecentSearchStoreProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public RecentSearchStore get() {
        return Preconditions.checkNotNullFromComponent(appComponent.recentSearchStore());
      }
    }

    /**
     * Adapter for the live chat manager used by LiveChatViewModel; the inject helpers and
     * livechatManager call the parent directly instead.
     */
    private static final class LiveChatManagerProvider implements Provider<LiveChatManager> {
      private final AppComponent appComponent;

      LiveChatManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public LiveChatManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.liveChatManager());
      }
    }

    /**
     * Adapter for the language changer; ChangeLanguageVM is its only consumer.
     */
    private static final class LanguageChangerProvider implements Provider<LanguageChanger> {
      private final AppComponent appComponent;

      LanguageChangerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public LanguageChanger get() {
        return Preconditions.checkNotNullFromComponent(appComponent.languageChanger());
      }
    }

    /**
     * Exposes AppComponent.analyticsTracker as a Provider<MarketingTracker>; each unscoped
     * CartMarketingTracker or OrderTracker built from it triggers a fresh parent call.
     */
    private static final class AnalyticsTrackerProvider implements Provider<MarketingTracker> {
      private final AppComponent appComponent;

      AnalyticsTrackerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public MarketingTracker get() {
        return Preconditions.checkNotNullFromComponent(appComponent.analyticsTracker());
      }
    }

    /**
     * Adapter for the dispatchers. Its get runs each time an unscoped use case such as
     * ResetPassword, Login or MergeCart is created, and once for each scoped use case when that is
     * first built.
     */
    private static final class AppCoroutineDispatchersProvider implements Provider<AppCoroutineDispatchers> {
      private final AppComponent appComponent;

      AppCoroutineDispatchersProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AppCoroutineDispatchers get() {
        return Preconditions.checkNotNullFromComponent(appComponent.appCoroutineDispatchers());
      }
    }
  }
}
