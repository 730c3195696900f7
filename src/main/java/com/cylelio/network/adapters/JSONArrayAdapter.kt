/*
 * Moshi adapter that turns a JSON array into an org.json JSONArray and back, sending conversion
 * errors to the crash logger instead of throwing them.
 */
package com.cylelio.network.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import com.lorsanex.crashlytics.CrashLogger
import okio.Buffer
import org.json.JSONArray
import org.json.JSONException

class JSONArrayAdapter(private val crashLogger: CrashLogger) {

    @FromJson
    fun fromJson(reader: JsonReader): JSONArray? {
        // readJsonValue consumes the whole value, so anything that is not an array, JSON null
        // included, casts to null and the method returns null.
        val list: ArrayList<*>? = reader.readJsonValue() as? ArrayList<*>
        return list?.let {
            try {
                JSONArray(it)
            } catch (exception: JSONException) {
                crashLogger.log(exception)
                null
            }
        }
    }

    @ToJson
    fun toJson(writer: JsonWriter, value: JSONArray?) {
        if (value != null) {
            writer.value(Buffer().writeUtf8(value.toString()))
        }
    }
}
