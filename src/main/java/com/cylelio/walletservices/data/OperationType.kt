/*
 * Kinds of wallet operation; Transaction stores operationType as a String, not this enum.
 */
package com.cylelio.walletservices.data

enum class OperationType {
    REFUND,
    PAYMENT,
    TOP_UP,
    REWARD,
    COMPENSATION,
}
