/*
 * Fetches payment types through PaymentsApi and converts the Retrofit Response into the
 * ResultModel that PaymentRepo callers receive.
 */
package com.cylelio.paymentservices.data

import com.cylelio.models.payment.PaymentType
import com.cylelio.network.model.ResultModel
import com.cylelio.network.result
import com.cylelio.paymentservices.domain.PaymentRepo

class PaymentRepoImpl(private val api: PaymentsApi) : PaymentRepo {
    override suspend fun getPaymentTypes(): ResultModel<List<PaymentType>> {
        return api.getPayments().result()
    }
}
