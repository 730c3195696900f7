/*
 * Exposes the module's formatter as a Factory. get delegates to the static providePriceFormatter,
 * which calls the module method and rejects a null result. create only pairs a factory with a
 * module and does not cache.
 */
package com.cylelio.filterpresentation.di

import com.cylelio.filterpresentation.PriceFilterFormatter
import dagger.internal.Factory
import dagger.internal.Preconditions

@Suppress(
    "KotlinInternal",
    "KotlinInternalInJava",
    "RemoveExplicitTypeArguments",
    "NestedLambdaShadowedImplicitParameter",
    "FunctionName",
    "RedundantVisibilityModifier",
    "PropertyName",
    "RedundantSuppression",
    "RedundantCurlyBraces",
    "UnnecessaryParentheses",
    "ClassName"
)
public class FilterModule_ProvidePriceFormatterFactory(
        private val `module`: FilterModule
) : Factory<PriceFilterFormatter> {
    public override fun `get`(): PriceFilterFormatter = providePriceFormatter(module)

    public companion object {
      @JvmStatic
      public fun create(module: FilterModule): FilterModule_ProvidePriceFormatterFactory =
          FilterModule_ProvidePriceFormatterFactory(module)

      @JvmStatic
      public fun providePriceFormatter(module: FilterModule): PriceFilterFormatter =
          Preconditions.checkNotNull(module.providePriceFormatter(), "Cannot return null from a non-@Nullable @Provides method")
    }
}
