/*
 * No-op action object, usable wherever a () -> Unit callback is needed.
 */
package com.cylelio.editprofilepresentation

object PreviewAction1 : () -> Unit {
    override fun invoke() {
    }
}
