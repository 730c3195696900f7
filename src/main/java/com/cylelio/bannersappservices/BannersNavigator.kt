/*
 * Turns a banner's target type and id into a started screen. Each known target type maps to one
 * NavigationActions intent, which is launched through the given context. A null target id stops
 * before anything starts. A null or unmatched type only writes an error log.
 */
package com.cylelio.bannersappservices

import android.content.Context
import android.util.Log

import com.cylelio.actions.NavigationActions
import com.cylelio.models.CircleConstants

object BannersNavigator {
    fun open(
        targetEntityType: CircleConstants.TargetPageType?,
        targetId: String?,
        targetParentId: String? = null,
        title: String? = "",
        context: Context
    ) {

        // This returns before the type check, so a null id with an unknown type is not logged
        // either.
        targetId ?: return
        when (targetEntityType) {
            CircleConstants.TargetPageType.STORE -> {
                // STORE ignores targetId and opens the home screen.
                context.startActivity(NavigationActions.getStartIntentForHome(context))
            }
            CircleConstants.TargetPageType.PRODUCT -> {
                context.startActivity(
                    NavigationActions.getStartIntentForProductDetails(
                        context,
                        productId = targetId
                    )
                )
            }
            // targetParentId is only used for CATEGORY targets.
            CircleConstants.TargetPageType.CATEGORY -> {
                context.startActivity(
                    NavigationActions.getStartIntentForCategory(context, targetId, targetParentId)
                )
            }
            CircleConstants.TargetPageType.STORE_PROMOTION -> {
                context.startActivity(
                    NavigationActions.getStartIntentForStoresPromotionDetails(
                        context, targetId
                    )
                )
            }
            CircleConstants.TargetPageType.PRODUCT_PROMOTION -> {
                context.startActivity(
                    NavigationActions.getStartIntentForProductPromotionDetails(
                        context, targetId
                    )
                )
            }
            // A null title becomes an empty string here, matching the empty default.
            CircleConstants.TargetPageType.LANDING_PAGE -> {
                context.startActivity(
                    NavigationActions.getStartIntentForLandingPage(
                        context, targetId, title ?: ""
                    )
                )

            }
            // RECENT_ITEMS uses the same product promotion intent as PRODUCT_PROMOTION, with
            // targetId as its id.
            CircleConstants.TargetPageType.RECENT_ITEMS -> {
                context.startActivity(
                    NavigationActions.getStartIntentForProductPromotionDetails(
                        context, targetId
                    )
                )
            }
            else -> {
                Log.e("error", "$targetEntityType")
            }
        }
    }
}
