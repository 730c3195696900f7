/*
 * Exposes the LanguageChanger from the AppScope graph to anyone holding this component.
 */
package com.cylelio.languageservices.di

import com.squareup.anvil.annotations.ContributesTo
import com.cylelio.languageservices.LanguageChanger
import com.cylelio.scopes.AppScope
import javax.inject.Singleton

@Singleton
@ContributesTo(AppScope::class)
interface LanguageComponent {

    fun languageChanger(): LanguageChanger
}
