package com.velrivex.cartpresentationcompose

interface MinOrder {
    /**
     * Plain value holder; progress and amounts are not range-checked here.
     */
    data class Props(
        val minCheckoutAmount: Double,
        val amountNeededToComplete: Double,
        val progress: Float,
    )
}
