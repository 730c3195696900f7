/*
 * Converts order details between JSON objects and OrderDetailsModel with Moshi, handing each
 * property to a delegate adapter built once per adapter instance. fromJson reads the fields into
 * nullable locals in any order, skips unknown keys, and then checks that every required field was
 * seen. A bit mask records whether "freeDelivery" appeared. That mask decides whether the model is
 * built through its plain constructor or through a reflectively found defaults-aware constructor,
 * whose lookup is cached in constructorRef. toJson writes all fifteen properties back in one fixed
 * order.
 */
package com.cylelio.models.orders

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.cylelio.models.cart.CouponDiscount
import com.cylelio.models.cart.OrderLine
import com.cylelio.models.followstores.StoreModel
import java.lang.reflect.Constructor

class OrderDetailsModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OrderDetailsModel>() {
  /**
   * The position of each key here is the index that selectName returns in fromJson, so reordering
   * this list means renumbering the when branches. Matching is exact and case-sensitive, so a
   * payload must spell "deliveryinfo" in lowercase to be read.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "total",
      "grandTotal", "orderLines", "store", "purchaseOrder", "referenceNumber", "status",
      "estimatedDeliveryDate", "shippingFees", "refund", "discount", "deliveryinfo", "freeDelivery",
      "statusPhase")

  /**
   * Shared by id, referenceNumber and estimatedDeliveryDate; a JSON null for any of them throws
   * rather than producing a null String.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Shared by total, grandTotal, shippingFees and refund, each of which treats a JSON null as an
   * error.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "total")

  private val listOfOrderLineAdapter: JsonAdapter<List<OrderLine>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OrderLine::class.java), emptySet(),
      "orderLines")

  private val storeModelAdapter: JsonAdapter<StoreModel> = moshi.adapter(StoreModel::class.java,
      emptySet(), "store")

  private val purchaseOrderAdapter: JsonAdapter<PurchaseOrder> =
      moshi.adapter(PurchaseOrder::class.java, emptySet(), "purchaseOrder")

  private val storeOrderStatusAdapter: JsonAdapter<StoreOrderStatus> =
      moshi.adapter(StoreOrderStatus::class.java, emptySet(), "status")

  /**
   * Built by the same lookup as a non-null adapter, but fromJson lets its null result through, so
   * a JSON null for "discount" leaves the field null instead of throwing.
   */
  private val nullableCouponDiscountAdapter: JsonAdapter<CouponDiscount?> =
      moshi.adapter(CouponDiscount::class.java, emptySet(), "discount")

