/*
 * Extension helpers that cast the application to ComponentCreator and return its component, whose
 * type is inferred from the caller's expected type.
 */
@file:JvmName("ComponentCreatorKt")

package com.cylelio.scopes

import android.app.Activity
import android.app.Application
import android.content.Context

inline fun <reified T> Application.create(): T {
    return (this as ComponentCreator).createComponent()
}

inline fun <reified T> Activity.create(): T {
    return (application as ComponentCreator).createComponent()
}

inline fun <reified T> Context.create(): T {
    // Throws IllegalArgumentException for contexts that are not an Activity; the smart cast then
    // exposes application.
    require(this is Activity)
    return (application as ComponentCreator).createComponent()
}
