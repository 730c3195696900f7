/*
 * Retrofit endpoints for the customer record at api/customers (read, replace, delete) and its
 * wished-SKU list. Each call returns the raw Response, so callers check the status code
 * themselves.
 */
package com.cylelio.userservices.data

import com.cylelio.models.customer.ProfileModel
import com.cylelio.models.product.Sku
import io.reactivex.Observable
import org.json.JSONObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT

interface UserAPIInterface {

    @PUT("api/customers")
    suspend fun editProfile(@Body addressDetails: JSONObject): Response<ProfileModel>

    /**
     * This is the only call that is not suspend; it emits through an RxJava Observable instead.
     */
    @GET("api/customers/wished-skus")
    fun fetchWaitList(): Observable<Response<List<Sku>>>

    @GET("api/customers")
    suspend fun getProfile(): Response<ProfileModel>

    @DELETE("api/customers")
    suspend fun deleteUser(): Response<Unit>
}
