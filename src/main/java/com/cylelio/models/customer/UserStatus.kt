/*
 * Names the status values TokenModel compares its raw status string against.
 */
package com.cylelio.models.customer

enum class UserStatus {

    NOT_VERIFIED,
    INCOMPLETE
}
