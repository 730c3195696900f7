/*
 * Lets activities and fragments get a view model of an inferred type from a given factory.
 */
package com.cylelio.common.extensions

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Scoped to the activity, so repeated calls return the same instance.
 */
inline fun <reified VM : ViewModel>AppCompatActivity.viewModelProvider(provider: ViewModelProvider.Factory):VM =
    ViewModelProvider(this, provider)[VM::class.java]

/**
 * Scoped to the fragment itself, not its host activity.
 */
inline fun <reified VM : ViewModel>Fragment.viewModelProvider(provider: ViewModelProvider.Factory):VM =
    ViewModelProvider(this, provider)[VM::class.java]
