/*
 * Converts PurchaseOrder objects to and from JSON objects with eleven named keys, using Moshi.
 * Each key is read or written through a per-type delegate adapter, which is fetched from the Moshi
 * instance once when this adapter is built. Reading stores each value in a local nullable
 * variable. It then builds the order with the plain constructor, or, when the customer key was
 * absent, with a reflected constructor that applies defaults chosen by a bit mask. Writing names
 * every key in a fixed order.
 */
package com.cylelio.models.orders

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.cylelio.models.cart.Customer
import java.lang.reflect.Constructor

class PurchaseOrderJsonAdapter(moshi: Moshi) : JsonAdapter<PurchaseOrder>() {
  /**
   * The key order here fixes the indices that selectName returns, from 0 for id through 10 for
   * paymentSummaries, and these must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "submitDate", "total",
      "referenceNumber", "shipment", "customer", "shippingFees", "totalItemsCount",
      "effectivePayment", "paymentMethodsLocalizedLabel", "paymentSummaries")

  /**
   * Shared by id, submitDate and referenceNumber, all of which must be non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Serves both total and shippingFees.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "total")

  private val shipmentAdapter: JsonAdapter<Shipment> = moshi.adapter(Shipment::class.java,
      emptySet(), "shipment")

  /**
   * Lets a JSON null for customer pass through as null instead of throwing.
   */
  private val nullableCustomerAdapter: JsonAdapter<Customer?> = moshi.adapter(Customer::class.java,
      emptySet(), "customer")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "totalItemsCount")

  private val effectivePaymentAdapter: JsonAdapter<EffectivePayment> =
      moshi.adapter(EffectivePayment::class.java, emptySet(), "effectivePayment")

  /**
   * Used only for paymentMethodsLocalizedLabel, the one string property that accepts null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "paymentMethodsLocalizedLabel")

  /**
   * Built for the parameterized type List<ExtraPaymentSummary>, so each element goes through the
   * adapter Moshi supplies for that element class.
   */
  private val listOfExtraPaymentSummaryAdapter:
      JsonAdapter<List<ExtraPaymentSummary>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ExtraPaymentSummary::class.java),
      emptySet(), "paymentSummaries")

  /**
   * Caches the reflected defaults constructor after its first lookup. Volatile makes the cached
   * reference visible across threads, and a race between threads only repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<PurchaseOrder>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("PurchaseOrder").append(')') }

  override fun fromJson(reader: JsonReader): PurchaseOrder {
    var id: String? = null
    var submitDate: String? = null
    var total: Double? = null
    var referenceNumber: String? = null
    var shipment: Shipment? = null
    var customer: Customer? = null
    var shippingFees: Double? = null
    var totalItemsCount: Int? = null
    var effectivePayment: EffectivePayment? = null
    var paymentMethodsLocalizedLabel: String? = null
    var paymentSummaries: List<ExtraPaymentSummary>? = null
    // Starts with every bit set. Bit 5 (0x20) stands for the customer parameter and is cleared
    // once the customer key is read, so a bit still set later asks for that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown keys are skipped together with their values, so extra fields in the payload
          // are ignored.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A key present with a JSON null fails here with unexpectedNull. A key that is absent
          // instead fails later with missingProperty. If a key repeats, its last value wins.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          submitDate = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("submitDate", "submitDate", reader)
        }
        2 -> {
          total = doubleAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("total", "total", reader)
        }
        3 -> {
          referenceNumber = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("referenceNumber", "referenceNumber", reader)
        }
        4 -> {
          shipment = shipmentAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("shipment", "shipment", reader)
        }
        5 -> {
          customer = nullableCustomerAdapter.fromJson(reader)
          // Bit 5 is cleared even when the value read is null, so an explicit null customer is
          // kept rather than replaced by the default.
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          shippingFees = doubleAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("shippingFees", "shippingFees", reader)
        }
        7 -> {
          totalItemsCount = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("totalItemsCount", "totalItemsCount", reader)
        }
        8 -> {
          effectivePayment = effectivePaymentAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("effectivePayment", "effectivePayment", reader)
        }
        9 -> {
          // No mask bit is involved, so an absent label simply stays null.
          paymentMethodsLocalizedLabel = nullableStringAdapter.fromJson(reader)
        }
        10 -> {
          paymentSummaries = listOfExtraPaymentSummaryAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("paymentSummaries", "paymentSummaries", reader)
        }
        else -> { }
      }
    }
    reader.endObject()
    // Example: when customer appears, mask0 goes from -1 to -1 with 0x20 cleared, which is -33,
    // equal to 0xffffffdf, so the direct constructor runs. When customer is absent, mask0 stays -1
    // and the reflective branch runs instead.
    if (mask0 == 0xffffffdf.toInt()) {
      return PurchaseOrder(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        submitDate = submitDate ?: throw Util.missingProperty("submitDate", "submitDate", reader),
        total = total ?: throw Util.missingProperty("total", "total", reader),
        referenceNumber = referenceNumber ?: throw Util.missingProperty("referenceNumber",
            "referenceNumber", reader),
        shipment = shipment ?: throw Util.missingProperty("shipment", "shipment", reader),
        customer = customer,
        shippingFees = shippingFees ?: throw Util.missingProperty("shippingFees", "shippingFees",
            reader),
        totalItemsCount = totalItemsCount ?: throw Util.missingProperty("totalItemsCount",
            "totalItemsCount", reader),
        effectivePayment = effectivePayment ?: throw Util.missingProperty("effectivePayment",
            "effectivePayment", reader),
        paymentMethodsLocalizedLabel = paymentMethodsLocalizedLabel,
        paymentSummaries = paymentSummaries ?: throw Util.missingProperty("paymentSummaries",
            "paymentSummaries", reader)
      )
    } else {
      // The lookup lists the eleven property types followed by an Int mask and the
      // DefaultConstructorMarker class, which is the signature Kotlin uses for constructors with
      // default arguments. The result is stored in constructorRef for later calls.
      val localConstructor: Constructor<PurchaseOrder> = this.constructorRef ?:
          PurchaseOrder::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Double::class.javaPrimitiveType, String::class.java,
          Shipment::class.java, Customer::class.java, Double::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, EffectivePayment::class.java, String::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // Required values are still checked here, so a missing required key throws before any
      // construction. mask0 arrives with bit 5 set, which makes customer take its declared
      // default.
      val result = localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          submitDate ?: throw Util.missingProperty("submitDate", "submitDate", reader),
          total ?: throw Util.missingProperty("total", "total", reader),
          referenceNumber ?: throw Util.missingProperty("referenceNumber", "referenceNumber",
              reader),
          shipment ?: throw Util.missingProperty("shipment", "shipment", reader),
          customer,
          shippingFees ?: throw Util.missingProperty("shippingFees", "shippingFees", reader),
          totalItemsCount ?: throw Util.missingProperty("totalItemsCount", "totalItemsCount",
              reader),
          effectivePayment ?: throw Util.missingProperty("effectivePayment", "effectivePayment",
              reader),
          paymentMethodsLocalizedLabel,
          paymentSummaries ?: throw Util.missingProperty("paymentSummaries", "paymentSummaries",
              reader),
          mask0,
          /* DefaultConstructorMarker */ null)
      return result
    }
  }

  override fun toJson(writer: JsonWriter, value: PurchaseOrder?) {
    // A null order is rejected here. Callers who need null output must wrap this adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("submitDate")
    stringAdapter.toJson(writer, value.submitDate)
    writer.name("total")
    doubleAdapter.toJson(writer, value.total)
    writer.name("referenceNumber")
    stringAdapter.toJson(writer, value.referenceNumber)
    writer.name("shipment")
    shipmentAdapter.toJson(writer, value.shipment)
    writer.name("customer")
    // A null customer, and likewise a null label below, goes through the writer's null handling,
    // so whether the key appears depends on the writer's serializeNulls setting.
    nullableCustomerAdapter.toJson(writer, value.customer)
    writer.name("shippingFees")
    doubleAdapter.toJson(writer, value.shippingFees)
    writer.name("totalItemsCount")
    intAdapter.toJson(writer, value.totalItemsCount)
    writer.name("effectivePayment")
    effectivePaymentAdapter.toJson(writer, value.effectivePayment)
    writer.name("paymentMethodsLocalizedLabel")
    nullableStringAdapter.toJson(writer, value.paymentMethodsLocalizedLabel)
    writer.name("paymentSummaries")
    listOfExtraPaymentSummaryAdapter.toJson(writer, value.paymentSummaries)
    writer.endObject()
  }
}
