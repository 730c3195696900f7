/*
 * Reads and writes TokenModel as a JSON object whose seven keys map to its constructor properties.
 * Reading matches each key to an index in a fixed options table, stores the value in a local, and
 * builds the model once the object closes; keys never seen stay null. Writing emits every key in
 * one fixed order through the same two delegate adapters.
 */
package com.cylelio.models.customer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.cylelio.models.checkout.Wallet

class TokenModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TokenModel>() {
    /**
     * The position of each name here is the index the when branches in fromJson test for, so
     * "status" selects 5; reordering one without the other misassigns fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "access_token",
            "email", "mobile", "fullName", "status", "wallet")

    /**
     * Shared by all six string properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "userId")

    private val nullableWalletAdapter: JsonAdapter<Wallet?> = moshi.adapter(Wallet::class.java,
            emptySet(), "wallet")

    override fun fromJson(reader: JsonReader): TokenModel {
        reader.beginObject()
        var userId: String? = null
        var accessToken: String? = null
        var email: String? = null
        var mobile: String? = null
        var fullName: String? = null
        var status: String? = null
        var wallet: Wallet? = null

        while (reader.hasNext()) {
            // A repeated key is read again and overwrites the earlier value, so the last
            // occurrence wins.
            when (reader.selectName(options)) {
                0 -> userId = nullableStringAdapter.fromJson(reader)
                1 -> accessToken = nullableStringAdapter.fromJson(reader)
                2 -> email = nullableStringAdapter.fromJson(reader)
                3 -> mobile = nullableStringAdapter.fromJson(reader)
                4 -> fullName = nullableStringAdapter.fromJson(reader)
                5 -> status = nullableStringAdapter.fromJson(reader)
                6 -> wallet = nullableWalletAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be consumed before the next hasNext check,
                    // or the reader would stop on the skipped value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TokenModel(
                userId = userId,
                accessToken = accessToken,
                email = email,
                mobile = mobile,
                fullName = fullName,
                status = status,
                wallet = wallet
        )
    }

    /**
     * Writes every property, passing nulls to the delegates, in the order id, access_token, email,
     * mobile, fullName, status, wallet.
     */
    override fun toJson(writer: JsonWriter, value_: TokenModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.userId)
        writer.name("access_token")
        nullableStringAdapter.toJson(writer, value_.accessToken)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("mobile")
        nullableStringAdapter.toJson(writer, value_.mobile)
        writer.name("fullName")
        nullableStringAdapter.toJson(writer, value_.fullName)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("wallet")
        nullableWalletAdapter.toJson(writer, value_.wallet)
        writer.endObject()
    }

    /**
     * Capacity 32 fits exactly: 21 characters of prefix, 10 for TokenModel and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("TokenModel").append(')')
    }
}
