/*
 * Anvil merges this Dagger component into the activity-scoped graph, so ChangeLanguageActivity can
 * receive its injected fields.
 */
package com.cylelio.changelanguagepresentation.di

import com.squareup.anvil.annotations.ContributesTo
import com.cylelio.changelanguagepresentation.ChangeLanguageActivity
import com.cylelio.scopes.ActivityScope

@ContributesTo(ActivityScope::class)
public interface ChangeLanguageComponent {
  public fun inject(activity: ChangeLanguageActivity)
}
