package com.cylelio.common

import android.util.Patterns

private const val PHONE_DIGITS = 8
private const val PASSWORD_MIN_LENGTH = 6

fun checkEmailValidation(email: String): Boolean =
    email.isNotBlank() && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()

/**
 * A local number without the country code: exactly eight digits.
 */
fun checkPhoneValidation(phone: String): Boolean =
    phone.length == PHONE_DIGITS && phone.all { it.isDigit() }

fun String.checkPasswordValidation(): Boolean = length >= PASSWORD_MIN_LENGTH

fun checkPasswordMatch(password: String, confirmPassword: String): Boolean =
    password == confirmPassword

/**
 * True when a required field is still missing, that is empty or only spaces.
 */
fun checkRequired(text: String): Boolean = text.isBlank()
