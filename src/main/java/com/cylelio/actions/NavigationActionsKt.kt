/*
 * Defines the addresses_mode values read by the address screen. @JvmName fixes the name of the
 * Java facade class.
 */
@file:JvmName("NavigationActionsKt")

package com.cylelio.actions

const val ADDRESSES_MODE_PROFILE = 0

const val ADDRESSES_MODE_CHECKOUT = 1
