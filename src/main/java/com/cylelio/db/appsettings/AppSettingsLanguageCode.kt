/*
 * Maps the two supported language codes to enum values; from() throws NoSuchElementException for
 * any other code.
 */
package com.cylelio.db.appsettings

enum class AppSettingsLanguageCode(val code: String) {
    EN("en"),
    AR("ar");

    companion object {
        fun from(code: String): AppSettingsLanguageCode =
            AppSettingsLanguageCode.values().first { it.code == code }
    }
}
