/*
 * Abstracts loading applicable payment types as a suspending ResultModel.
 */
package com.cylelio.paymentservices.domain

import com.cylelio.models.payment.PaymentType
import com.cylelio.network.model.ResultModel

interface PaymentRepo {
    suspend fun getPaymentTypes(): ResultModel<List<PaymentType>>
}
