/*
 * No-op String callback that ignores whatever full name it receives.
 */
package com.cylelio.editprofilepresentation

object PreviewFullNameHandler : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
