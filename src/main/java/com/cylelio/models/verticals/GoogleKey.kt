/*
 * Defines three constants, one primary and two numbered secondary ones, with no extra data.
 */
package com.cylelio.models.verticals

enum class GoogleKey {
    PRIMARY,
    SECONDARY1,
    SECONDARY2,
}
