/*
 * Turns a deeplink Uri into a stack of activities and starts that stack. handleDeeplink first
 * selects the vertical named in the path, then routes on the path's type segment. Most routes put
 * the home screen under the target screen, so going back from the target lands on home. A link
 * stored with updateDeeplinkUri can be replayed later, and any handled link clears it.
 */
package com.cylelio.deeplinkservices

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.TaskStackBuilder
import com.cylelio.actions.NavigationActions

object DeepLinkIntents {

    /**
     * A process-wide pending link. While it is null, the one-argument handleDeeplink does nothing.
     */
    private var deeplinkData: Uri? = null
    /**
     * Set from outside and read only by the order routes. When it is false, those routes start
     * only the home screen.
     */
    var isLoggedIn: Boolean = false

    fun handleDeeplink(context: Context) {
        deeplinkData?.let { handleDeeplink(context, it) }
    }

    fun handleDeeplink(context: Context, uri: Uri) {
        val verticalId = verticalId(uri)
        val pathType = deeplinkType(uri)
        // A missing vertical segment becomes an empty string. If no cached vertical matches, the
        // current selection stays as it is.
        updateSelectedVertical(verticalId ?: "")

        // Example: /v1/products/42 has three segments, so the type is products and the id is 42. A
        // missing or unknown type falls through to the vertical home route.
        when (pathType) {
            "products" -> openProduct(context, uri)
            "order-history" -> openOrderHistory(context)
            "orders" -> openOrderDetails(context, uri)
            "products-promotion" -> openProductsPromotions(context, uri)
            "cart" -> openCart(context)
            "category" -> openCategoryDetails(context, uri)
            else -> openVerticalHome(uri, context)
        }
        // This runs after routing even when the uri was passed in directly, so a stored link is
        // dropped once any link is handled.
        resetDeepLinkUr()
    }

    private fun openVerticalHome(uri: Uri, context: Context) {
        // Unlike the other routes, this one puts no home screen underneath. It reopens the link as
        // a view intent limited to the Chrome package.
        if (uri.pathSegments.contains("reset-password")) { // Reset password deeplink in url
            TaskStackBuilder.create(context).apply {
                addNextIntent(Intent(Intent.ACTION_VIEW).apply {
                    data = uri
                    setPackage("com.android.chrome")
                })
                startActivities()
            }
        } else {
            TaskStackBuilder.create(context).apply {
                addNextIntent(NavigationActions.getStartIntentForHome(context))
                startActivities()
            }
        }
    }

    private fun openCategoryDetails(context: Context, uri: Uri) {
        TaskStackBuilder.create(context).apply {
            addNextIntent(NavigationActions.getStartIntentForHome(context))
            val categoryId = getId(uri)
            addNextIntent(NavigationActions.getStartIntentForCategory(context, categoryId ?: "",getId(uri)))
            startActivities()
        }
    }

    private fun openOrderDetails(context: Context, uri: Uri) {
        TaskStackBuilder.create(context).apply {
            addNextIntent(NavigationActions.getStartIntentForHome(context))
            if (isLoggedIn) {
                addNextIntent(NavigationActions.getStartIntentForTrackOrder(context, getId(uri) ?: ""))
            }
            startActivities()
        }
    }

    private fun openOrderHistory(context: Context) {
        TaskStackBuilder.create(context).apply {
            addNextIntent(NavigationActions.getStartIntentForHome(context))
            if (isLoggedIn) {
                addNextIntent(NavigationActions.getStartIntentForOrderHistory(context))
            }
            startActivities()
        }
    }

    private fun openCart(context: Context) {
        TaskStackBuilder.create(context).apply {
            addNextIntent(NavigationActions.getStartIntentForHome(context))
            addNextIntent(NavigationActions.getStartIntentForCartActivity(context))
            startActivities()
        }
    }

    private fun openProductsPromotions(context: Context, uri: Uri) {
        TaskStackBuilder.create(context).apply {
            addNextIntent(NavigationActions.getStartIntentForHome(context))
            val id = getId(uri)
            addNextIntent(
                NavigationActions.getStartIntentForProductPromotionDetails(
                    context = context,
                    promotionId = id ?: ""
                )
            )
            startActivities()
        }
    }

    private fun openProduct(context: Context, uri: Uri) {
        TaskStackBuilder.create(context).apply {
            addNextIntent(NavigationActions.getStartIntentForHome(context))
            val productId = getId(uri)
            // itemCode and capacity are optional query parameters and are passed on as null when
            // absent, while a missing product id becomes an empty string.
            val itemCode = uri.getQueryParameter("itemCode")
            val capacity = uri.getQueryParameter("capacity")
            addNextIntent(
                NavigationActions.getStartIntentForProductDetails(
                    context = context,
                    productId = productId ?: "",
                    itemCode = itemCode,
                    capacity = capacity
                )
            )
            startActivities()
        }
    }

    /**
     * Passing null discards any pending link.
     */
    fun updateDeeplinkUri(newDeeplinkData: Uri?) {
        deeplinkData = newDeeplinkData
    }

    private fun resetDeepLinkUr() {
        deeplinkData = null
    }
}
