/*
 * Anvil merges this interface into the component for ActivityScope, which then fills
 * MainActivity's injected members.
 */
package com.cylelio.mainpresentation.di

import com.squareup.anvil.annotations.ContributesTo
import com.cylelio.mainpresentation.MainActivity
import com.cylelio.scopes.ActivityScope

@ContributesTo(scope = ActivityScope::class)
interface MainComponent {
    fun inject(mainActivity: MainActivity)
}
