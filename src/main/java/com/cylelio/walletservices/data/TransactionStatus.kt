/*
 * States a transaction can be in, which Moshi matches by constant name.
 */
package com.cylelio.walletservices.data

enum class TransactionStatus {
    AVAILABLE,
    USED,
    EXPIRED,
}
