/*
 * Another no-op () -> Unit object; invoking it has no effect at all.
 */
package com.cylelio.editprofilepresentation

object PreviewAction2 : () -> Unit {
    override fun invoke() {
    }
}
