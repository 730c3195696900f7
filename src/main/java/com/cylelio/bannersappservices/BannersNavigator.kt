package com.cylelio.bannersappservices

import android.content.Context
import android.util.Log

import com.cylelio.actions.NavigationActions
import com.cylelio.models.CircleConstants

object BannersNavigator {
    fun open(
        targetEntityType: CircleConstants.TargetPageType?,
        targetEntityId: String?,
        parentId: String? = null,
        title: String? = "",
        context: Context
    ) {

        // A null entity id stops navigation for every type, STORE included, though STORE never
        // uses the id.
        targetEntityId ?: return
        when (targetEntityType) {
            CircleConstants.TargetPageType.STORE -> {
                // STORE opens the home screen rather than a store-specific page.
                context.startActivity(NavigationActions.getStartIntentForHome(context))
            }
            CircleConstants.TargetPageType.PRODUCT -> {
                context.startActivity(
                    NavigationActions.getStartIntentForProductDetails(
                        context,
                        productId = targetEntityId
                    )
                )
            }
            // parentId is only used for CATEGORY targets.
            CircleConstants.TargetPageType.CATEGORY -> {
                context.startActivity(
                    NavigationActions.getStartIntentForCategory(context, targetEntityId, parentId)
                )
            }
            CircleConstants.TargetPageType.STORE_PROMOTION -> {
                context.startActivity(
                    NavigationActions.getStartIntentForStoresPromotionDetails(
                        context, targetEntityId
                    )
                )
            }
            CircleConstants.TargetPageType.PRODUCT_PROMOTION -> {
                context.startActivity(
                    NavigationActions.getStartIntentForProductPromotionDetails(
                        context, targetEntityId
                    )
                )
            }
            CircleConstants.TargetPageType.LANDING_PAGE -> {
                // A null title is passed on as an empty string.
                context.startActivity(
                    NavigationActions.getStartIntentForLandingPage(
                        context, targetEntityId, title ?: ""
                    )
                )

            }
            CircleConstants.TargetPageType.RECENT_ITEMS -> {
                context.startActivity(
                    NavigationActions.getStartIntentForProductPromotionDetails(
                        context, targetEntityId
                    )
                )
            }
            else -> {
                // A null or unhandled target type only logs, so nothing is started.
                Log.e("error", "$targetEntityType")
            }
        }
    }
}
