/*
 * Groups a customer's contact, locale and identity details as an immutable value.
 */
package com.cylelio.marketing.data.model

/**
 * Only the two date fields accept null, and every field must be supplied.
 */
data class ProfileAnalyticsData(
    val email: String,
    val phone: String,
    val fullName: String,
    val language: String,
    val customerId: String,
    val countryCode: String,
    val lastOrderDate: String?,
    val lastLoginDate: String?
)
