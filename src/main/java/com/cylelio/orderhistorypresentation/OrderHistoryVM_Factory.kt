/*
 * Supplies OrderHistoryVM instances to Dagger. It holds three Providers and, on each get, asks
 * every one for a value, then passes the values to the view model's constructor in that order. The
 * companion's create wraps a set of providers in a factory, and newInstance builds a view model
 * from values already in hand.
 */
package com.cylelio.orderhistorypresentation

import com.cylelio.db.repo.UserDataStorage
import com.cylelio.marketing.MarketingTracker
import com.cylelio.orderhistoryservices.domain.GetUserOrdersUseCase
import dagger.internal.Factory
import javax.inject.Provider

@Suppress(
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized",
    "nullness:type.argument.type.incompatible",
)
public class OrderHistoryVM_Factory(
    private val getUserOrdersUseCase: Provider<GetUserOrdersUseCase>,
    private val userDataStorage: Provider<UserDataStorage>,
    private val marketingTracker: Provider<MarketingTracker>,
) : Factory<OrderHistoryVM> {
    /**
     * Each call reads all three providers again and builds a new OrderHistoryVM, so any scoping of
     * the dependencies comes from the providers and not from this factory.
     */
    override fun `get`(): OrderHistoryVM = newInstance(getUserOrdersUseCase.get(), userDataStorage.get(), marketingTracker.get())

    public companion object {
        @JvmStatic
        public fun create(
            getUserOrdersUseCase: Provider<GetUserOrdersUseCase>,
            userDataStorage: Provider<UserDataStorage>,
            marketingTracker: Provider<MarketingTracker>,
        ): OrderHistoryVM_Factory =
                OrderHistoryVM_Factory(getUserOrdersUseCase, userDataStorage, marketingTracker)

        @JvmStatic
        public fun newInstance(
            getUserOrdersUseCase: GetUserOrdersUseCase,
            userDataStorage: UserDataStorage,
            marketingTracker: MarketingTracker,
        ): OrderHistoryVM = OrderHistoryVM(getUserOrdersUseCase, userDataStorage, marketingTracker)
    }
}
