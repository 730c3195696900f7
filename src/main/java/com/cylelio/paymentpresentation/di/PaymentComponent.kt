/*
 * Exposes injection of PaymentWebViewActivity, and Anvil merges this interface into the component
 * for ActivityScope.
 */
package com.cylelio.paymentpresentation.di

import com.squareup.anvil.annotations.ContributesTo
import com.cylelio.paymentpresentation.PaymentWebViewActivity
import com.cylelio.scopes.ActivityScope

@ContributesTo(ActivityScope::class)
interface PaymentComponent {
    fun inject(paymentWebViewActivity: PaymentWebViewActivity)
}