  private val nullableDeliveryTimeInfoAdapter: JsonAdapter<DeliveryTimeInfo?> =
      moshi.adapter(DeliveryTimeInfo::class.java, emptySet(), "deliveryinfo")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "freeDelivery")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "statusPhase")

  /**
   * Filled lazily the first time a payload lacks "freeDelivery". The volatile write publishes the
   * lookup to other threads; two threads racing may each do the lookup, and the last write wins.
   */
  @Volatile
  private var constructorRef: Constructor<OrderDetailsModel>? = null

  /**
   * Returns the label "GeneratedJsonAdapter(OrderDetailsModel)", which is 38 characters, within
   * the 39 reserved.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("OrderDetailsModel").append(')') }

  /**
   * Requires the reader to be positioned at the start of an object and leaves it just past the
   * matching end. A key that appears twice keeps its last value.
   */
  override fun fromJson(reader: JsonReader): OrderDetailsModel {

    var total: Double? = null
    reader.beginObject()

    var id: String? = null
    var orderLines: List<OrderLine>? = null
    var store: StoreModel? = null
    var purchaseOrder: PurchaseOrder? = null
    var referenceNumber: String? = null
    var status: StoreOrderStatus? = null
    var estimatedDeliveryDate: String? = null
    var grandTotal: Double? = null
    var shippingFees: Double? = null
    var refund: Double? = null
    var discount: CouponDiscount? = null
    var deliveryinfo: DeliveryTimeInfo? = null
    var freeDelivery: Boolean = false
    var statusPhase: String? = null
    // All bits start set; only bit 13 (0x2000) is ever cleared, and only when "freeDelivery" is
    // read.
    var mask1 = -1
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a name not in the list.
      when (reader.selectName(options)) {
        0 -> { 
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
              "id", reader) }
        1 -> { 
          total = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total",
              "total", reader) }
        2 -> { 
          grandTotal = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("grandTotal",
              "grandTotal", reader) }
        3 -> { 
          orderLines = listOfOrderLineAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderLines",
              "orderLines", reader) }
        4 -> { 
          store = storeModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("store", "store",
              reader) }
        5 -> { 
          purchaseOrder = purchaseOrderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("purchaseOrder",
              "purchaseOrder", reader) }
        6 -> { 
          referenceNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("referenceNumber",
              "referenceNumber", reader) }
        7 -> { 
          status = storeOrderStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
              "status", reader) }
        8 -> { 
          estimatedDeliveryDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("estimatedDeliveryDate",
              "estimatedDeliveryDate", reader) }
        9 -> { 
          shippingFees = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shippingFees",
              "shippingFees", reader) }
        10 -> { 
          refund = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refund", "refund",
              reader) }
        11 -> { 
          // Unlike the required fields, discount, deliveryinfo and statusPhase accept an explicit
          // JSON null.
          discount = nullableCouponDiscountAdapter.fromJson(reader) }
        12 -> { 
          deliveryinfo = nullableDeliveryTimeInfoAdapter.fromJson(reader) }
        13 -> { 
          freeDelivery = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("freeDelivery",
              "freeDelivery", reader)

          // Clear the bit for "freeDelivery" so the model keeps the parsed value
          mask1 = mask1 and 0xffffdfff.toInt()
        }
        14 -> { 
          statusPhase = nullableStringAdapter.fromJson(reader) }
        -1 -> {
          // An unknown key is dropped together with its whole value, including any nested object
          // or array, so extra server fields do not break parsing.
          reader.skipName()
          reader.skipValue() }
      }

    }
    reader.endObject()

    // -8193 is -1 with bit 13 cleared (0xFFFFDFFF), which means "freeDelivery" was present.
    // Example: -1 and 0xFFFFDFFF gives -8193, so the plain constructor receives the parsed flag;
    // if the key was absent, the mask stays -1 and the else branch runs.
    if (mask1 == -8193) {
      return OrderDetailsModel(
          id = id ?: throw Util.missingProperty("id", "id", reader) ,
          total = total?.toDouble() ?: throw Util.missingProperty("total",
              "total", reader)  ,
          grandTotal = grandTotal?.toDouble() ?: throw Util.missingProperty("grandTotal",
              "grandTotal", reader)  ,
          orderLines = orderLines ?: throw Util.missingProperty("orderLines",
              "orderLines", reader) ,
          store = store ?: throw Util.missingProperty("store", "store", reader) ,
          purchaseOrder = purchaseOrder ?: throw Util.missingProperty("purchaseOrder",
              "purchaseOrder", reader) ,
          referenceNumber = referenceNumber ?: throw Util.missingProperty("referenceNumber",
              "referenceNumber", reader) ,
          status = status ?: throw Util.missingProperty("status", "status", reader) ,
          estimatedDeliveryDate = estimatedDeliveryDate ?: throw Util.missingProperty("estimatedDeliveryDate",
              "estimatedDeliveryDate", reader) ,
          shippingFees = shippingFees?.toDouble() ?: throw Util.missingProperty("shippingFees",
              "shippingFees", reader)  ,
          refund = refund?.toDouble() ?: throw Util.missingProperty("refund", "refund",
              reader)  ,
          discount = discount,
          deliveryinfo = deliveryinfo,
          freeDelivery = freeDelivery,
          statusPhase = statusPhase
      )
    } else {
      // The signature is the fifteen property types followed by an int mask and the marker class.
      // Both are needed to find the constructor that substitutes default values for parameters
      // whose mask bits are set.
      val localConstructorRef = this.constructorRef ?:
          OrderDetailsModel::class.java.getDeclaredConstructor(String::class.java,
          Double::class.java, Double::class.java, List::class.java, StoreModel::class.java,
          PurchaseOrder::class.java, String::class.java, StoreOrderStatus::class.java,
          String::class.java, Double::class.java, Double::class.java, CouponDiscount::class.java,
          DeliveryTimeInfo::class.java, Boolean::class.java, String::class.java, Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Required-field checks run here as well, so a missing id still fails before any reflection
      // call. mask1 is passed as -1, and the trailing null fills the marker slot.
      return localConstructorRef.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          total?.toDouble() ?: throw Util.missingProperty("total", "total", reader),
          grandTotal?.toDouble() ?: throw Util.missingProperty("grandTotal", "grandTotal", reader),
          orderLines ?: throw Util.missingProperty("orderLines", "orderLines", reader),
          store ?: throw Util.missingProperty("store", "store", reader),
          purchaseOrder ?: throw Util.missingProperty("purchaseOrder", "purchaseOrder", reader),
          referenceNumber ?: throw Util.missingProperty("referenceNumber", "referenceNumber",
              reader),
          status ?: throw Util.missingProperty("status", "status", reader),
          estimatedDeliveryDate ?: throw Util.missingProperty("estimatedDeliveryDate",
              "estimatedDeliveryDate", reader),
          shippingFees?.toDouble() ?: throw Util.missingProperty("shippingFees", "shippingFees",
              reader),
          refund?.toDouble() ?: throw Util.missingProperty("refund", "refund", reader),
          discount,
          deliveryinfo,
          freeDelivery,
          statusPhase,
          mask1,
          null
      )
    }
  }

  /**
   * The adapter does not accept a null model itself; callers that need nullable output must wrap
   * it with nullSafe(), as the message says.
   */
  override fun toJson(writer: JsonWriter, value: OrderDetailsModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written on each call, in the same order as the options list. Nullable
    // fields go through their nullable adapters, so a null discount, deliveryinfo or statusPhase
    // is written as a JSON null value.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("total")
    doubleAdapter.toJson(writer, value.total)
    writer.name("grandTotal")
    doubleAdapter.toJson(writer, value.grandTotal)
    writer.name("orderLines")
    listOfOrderLineAdapter.toJson(writer, value.orderLines)
    writer.name("store")
    storeModelAdapter.toJson(writer, value.store)
    writer.name("purchaseOrder")
    purchaseOrderAdapter.toJson(writer, value.purchaseOrder)
    writer.name("referenceNumber")
    stringAdapter.toJson(writer, value.referenceNumber)
    writer.name("status")
    storeOrderStatusAdapter.toJson(writer, value.status)
    writer.name("estimatedDeliveryDate")
    stringAdapter.toJson(writer, value.estimatedDeliveryDate)
    writer.name("shippingFees")
    doubleAdapter.toJson(writer, value.shippingFees)
    writer.name("refund")
    doubleAdapter.toJson(writer, value.refund)
    writer.name("discount")
    nullableCouponDiscountAdapter.toJson(writer, value.discount)
    writer.name("deliveryinfo")
    nullableDeliveryTimeInfoAdapter.toJson(writer, value.deliveryinfo)
    writer.name("freeDelivery")
    booleanAdapter.toJson(writer, value.freeDelivery)
    writer.name("statusPhase")
    nullableStringAdapter.toJson(writer, value.statusPhase)
    writer.endObject()
  }
}
