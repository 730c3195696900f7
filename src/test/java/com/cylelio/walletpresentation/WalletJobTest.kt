package com.cylelio.walletpresentation

import com.cylelio.actions.NavigationActions
import com.cylelio.android.start.AppStart
import com.cylelio.changelanguagepresentation.ChangeLanguageActivity
import com.cylelio.mainpresentation.MainActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The wallet job from the app's start: the signed-in user's balance, the amount about to expire and the transactions. */
@RunWith(RobolectricTestRunner::class)
class WalletJobTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            AppStart.startBackend()
        }
    }

    @After
    fun reset() = AppStart.reset()

    @Test
    fun theUserSeesBalanceExpiringAmountAndTransactions() {
        AppStart.signIn()
        AppStart.launch()
        AppStart.click(AppStart.nextOf(ChangeLanguageActivity::class.java), "English")
        AppStart.nextOf(MainActivity::class.java)
        val wallet = AppStart.launch(NavigationActions.getStartIntentForCircleWalletDetails(RuntimeEnvironment.getApplication()))
        // The seed: 6.000 in all, of which the 5.000 top-up expires first; the latest transaction is a 1.000 reward.
        assertTrue(AppStart.waitForText(wallet, "KWD 5.000 expires on"))
        val texts = AppStart.texts(wallet)
        assertTrue(texts.toString(), texts.containsAll(listOf("KWD 6.000", "+KWD 1.000", "Reward")))
        assertFalse(texts.toString(), "Refund" in texts)
    }
}
