/*
 * Models one payment option read from JSON: its method code, display name, type string, an
 * optional icon and, for card payments, an optional customer and saved cards. The two flags
 * compare paymentMethodType with fixed strings, so any other type leaves both false.
 */
package com.cylelio.models.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.cylelio.models.creditcard.CircleCreditCustomer
import com.cylelio.models.creditcard.CircleSavedCard
import com.cylelio.models.followstores.Asset

@JsonClass(generateAdapter = true)
data class PaymentType(
	@Json(name = "paymentMethod") val paymentMethod: String,
	@Json(name = "friendlyName") val friendlyName: String,
	@Json(name = "paymentMethodType") val paymentMethodType: String,
	@Json(name = "icon") val icon: Asset?,
	@Transient val selected: Boolean = false,
	@Json(name = "customer")
	val customer: CircleCreditCustomer?,
	@Json(name = "savedCards")
	val cards: List<CircleSavedCard>?
) {

	//true if payment using knet else false
	val isKnet: Boolean
		get() = paymentMethodType == "KNET_PAYMENT"

	//true if payment using credit card else false
	val isCreditCard: Boolean
		get() = paymentMethodType == "TAP_CREDIT_CARD"
}
