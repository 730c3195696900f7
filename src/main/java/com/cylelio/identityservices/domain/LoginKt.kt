/*
 * Converts a TokenModel into a TokenEntity.
 */
package com.cylelio.identityservices.domain

import com.cylelio.db.entities.TokenEntity
import com.cylelio.models.customer.TokenModel

/**
 * A null accessToken or fullName becomes an empty string; email and mobile are copied as they are.
 */
fun TokenModel.toEntity(): TokenEntity = TokenEntity(
    accessToken = accessToken.orEmpty(),
    email = email,
    mobile = mobile,
    fullName = fullName.orEmpty(),
)
