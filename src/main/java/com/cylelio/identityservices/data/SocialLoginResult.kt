/*
 * Outcome of a social sign-in: Success carries the TokenModel, and Error carries nothing.
 */
package com.cylelio.identityservices.data

import com.cylelio.models.customer.TokenModel

sealed class SocialLoginResult {
    data class Success(val user: TokenModel) : SocialLoginResult()

    data object Error : SocialLoginResult()
}
