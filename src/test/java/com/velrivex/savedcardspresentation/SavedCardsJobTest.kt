package com.velrivex.savedcardspresentation

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.cylelio.actions.NavigationActions
import com.cylelio.android.start.AppStart
import com.cylelio.changelanguagepresentation.ChangeLanguageActivity
import com.cylelio.mainpresentation.MainActivity
import company.tap.gosellapi.open.controllers.SDKSession
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The saved-cards job from the app's start: the signed-in user's cards, making the other card the default, deleting
 * one, and adding one in the card SDK's sheet (declined, as no test approved it).
 */
@RunWith(RobolectricTestRunner::class)
class SavedCardsJobTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            AppStart.startBackend()
        }
    }

    @After
    fun reset() = AppStart.reset()

    /** Opens the more-actions sheet of the [index]th card on screen by its radio icon. */
    private fun openActions(activity: android.app.Activity, index: Int) {
        AppStart.nodes(activity)
            .filter { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Radio button icon") == true }[index]
            .config[SemanticsActions.OnClick].action!!.invoke()
        AppStart.idle(500)
    }

    @Test
    fun theUserMakesTheOtherCardDefaultDeletesOneAndAddsOne() {
        AppStart.signIn()
        AppStart.launch()
        AppStart.click(AppStart.nextOf(ChangeLanguageActivity::class.java), "English")
        AppStart.nextOf(MainActivity::class.java)
        val cards = AppStart.launch(NavigationActions.getStartIntentForSavedCreditCards(RuntimeEnvironment.getApplication()))
        assertTrue(AppStart.waitForText(cards, "Card ending in 4242"))
        assertTrue(AppStart.texts(cards).containsAll(listOf("Primary cards", "Other cards", "Card ending in 5100", "Expired credit card")))

        // The other card (the expired 5100) made the default: the list, reloaded from the server, shows it first.
        openActions(cards, 1)
        assertTrue(AppStart.click(cards, "Make default"))
        assertTrue(AppStart.waitForText(cards, "Credit card defaulted sccessfully"))
        assertTrue(AppStart.waitUntil {
            val texts = AppStart.texts(cards)
            texts.indexOf("Card ending in 5100") in 0 until texts.indexOf("Card ending in 4242")
        })

        // The 4242 card, now the other one, deleted.
        openActions(cards, 1)
        assertTrue(AppStart.click(cards, "Delete bank account"))
        assertTrue(AppStart.waitForText(cards, "Credit card deleted sccessfully"))
        assertTrue(AppStart.waitUntil { "Card ending in 4242" !in AppStart.texts(cards) && "Card ending in 5100" in AppStart.texts(cards) })

        // A new card in the card SDK's sheet, which declines it.
        assertTrue(AppStart.click(cards, "Add new card"))
        assertTrue(AppStart.waitForText(cards, SDKSession.DECLINED))
    }
}
