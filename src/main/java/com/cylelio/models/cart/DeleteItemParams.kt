/*
 * JSON object holding one required sku object under the key "sku".
 */
package com.cylelio.models.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteItemParams(
        @Json(name = "sku")
        val sku: DeleteSkuParams
)
