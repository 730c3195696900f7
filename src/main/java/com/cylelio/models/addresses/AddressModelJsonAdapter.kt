/*
 * Converts AddressModel to and from a JSON object with seventeen named members, using one Moshi
 * adapter per member type. fromJson reads members in any order and records in a bit mask which
 * ones appeared. It then builds the model through its ordinary constructor when every member
 * appeared, or otherwise through a cached reflective constructor that fills in the model's
 * defaults for the missing ones. toJson writes all seventeen members in a fixed order. The option
 * list, the when branches and the mask bits share one index order, so adding a member means
 * updating all three.
 */
package com.cylelio.models.addresses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.cylelio.models.Area
import com.cylelio.models.CityModel
import com.cylelio.models.GPSInfo
import java.lang.reflect.Constructor

class AddressModelJsonAdapter(moshi: Moshi) :
  JsonAdapter<AddressModel>() {

  /**
   * selectName returns a name's position in this list, so index 0 is area and index 16 is
   * simpleAddressFormatted. Bit n of the mask in fromJson belongs to index n.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("area", "id",
      "building", "extraDirections", "mobile", "addressName", "city", "apartmentOffice",
      "isDefault", "gpsInfo", "countryId", "canDeliverTo", "gmapsAddress", "block", "street",
      "floor", "simpleAddressFormatted")

  private val nullableAreaAdapter: JsonAdapter<Area?> = moshi.adapter(Area::class.java, emptySet(),
      "area")

  /**
   * This adapter is shared by every String member, such as building and street, not only id.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableMobileAdapter: JsonAdapter<Mobile?> = moshi.adapter(Mobile::class.java,
      emptySet(), "mobile")

  private val nullableCityModelAdapter: JsonAdapter<CityModel?> =
      moshi.adapter(CityModel::class.java, emptySet(), "city")

  /**
   * Uses the boxed Boolean type so that a JSON null can be read into isDefault and canDeliverTo.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isDefault")

  private val nullableGPSInfoAdapter: JsonAdapter<GPSInfo?> = moshi.adapter(GPSInfo::class.java,
      emptySet(), "gpsInfo")

  // Cached synthetic constructor that applies default values for absent fields
  @Volatile
  private var constructorRef: Constructor<AddressModel>? = null

  override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("AddressModel").append(')') 
  }

  override fun fromJson(reader: JsonReader): AddressModel {
    var area: Area? = null
    var id: String? = null
    var building: String? = null
    var extraDirections: String? = null
    var mobile: Mobile? = null
    var addressName: String? = null
    var city: CityModel? = null
    var apartmentOffice: String? = null
    var isDefault: Boolean? = null
    var gpsInfo: GPSInfo? = null
    var countryId: String? = null
    var canDeliverTo: Boolean? = null
    var gmapsAddress: String? = null
    var block: String? = null
    var street: String? = null
    var floor: String? = null
    var simpleAddressFormatted: String? = null
    // The mask starts with all 32 bits set, and each member that is read clears its own bit, so a
    // bit still set afterwards means that member never appeared. A member given as an explicit
    // JSON null still clears its bit, so it passes null instead of the default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // If a name appears twice, its value is read again and overwrites the earlier one. The mask
      // does not change, because that bit is already clear.
      when (reader.selectName(options)) {
        0 -> {
          area = nullableAreaAdapter.fromJson(reader)
          mask = mask and 0x00000001.inv()
        }
        1 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00000002.inv()
        }
        2 -> {
          building = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00000004.inv()
        }
        3 -> {
          extraDirections = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00000008.inv()
        }
        4 -> {
          mobile = nullableMobileAdapter.fromJson(reader)
          mask = mask and 0x00000010.inv()
        }
        5 -> {
          addressName = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00000020.inv()
        }
        6 -> {
          city = nullableCityModelAdapter.fromJson(reader)
          mask = mask and 0x00000040.inv()
        }
        7 -> {
          apartmentOffice = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00000080.inv()
        }
        8 -> {
          isDefault = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 0x00000100.inv()
        }
        9 -> {
          gpsInfo = nullableGPSInfoAdapter.fromJson(reader)
          mask = mask and 0x00000200.inv()
        }
        10 -> {
          countryId = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00000400.inv()
        }
        11 -> {
          canDeliverTo = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 0x00000800.inv()
        }
        12 -> {
          gmapsAddress = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00001000.inv()
        }
        13 -> {
          block = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00002000.inv()
        }
        14 -> {
          street = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00004000.inv()
        }
        15 -> {
          floor = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00008000.inv()
        }
        16 -> {
          simpleAddressFormatted = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00010000.inv()
        }
        -1 -> {
          // Names not in options give -1. Both the name and its value, including any nested object
          // or array, are skipped, so unknown members do not fail the parse.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only the low 17 bits can ever be cleared, so 0xfffe0000 means every member was present. For
    // example, JSON with only id and city leaves the mask at 0xffffffbd, which fails this test and
    // goes to the reflective path.
    if (mask == 0xfffe0000.toInt()) {
      // The JSON member gmapsAddress is passed as the googleAddress parameter, and toJson writes
      // it back under the same JSON name.
      return AddressModel(
          area = area,
           
          id = id,
           
          building = building,
           
          extraDirections = extraDirections,
           
          mobile = mobile,
           
          addressName = addressName,
           
          city = city,
           
          apartmentOffice = apartmentOffice,
           
          isDefault = isDefault,
           
          gpsInfo = gpsInfo,
           
          countryId = countryId,
           
          canDeliverTo = canDeliverTo,
           
          googleAddress = gmapsAddress,
           
          block = block,
           
          street = street,
           
          floor = floor,
           
          simpleAddressFormatted = simpleAddressFormatted)
    } else {
      // Some fields were absent: use the defaults constructor with the presence mask
      val localConstructor: Constructor<AddressModel> = this.constructorRef
          ?: AddressModel::class.java.getDeclaredConstructor(Area::class.java, String::class.java,
              String::class.java, String::class.java, Mobile::class.java, String::class.java,
              CityModel::class.java, String::class.java, Boolean::class.javaObjectType,
              GPSInfo::class.java, String::class.java, Boolean::class.javaObjectType,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

      // The arguments follow the parameter types listed above: the seventeen members, then the
      // mask, whose set bits tell the constructor which parameters to replace with their declared
      // defaults, then null for the marker parameter. Concurrent first calls may each look up the
      // constructor, and the last write to constructorRef wins.
      return localConstructor.newInstance(area, id, building, extraDirections, mobile, addressName,
          city, apartmentOffice, isDefault, gpsInfo, countryId, canDeliverTo, gmapsAddress, block,
          street, floor, simpleAddressFormatted, mask, null)
    }
  }

  /**
   * Writes every member, null ones included, in the order of options. Whether null members
   * actually appear in the output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: AddressModel?) {
    // A null model is rejected here; wrapping the adapter with nullSafe() makes it write JSON null
    // instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("area")
    nullableAreaAdapter.toJson(writer, value_.area)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("building")
    nullableStringAdapter.toJson(writer, value_.building)
    writer.name("extraDirections")
    nullableStringAdapter.toJson(writer, value_.extraDirections)
    writer.name("mobile")
    nullableMobileAdapter.toJson(writer, value_.mobile)
    writer.name("addressName")
    nullableStringAdapter.toJson(writer, value_.addressName)
    writer.name("city")
    nullableCityModelAdapter.toJson(writer, value_.city)
    writer.name("apartmentOffice")
    nullableStringAdapter.toJson(writer, value_.apartmentOffice)
    writer.name("isDefault")
    nullableBooleanAdapter.toJson(writer, value_.isDefault)
    writer.name("gpsInfo")
    nullableGPSInfoAdapter.toJson(writer, value_.gpsInfo)
    writer.name("countryId")
    nullableStringAdapter.toJson(writer, value_.countryId)
    writer.name("canDeliverTo")
    nullableBooleanAdapter.toJson(writer, value_.canDeliverTo)
    writer.name("gmapsAddress")
    nullableStringAdapter.toJson(writer, value_.googleAddress)
    writer.name("block")
    nullableStringAdapter.toJson(writer, value_.block)
    writer.name("street")
    nullableStringAdapter.toJson(writer, value_.street)
    writer.name("floor")
    nullableStringAdapter.toJson(writer, value_.floor)
    writer.name("simpleAddressFormatted")
    nullableStringAdapter.toJson(writer, value_.simpleAddressFormatted)
    writer.endObject()
  }
}
