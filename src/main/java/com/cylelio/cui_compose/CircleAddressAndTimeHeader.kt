package com.cylelio.cui_compose

interface CircleAddressAndTimeHeader {

    /**
     * Only timeInMins has a default (0); the other fields must be given.
     */
    data class Params(
        val addressName: String?,
        val addressInfo: String?,
        val googleAddress: String?,
        val areaName: String?,
        val timeInMins: Int = 0,
        val onClick: () -> Unit,
        val isEmpty: Boolean,
    )
}
