/*
 * Maps SavedCardsResponse to and from a JSON object with "customer" and "cards" keys. Each nested
 * value goes to an adapter obtained from the same Moshi instance. fromJson keeps the last value
 * seen for each key and skips unknown names, so extra fields do not make parsing fail.
 */
package com.cylelio.models.creditcard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SavedCardsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SavedCardsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("customer", "cards")

  private val nullableCircleCreditCustomerAdapter: JsonAdapter<CircleCreditCustomer?> =
      moshi.adapter<CircleCreditCustomer?>(CircleCreditCustomer::class.java, emptySet(), "customer")

  /**
   * Types.newParameterizedType builds the List<CircleSavedCard> type at runtime, because generics
   * are erased and a plain class literal cannot carry the element type. Moshi then decodes each
   * array element with the card adapter.
   */
  private val nullableListOfCircleSavedCardAdapter: JsonAdapter<List<CircleSavedCard>?> =
      moshi.adapter<List<CircleSavedCard>?>(Types.newParameterizedType(List::class.java,
      CircleSavedCard::class.java), emptySet(), "cards")

  /**
   * 40 is 21 for the prefix, 18 for the class name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("SavedCardsResponse").append(')') }

  public override fun fromJson(reader: JsonReader): SavedCardsResponse {
    var customer: CircleCreditCustomer? = null
    var cards: List<CircleSavedCard>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> customer = nullableCircleCreditCustomerAdapter.fromJson(reader)
        1 -> cards = nullableListOfCircleSavedCardAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SavedCardsResponse(
        customer = customer,
        cards = cards
    )
  }

  public override fun toJson(writer: JsonWriter, value: SavedCardsResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("customer")
    nullableCircleCreditCustomerAdapter.toJson(writer, value.customer)
    writer.name("cards")
    nullableListOfCircleSavedCardAdapter.toJson(writer, value.cards)
    writer.endObject()
  }
}
