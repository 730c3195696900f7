/*
 * Top-level constant, exposed to Java as CircleFireBaseMessagingServiceKt.DEEP_LINK_URL.
 */
@file:JvmName("CircleFireBaseMessagingServiceKt")

package com.cylelio.firebaseservices

const val DEEP_LINK_URL = "deep_link_url"
