/*
 * Moshi adapter that turns a JSON object into an org.json JSONObject, logging a JSONException and
 * returning null rather than failing the parse.
 */
package com.cylelio.network.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import com.lorsanex.crashlytics.CrashLogger
import okio.Buffer
import org.json.JSONException
import org.json.JSONObject

class JSONObjectAdapter(private val crashLogger: CrashLogger) {

    @FromJson
    fun fromJson(reader: JsonReader): JSONObject? {
        // Numbers come out of readJsonValue as Double, so they reach the JSONObject in that form.
        val map: Map<*, *>? = reader.readJsonValue() as? Map<*, *>
        return map?.let {
            try {
                JSONObject(it)
            } catch (exception: JSONException) {
                crashLogger.log(exception)
                null
            }
        }
    }

    @ToJson
    fun toJson(writer: JsonWriter, value: JSONObject?) {
        if (value != null) {
            // The object's text goes into the output as raw JSON, and a null value writes nothing.
            writer.value(Buffer().writeUtf8(value.toString()))
        }
    }
}
