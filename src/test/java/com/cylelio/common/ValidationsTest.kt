/*
 * Pins the input rules of the common validation helpers with accepted and rejected samples for
 * email, phone, password and required fields.
 */
package com.cylelio.common

import android.app.Application
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ValidationsTest {

    @Test
    fun emailNeedsAUserAndADomain() {
        assertTrue(checkEmailValidation("user@mail.example"))
        assertFalse(checkEmailValidation("user.mail.example"))
        assertFalse(checkEmailValidation("user@"))
        // A blank string fails like a malformed address.
        assertFalse(checkEmailValidation(" "))
    }

    @Test
    fun phoneIsEightDigitsWithoutCountryCode() {
        // Exactly eight digits pass; seven digits, nine digits, a letter, or a leading plus sign
        // all fail.
        assertTrue(checkPhoneValidation("12345678"))
        assertFalse(checkPhoneValidation("1234567"))
        assertFalse(checkPhoneValidation("123456789"))
        assertFalse(checkPhoneValidation("1234567a"))
        assertFalse(checkPhoneValidation("+9651234"))
    }

    @Test
    fun passwordNeedsSixCharactersAndBothEntriesMustMatch() {
        // Six characters is the lowest accepted length, so five fails.
        assertTrue("secret".checkPasswordValidation())
        assertFalse("short".checkPasswordValidation())
        assertTrue(checkPasswordMatch("secret1", "secret1"))
        // The match is case-sensitive.
        assertFalse(checkPasswordMatch("secret1", "Secret1"))
    }

    @Test
    fun requiredFieldIsMissingWhenBlank() {
        // checkRequired returns true when the field is missing, and whitespace alone counts as
        // missing.
        assertTrue(checkRequired(""))
        assertTrue(checkRequired("   "))
        assertFalse(checkRequired("Home"))
    }
}
