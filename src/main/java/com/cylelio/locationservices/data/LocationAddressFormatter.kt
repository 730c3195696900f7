/*
 * Builds a one-line address from a reverse-geocoding results array by pulling out named component
 * types and joining them with commas. format calls extract once per type in a fixed order:
 * premise, route, neighborhood, then sublocality or else locality, then country. Any type that is
 * not found is skipped.
 */
package com.cylelio.locationservices.data

import org.json.JSONArray
import org.json.JSONObject

object LocationAddressFormatter {

    private const val PREMISE = "premise"
    private const val ROUTE = "route"
    private const val NEIGHBORHOOD = "neighborhood"
    private const val LOCALITY = "locality"
    private const val SUB_LOCALITY = "sublocality"
    private const val COUNTRY = "country"

    fun format(availableAddresses: JSONArray) : String{
        val res = mutableListOf<String>()

        val premise = extract(PREMISE, availableAddresses)
        if (premise != null)
            res.add(premise)

        val route = extract(ROUTE, availableAddresses)
        if (route != null)
            res.add(route)

        val neighborhood = extract(NEIGHBORHOOD, availableAddresses)
        if (neighborhood != null)
            res.add(neighborhood)

        val locality = extract(LOCALITY, availableAddresses)
        val sublocality = extract(SUB_LOCALITY, availableAddresses)

        // Sublocality wins over locality, and an empty sublocality also falls back to locality.
        // Other parts are added even when their text is empty.
        if (!sublocality.isNullOrEmpty())
            res.add(sublocality)
        else if (locality != null)
            res.add(locality)

        val country = extract(COUNTRY, availableAddresses)
        if(country != null)
            res.add(country)

        // If only route "Main St" and country "Spain" are found, the result is "Main St, Spain".
        // If nothing is found, it is an empty string.
        return res.joinToString(", "){it}
    }


    /**
     * Scans every result and every component, and keeps the long_name of the last component whose
     * types list holds the requested type, so a later match overrides an earlier one. The break
     * only ends the scan of that one component's types. Returns null when nothing matches. The
     * JSON getters throw if a result lacks address_components or a matching component lacks types
     * or long_name.
     */
    internal fun extract(typeToExtract: String, availableAddresses: JSONArray): String? {
        var res : String? = null

        for (j in 0 until availableAddresses.length()) {
            val currentRes = availableAddresses[j] as JSONObject

            val addressComponents = currentRes.getJSONArray("address_components")
            for (i in 0 until addressComponents.length()) {

                val anAddressComponent = addressComponents[i] as JSONObject
                val components = anAddressComponent.getJSONArray("types")
                for (k in 0 until components.length()) {
                    val component = components.getString(k)

                    if (component == typeToExtract){
                         res = anAddressComponent.getString("long_name")
                        break
                    }
                }
            }
        }

        return res
    }

}
