package com.cylelio.walletpresentation

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.cylelio.cart.StubBackend
import com.cylelio.db.appsettings.AppSettingStorageImpl
import com.cylelio.walletservices.WalletApi
import com.cylelio.walletservices.WalletRepositoryImpl
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The wallet screen's view model through the real wallet repository against the stub server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WalletVMTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            Backend.start(0)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = Backend.stop()
    }

    private val context: Application = ApplicationProvider.getApplicationContext()
    private val settings = AppSettingStorageImpl(context.getSharedPreferences("settings", Context.MODE_PRIVATE))

    private fun walletVM(signedIn: Boolean) =
        WalletVM(WalletRepositoryImpl(StubBackend.retrofit(signedIn).create(WalletApi::class.java)), settings)

    @Test
    fun theWalletShowsBalanceExpiryAndTransactionsAndAFailureEndsTheLoader() {
        val vm = walletVM(signedIn = true)
        StubBackend.await("the wallet") { !vm.viewState.value.loading }
        val wallet = vm.viewState.value.wallet!!
        assertEquals(6.0, wallet.balance!!, 0.001)
        assertEquals(5.0, wallet.aboutToExpire?.amount!!, 0.001)
        assertTrue(wallet.transactionGroups!!.isNotEmpty())

        val failing = walletVM(signedIn = false)
        StubBackend.await("the failure") { !failing.viewState.value.loading }
        assertNull(failing.viewState.value.wallet)
        assertTrue(failing.viewState.value.message.isNotBlank())
    }
}
