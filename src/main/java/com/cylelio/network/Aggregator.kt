/*
 * Turns Retrofit responses into ResultModel values. A failure gets a message parsed from the JSON
 * error body, and its status code is checked first so a logout or server-error event can be
 * broadcast.
 */
package com.cylelio.network

import com.cylelio.network.di.NetworkComponent
import com.cylelio.network.model.ResultModel
import com.cylelio.scopes.ComponentHolder
import com.cylelio.systemevents.SystemGlobalEvents

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Response

fun <T> Response<T>.result(): ResultModel<T> {
    return when {
        // A successful status with a null body also becomes a Failure, which then carries a 2xx
        // code.
        !this.isSuccessful -> fromErrorResponse(this.code(), formatErrorBody(this.errorBody()))
        this.body() == null -> fromErrorResponse(this.code(), formatErrorBody(this.errorBody()))
        else -> ResultModel.Success(this.body()!!)
    }
}

fun formatErrorBody(errorBody: ResponseBody?): String {
    return try {
        val responseBody = errorBody?.string() ?: ""
        // A null or unparsable body makes JSONObject throw, so control falls through to the logged
        // generic message.
        val jsonObject = JSONObject(responseBody)
        if (!jsonObject.isNull("error_description")) {
            jsonObject.getString("error_description")
        } else {
            "${jsonObject.getString("title")}\n \n${jsonObject.getString("details")}"
        }
    } catch (e: Throwable) {
        // single() needs exactly one registered NetworkComponent; otherwise it throws from inside
        // this catch.
        ComponentHolder.components.filterIsInstance<NetworkComponent>()
            .single().crashLogger().log(e)
        "Oops. Something went wrong, please try again later" //TODO: move to string
    }
}

fun fromErrorResponse(code: Int, message: String): ResultModel.Failure {
    checkForceLogTheUserOut(code)
    checkInternalServerError(code)
    return ResultModel.Failure(code, Throwable(message))
}

fun checkForceLogTheUserOut(code: Int) {
    if (code == NetworkStatus.UNAUTHORIZED) {
        SystemGlobalEvents.FORCE_LOGOUT_EVENT.tryEmit(System.currentTimeMillis())
    }
}

fun checkInternalServerError(code: Int) {
    if (code == NetworkStatus.INTERNAL_SERVER_ERROR) {
        SystemGlobalEvents.SERVER_ERROR_EVENT.tryEmit(System.currentTimeMillis())
    }
}
