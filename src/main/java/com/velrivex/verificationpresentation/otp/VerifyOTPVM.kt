package com.velrivex.verificationpresentation.otp

/**
 * HTTP 409 Conflict, the status this file names as duplicate user.
 */
private const val DUPLICATE_USER_STATUS_CODE = 409
