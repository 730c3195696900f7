/*
 * Gathers request header names, the no-cache header value and paging settings: 20 items per page,
 * with pagination type "page". These are compile-time constants, so callers inline their values.
 */
package com.cylelio.network

object NetworkConstants {
    const val CONTENT_TYPE_JSON = "application/json"
    const val ACCESS_TOKEN_HEADER_KEY = "a"
    const val PLATFORM_HEADER_KEY = "platform"
    const val CONTENT_HEADER_KEY = "Content-Type"
    const val LOCALE_HEADER_NAME = "locale"
    const val COUNTRY_HEADER_KEY = "cid"
    const val CACHE_CONTROL_HEADER_KEY = "Cache-Control"
    const val VERSION_HEADER_KEY = "version"
    const val SESSION_ID = "session-id"
    const val LOCATION_LAT = "location-lat"
    const val LOCATION_LONG = "location-long"
    const val AUTHORIZATION = "Authorization"
    const val APP_VERSION = "app-version"
    const val APP_VERSION_NAME = "app-version_name"
    const val DEVICE_ID = "device-id"
    const val VERTICAL_ID = "vertical-id"

    const val NO_CACHE = "no-cache"
    const val PAGE_SIZE = 20
    const val PAGINATION_TYPE = "page"
}
