/*
 * Updates the user's full name by wrapping it in a JSON object and sending it to the repository,
 * which returns the resulting profile.
 */
package com.cylelio.userservices.domain

import com.cylelio.models.customer.ProfileModel

import org.json.JSONException
import org.json.JSONObject

class UpdateProfileUseCase(
  private val userRepository: UserRepository
) {
  @Throws(JSONException::class)
  suspend fun execute(fullName: String): ProfileModel {
    return userRepository.updateProfile(formatUserJson(fullName))
  }

  @Throws(JSONException::class)
  private fun formatUserJson(fullName: String): JSONObject {
    val jsonObject = JSONObject()
    // fullName is the only key sent.
    jsonObject.put("fullName", fullName)
    return jsonObject
  }
}
