/*
 * Wires the address feature into the activity-scoped Dagger graph, with Anvil adding the module to
 * whatever component carries ActivityScope. Dependencies flow one way: the injected Retrofit
 * yields an AddressesAPI, that API backs a RemoteAddresses repository, and every use case is built
 * from that repository plus the shared AppCoroutineDispatchers. Each provider is scoped, so within
 * one component instance all use cases receive the same repository and API objects.
 */
package com.cylelio.addressesappservices.di

import com.squareup.anvil.annotations.ContributesTo
import com.cylelio.addressesappservices.data.AddressesAPI
import com.cylelio.addressesappservices.data.RemoteAddresses
import com.cylelio.addressesappservices.domain.repo.AddressRepository
import com.cylelio.addressesappservices.domain.usecase.AddAddress
import com.cylelio.addressesappservices.domain.usecase.DeleteAddress
import com.cylelio.addressesappservices.domain.usecase.GetAddressPolygon
import com.cylelio.addressesappservices.domain.usecase.GetAddresses
import com.cylelio.addressesappservices.domain.usecase.MakeAddressDefault
import com.cylelio.addressesappservices.domain.usecase.UpdateAddress
import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.dagger.DaggerActivityScope
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@ContributesTo(ActivityScope::class)
@DaggerActivityScope
@Module
class AddressesModule {

    /**
     * Binds the repository interface to the network-backed RemoteAddresses; every use case below
     * asks only for AddressRepository, so the data source is chosen here alone.
     */
    @DaggerActivityScope
    @Provides
    internal fun provideAddressesRepoRepository(api: AddressesAPI): AddressRepository =
        RemoteAddresses(api)

    /**
     * retrofit.create returns a proxy implementing AddressesAPI from the interface's annotations,
     * so base URL, client and converters all come from the injected Retrofit.
     */
    @DaggerActivityScope
    @Provides
    internal fun provideAddressesApiInterface(retrofit: Retrofit): AddressesAPI =
        retrofit.create(AddressesAPI::class.java)

    /**
     * Like the providers below, this pairs the scoped repository with the dispatchers, so use
     * cases never reach AddressesAPI directly.
     */
    @DaggerActivityScope
    @Provides
    internal fun provideAddAddressUseCase(
        repo: AddressRepository,
        dispatchers: AppCoroutineDispatchers
    ): AddAddress = AddAddress(repo, dispatchers)

    @DaggerActivityScope
    @Provides
    internal fun provideDeleteAddressUseCase(
        repo: AddressRepository,
        dispatchers: AppCoroutineDispatchers
    ): DeleteAddress = DeleteAddress(repo, dispatchers)

    @DaggerActivityScope
    @Provides
    internal fun provideGetAddressesUseCase(
        repo: AddressRepository,
        dispatchers: AppCoroutineDispatchers
    ): GetAddresses = GetAddresses(repo, dispatchers)

    @DaggerActivityScope
    @Provides
    internal fun provideMakeAddressDefaultUseCase(
        repo: AddressRepository,
        dispatchers: AppCoroutineDispatchers
    ): MakeAddressDefault = MakeAddressDefault(repo, dispatchers)

    @DaggerActivityScope
    @Provides
    internal fun provideUpdateAddressUseCase(
        repo: AddressRepository,
        dispatchers: AppCoroutineDispatchers
    ): UpdateAddress = UpdateAddress(repo, dispatchers)

    @DaggerActivityScope
    @Provides
    internal fun provideGetAddressPolygonUseCase(
        repo: AddressRepository,
        dispatchers: AppCoroutineDispatchers
    ): GetAddressPolygon = GetAddressPolygon(repo, dispatchers)
}
