/*
 * Converts a JSON array of sections into typed section models, choosing the Moshi adapter by each
 * object's contentType string. Product promotion, banner and recent-item sections become their
 * matching models, and any other content type is dropped. The adapters are built once on the
 * shared Moshi instance and reused for every call.
 */
package com.cylelio.sectionsAppservices.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.cylelio.models.CircleConstants
import com.cylelio.models.SectionBannersModel
import com.cylelio.models.SectionProductsModel

import java.io.IOException

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import com.cylelio.models.RecentOrderProductModel

internal object SectionsParser {

    /**
     * addLast places the reflection-based Kotlin factory after any other factories, so it handles
     * only types that no earlier adapter claims.
     */
    private val moshi = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()

    private val recentOrderSectionAdapter: JsonAdapter<RecentOrderProductModel> =
        moshi.adapter(RecentOrderProductModel::class.java)

    private val productsSectionAdapter: JsonAdapter<SectionProductsModel> = moshi.adapter(SectionProductsModel::class.java)
    private val bannerSectionAdapter: JsonAdapter<SectionBannersModel> = moshi.adapter(SectionBannersModel::class.java)

    @Throws(IOException::class, JSONException::class)
    fun parseSections(jsonArray: JSONArray?): List<Any> {
        // A null or empty array returns an empty list before any parsing work is done.
        if (jsonArray == null || jsonArray.length() == 0) {
            return emptyList()
        }
        val list = mutableListOf<Any>()
        for (i in 0 until jsonArray.length()) {
            val sectionJson = jsonArray[i]
            // Entries that are not JSON objects, such as strings or nested arrays, are skipped
            // without notice.
            if (sectionJson is JSONObject) {
                try {
                    // Sections with an unknown content type are skipped
                    when (sectionJson.getString("contentType")) {
                        CircleConstants.SectionsTypes.PRODUCT_PROMOTION.type -> {
                            // The org.json object is turned back into text because Moshi adapters
                            // read JSON strings, not JSONObject instances.
                            val model = productsSectionAdapter.fromJson(sectionJson.toString())
                            // fromJson returns null when the input is a JSON null, and such
                            // results are left out of the list.
                            model?.let {
                                list.add(model)
                            }
                        }
                        CircleConstants.SectionsTypes.BANNERS.type -> {
                            val model = bannerSectionAdapter.fromJson(sectionJson.toString())
                            model?.let {
                                list.add(model)
                            }
                        }
                        CircleConstants.SectionsTypes.RECENT_ITEMS.type -> {
                            val model = recentOrderSectionAdapter.fromJson(sectionJson.toString())
                            model?.let {
                                list.add(model)
                            }
                        }
                    }
                } catch (e: JsonDataException) {
                    // A section whose fields do not fit its model is logged and skipped, and the
                    // loop goes on with the next array entry.
                    e.printStackTrace()
                }
            }
        }
        return list
    }
}
