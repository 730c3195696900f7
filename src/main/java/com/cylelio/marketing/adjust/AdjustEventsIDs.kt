/*
 * Holds the event tokens passed to the AdjustEvent constructor, one constant for each tracked
 * event, each used by one logging method in Adjust.
 */
package com.cylelio.marketing.adjust

object AdjustEventsIDs {
    // normal events
    const val DISCOVER = "dd46j8"
    const val ITEM_DETAILS = "rn3f66"
    const val ADD_TO_CART = "gonyo0"
    const val WAIT_LIST = "jy3hzo"
    const val CART_VIEW = "rf5ryc"
    const val CHECKOUT = "rfsp8y"
    const val FOLLOW_STORES = "79a6lm"
    const val STORE_SCREEN = "dp7bxs"
    const val SEARCH = "gsmsj2"
    const val PURCHASE = "1cswmk"
    const val FIRST_ORDER= "wh4opo"
    const val SIGNUP = "q9kulw"
    const val LOGIN = "1zy6i8"
    const val DELETE_FROM_CART = "m8mg1z"
}
