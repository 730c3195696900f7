package com.cylelio.cui_compose

import android.content.Context
import androidx.compose.ui.Modifier

interface CirclePaymentSummary {
    /**
     * As a data class, equality and copy include context and modifier.
     */
    data class Props(val modifier: Modifier,
                          val title: String,
                          val currency: String,
                          val info: Info,
                          val context: Context,
                          val isLearnMoreEnabled: Boolean = true) {
        data class PaymentSummaryCouponDiscount(val coupon: String, val discount: Double)

        /**
         * Only subTotal has no default. deliveryFee falls back to 0.5 and showFreeDeliveryFee to
         * true, so callers that omit them get both.
         */
        data class Info(val subTotal: Double?, val

                        discount: Double? = null,

                        val couponDiscount: PaymentSummaryCouponDiscount? = null,

                        val deliveryFee: Double = 0.5,
                        val showFreeDeliveryFee: Boolean = true,
                        val total: Double? = null,

                        val freeDeliveryThresholdRemaining: Double? = null)

    }
}
