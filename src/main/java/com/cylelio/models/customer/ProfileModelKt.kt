/*
 * Converts a ProfileModel to a cart Customer, turning a null fullName into "".
 */
@file:JvmName("ProfileModelKt")

package com.cylelio.models.customer

import com.cylelio.models.cart.Customer

fun ProfileModel.toCustomer() = Customer(
    id = id,
    email = email,
    fullName = fullName ?: "",
    mobile = mobile
)
