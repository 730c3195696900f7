package com.velrivex.cartpresentationcompose

import com.squareup.anvil.annotations.ContributesTo
import com.cylelio.scopes.ActivityScope

@ContributesTo(ActivityScope::class)
interface CartComposeComponent {
  fun inject(cartActivity: CartActivity)
}
