/*
 * Tests BannersNavigator.open on a bare Robolectric activity, with a plain Application so the
 * app's own start does not run. Each call should start at most one activity. The helper pops that
 * intent from the activity's shadow queue, so each assertion sees only the intent from its own
 * call, and an empty queue reads as null. The tests check each target type's intent action and
 * extras, and check that a missing id or an unhandled or null type starts nothing.
 */
package com.cylelio.bannersappservices

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.cylelio.models.CircleConstants.TargetPageType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A banner's target type decides the screen it opens and the extras that screen reads.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BannersNavigatorTest {

    /**
     * JUnit makes a new instance for each test, so each test gets a freshly created, started and
     * resumed activity with an empty queue of started intents.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * parentId defaults to null and title to an empty string, so most cases pass only a type and
     * an id; null means open started no activity.
     */
    private fun open(type: TargetPageType?, id: String?, parentId: String? = null, title: String? = ""): Intent? {
        BannersNavigator.open(type, id, parentId, title, activity)
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun eachTargetTypeOpensItsScreen() {
        // Only the category case uses parentId; it comes back as a second extra beside the
        // category's own id.
        val category = open(TargetPageType.CATEGORY, "7", parentId = "3")!!
        assertEquals("com.velrivex.category_details.open", category.action)
        assertEquals("7", category.getStringExtra("category_id"))
        assertEquals("3", category.getStringExtra("parent_category_id"))

        val product = open(TargetPageType.PRODUCT, "11")!!
        assertEquals("com.velrivex.product_details_compose.open", product.action)
        assertEquals("11", product.getStringExtra("product_id"))

        // Both types lead to the same promotions screen and carry the id in the same promotion_id
        // extra.
        for (type in listOf(TargetPageType.PRODUCT_PROMOTION, TargetPageType.RECENT_ITEMS)) {
            val promotion = open(type, "2")!!
            assertEquals("com.velrivex.product_promotions_details.open", promotion.action)
            assertEquals("2", promotion.getStringExtra("promotion_id"))
        }

        // A null title still yields an empty page_title extra rather than a missing one, so the
        // landing screen always reads a string.
        val landing = open(TargetPageType.LANDING_PAGE, "1", title = null)!!
        assertEquals("com.velrivex.landing_page.open", landing.action)
        assertEquals("1", landing.getStringExtra("page_entity_id"))
        assertEquals("", landing.getStringExtra("page_title"))
    }

    @Test
    fun aMissingIdOrAnUnhandledTypeOpensNothing() {
        // Each of the three inputs fails a different way: no id, a type that is handled as no
        // target, and no type at all.
        assertNull(open(TargetPageType.PRODUCT, null))
        assertNull(open(TargetPageType.NONE, "1"))
        assertNull(open(null, "1"))
    }
}
