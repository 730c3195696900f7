/*
 * Adds a shared set of headers to every outgoing OkHttp request before passing it down the chain.
 * The values come from app settings, the location and verticals caches, the temporary token cache
 * and the companion fields. All of them are read when each request is sent, so later changes apply
 * to the next call without rebuilding the client.
 */
package com.cylelio.network.interceptor

import com.cylelio.db.VerticalsCache
import com.cylelio.db.appsettings.AppSettingsStorage
import com.cylelio.db.location.LocationCache
import com.cylelio.models.customer.TokenModel
import com.cylelio.network.TempTokenCache
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Interceptor that adds all default headers to a request.
 */
public class ServiceInterceptor(
  private val appSettingsStorage: AppSettingsStorage,
  private val deviceId: String?,
  private val versionNumber: String,
  private val versionName: String
) : Interceptor {

  @Throws(IOException::class)
  override fun intercept(chain: Interceptor.Chain): Response {
    val request: Request = chain.request()
    // newBuilder keeps the caller's headers, and addHeader appends rather than replaces, so a
    // header the caller already set is sent twice.
    val builder: Request.Builder = request.newBuilder()
        .addHeader("Cache-Control", "no-cache")
        .addHeader("a",
            "AgSB9ASB8QDvAHYAu9nfvB+KcbWTlCOXqpJ7RzhXlQqrUugakJZkNo4e0YUAAAFq")
        .addHeader("version", API_VERSION)
        .addHeader("cid", appSettingsStorage.getCountryId())
        .addHeader("platform", "android")
        .addHeader("Content-Type", "application/json")
        .addHeader("app-version", versionNumber)
        .addHeader("app-version_name", versionName)
        .addHeader("device-id", deviceId ?: "")
        .addHeader("locale", appSettingsStorage.language.code)
        .addHeader("location-lat", LocationCache.getLatAsString())
        .addHeader("location-long", LocationCache.getLngAsString())

    val tokenModel: TokenModel? = TempTokenCache.tempTokenModel
    // The token is left off for the password reset and token endpoints, matched on the exact URL
    // path. If the session id below also applies, the request carries two Authorization headers.
    if (tokenModel?.accessToken?.isNotBlank() == true &&
        request.url.toUrl().path !in excludedEndpoints) {
      builder.addHeader("Authorization", "Bearer ${TempTokenCache.tempTokenModel?.accessToken
          ?: ""}")
    }

    // Add the session id as bearer token unless the endpoint is excluded.

    appSettingsStorage.getSessionId()
        ?.takeIf { it.isNotBlank() && request.url.toUrl().path !in excludedEndpoints }
        ?.apply { builder.addHeader("Authorization", "Bearer $this") }

    // addHeader returns the builder, so removeHeader runs only when there is no guest session, and
    // it strips any session-id the caller set.
    appSettingsStorage.getGuestUserSession()?.let { builder.addHeader("session-id", it) }
        ?: builder.removeHeader("session-id")
    // The verticals endpoint itself is sent without a vertical-id.
    if (VerticalsCache.currentVertical.value != null && request.url.toUrl().path !=
        "/circle-app/api/verticals") {
      builder.addHeader("vertical-id", VerticalsCache.currentVertical.value!!.id!!)
    }
    adid?.let { builder.addHeader("adid", it) }
    googlePlayServicesId?.let { builder.addHeader("gps_adid", it) }
    return chain.proceed(builder.build())
  }

  public companion object {

    /**
     * Static and mutable, read on every request; while null, the matching header is left out.
     */
    var adid: String? = null

    var googlePlayServicesId: String? = null
  }
}

private const val API_VERSION: String = "1.30"

private val excludedEndpoints: Set<String> = setOf("/circle-app/api/customers/password/reset",
    "/circle-app/oauth/token")
