package com.cylelio.cui_compose

interface FloatingCart {
    /**
     * Plain value holder: cartValue and currency are stored separately and not formatted here.
     */
    data class Params(val cartValue: Double, val currency: String, val count: Int)
}
