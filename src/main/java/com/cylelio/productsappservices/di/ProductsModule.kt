/*
 * Dagger module that builds the products API from Retrofit, wraps it in a repository and passes
 * that repository with the shared coroutine dispatchers to each products use case. Dependencies
 * run Retrofit, then ProductsApi, then ProductsRepository, then the use cases. Every provider is
 * marked @DaggerActivityScope, so within one scoped component each use case reuses the same
 * repository and API instance. Anvil merges the module into the ActivityScope graph, so no
 * component has to list it by hand.
 */
package com.cylelio.productsappservices.di

import com.squareup.anvil.annotations.ContributesTo
import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.productsappservices.data.ProductsApi
import com.cylelio.productsappservices.data.ProductsRepositoryImpl
import com.cylelio.productsappservices.domain.FavorProductUseCase
import com.cylelio.productsappservices.domain.GetAllRelatedProducts
import com.cylelio.productsappservices.domain.GetFavoritesProductsUseCase
import com.cylelio.productsappservices.domain.GetProductDetailsUseCase
import com.cylelio.productsappservices.domain.GetProductsByCategory
import com.cylelio.productsappservices.domain.GetSimilarProductsUseCase
import com.cylelio.productsappservices.domain.GetSkusListForProductUseCase
import com.cylelio.productsappservices.domain.GetWishesProductsUseCase
import com.cylelio.productsappservices.domain.ProductsRepository
import com.cylelio.productsappservices.domain.ProductsUseCase
import com.cylelio.productsappservices.domain.UnFavorProductUseCase
import com.cylelio.productsappservices.domain.UnWishProductUseCase
import com.cylelio.productsappservices.domain.WishProductUseCase
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.dagger.DaggerActivityScope
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

/**
 * Anvil adds this module to the graph generated for ActivityScope; removing ContributesTo would
 * leave every binding below unavailable unless a component includes the module directly.
 */
@ContributesTo(ActivityScope::class)
@Module
@DaggerActivityScope
class ProductsModule {

    /**
     * Retrofit builds the ProductsApi implementation from the interface's annotations; the
     * Retrofit instance itself must be bound elsewhere in the graph.
     */
    @DaggerActivityScope
    @Provides
    fun provideProductsAPIInterface(retrofit: Retrofit): ProductsApi =
        retrofit.create(ProductsApi::class.java)

    /**
     * Binds the interface to its implementation, so use cases depend only on ProductsRepository.
     */
    @DaggerActivityScope
    @Provides
    fun provideProductsRepo(api: ProductsApi): ProductsRepository =
        ProductsRepositoryImpl(api)

    /**
     * Each use-case provider below has the same shape: the scoped repository plus the app
     * dispatchers, with the return type inferred from the expression body and used by Dagger as
     * the bound type.
     */
    @DaggerActivityScope
    @Provides
    fun provideFavorProductUseCase(
        productsRepository: ProductsRepository,
        dispatchers: AppCoroutineDispatchers
    ) =
        FavorProductUseCase(productsRepository, dispatchers)

    /**
     * Dagger binds by return type, so the method name differing from GetAllRelatedProducts has no
     * effect on consumers.
     */
    @DaggerActivityScope
    @Provides
    fun provideFetchAllRelatedProductsUseCase(
        productsRepository: ProductsRepository,
        dispatchers: AppCoroutineDispatchers
    ) =
        GetAllRelatedProducts(productsRepository, dispatchers)

    @DaggerActivityScope
    @Provides
    fun provideGetFavoritesProductsUseCase(
        productsRepository: ProductsRepository,
        dispatchers: AppCoroutineDispatchers
    ) =
        GetFavoritesProductsUseCase(productsRepository, dispatchers)

    @DaggerActivityScope
    @Provides
    fun provideGetProductDetailsUseCase(
        productsRepository: ProductsRepository,
        dispatchers: AppCoroutineDispatchers
    ) =
        GetProductDetailsUseCase(productsRepository, dispatchers)

    @DaggerActivityScope
    @Provides
    fun provideGetSimilarProducts(
        productsRepository: ProductsRepository,
        dispatchers: AppCoroutineDispatchers
    ) =
        GetSimilarProductsUseCase(productsRepository, dispatchers)

    @DaggerActivityScope
    @Provides
    fun provideGetSkusListForProduct(
        productsRepository: ProductsRepository,
        dispatchers: AppCoroutineDispatchers
    ) =
        GetSkusListForProductUseCase(productsRepository, dispatchers)

    @DaggerActivityScope
    @Provides
    fun provideGetWishesProducts(
        productsRepository: ProductsRepository,
        dispatchers: AppCoroutineDispatchers
    ) =
        GetWishesProductsUseCase(productsRepository, dispatchers)

    @DaggerActivityScope
    @Provides
    fun provideUnFavorProduct(
        productsRepository: ProductsRepository,
        dispatchers: AppCoroutineDispatchers
    ) =
        UnFavorProductUseCase(productsRepository, dispatchers)

    @DaggerActivityScope
    @Provides
    fun provideUnWishProduct(
        productsRepository: ProductsRepository,
        dispatchers: AppCoroutineDispatchers
    ) =
        UnWishProductUseCase(productsRepository, dispatchers)

    @DaggerActivityScope
    @Provides
    fun provideWishProduct(
        productsRepository: ProductsRepository,
        dispatchers: AppCoroutineDispatchers
    ) =
        WishProductUseCase(productsRepository, dispatchers)

    /**
     * Like the others, a second binding returning GetProductsByCategory in the same graph would be
     * rejected as a duplicate.
     */
    @DaggerActivityScope
    @Provides
    fun provideGetProductsByCategory(
        productsRepository: ProductsRepository,
        dispatchers: AppCoroutineDispatchers
    ) =

        GetProductsByCategory(productsRepository, dispatchers)


    /**
     * The generated ProductsModule_ProductsOrRelatedUseCaseFactory calls this method and rejects a
     * null result.
     */
    @DaggerActivityScope
    @Provides
    fun productsOrRelatedUseCase(
        productsRepository: ProductsRepository,
        dispatchers: AppCoroutineDispatchers
    ) =
        ProductsUseCase(productsRepository, dispatchers)

}
