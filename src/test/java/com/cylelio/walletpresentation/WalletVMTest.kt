/*
 * Builds the wallet view model on the real WalletRepositoryImpl, with a WalletApi made from
 * StubBackend's Retrofit and settings kept in a private SharedPreferences file named "settings".
 * The only test asks for the client with signedIn = false. It waits until loading ends, then
 * expects no wallet and a non-blank message.
 */
package com.cylelio.walletpresentation

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.cylelio.android.start.AppStart
import com.cylelio.cart.StubBackend
import com.cylelio.db.appsettings.AppSettingStorageImpl
import com.cylelio.walletservices.WalletApi
import com.cylelio.walletservices.WalletRepositoryImpl
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The wallet screen's view model through the real wallet repository against the stub server: the error path the
 * wallet job test does not take.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WalletVMTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppStart.startBackend()
        }
    }

    private val context: Application = ApplicationProvider.getApplicationContext()
    private val settings = AppSettingStorageImpl(context.getSharedPreferences("settings", Context.MODE_PRIVATE))

    /**
     * Each call makes a new repository and view model. No load is called here, so the wait below
     * relies on loading ending after construction.
     */
    private fun walletVM(signedIn: Boolean) =
        WalletVM(WalletRepositoryImpl(StubBackend.retrofit(signedIn).create(WalletApi::class.java)), settings)

    @Test
    fun aFailureEndsTheLoaderWithItsMessage() {
        val failing = walletVM(signedIn = false)
        // Waits for loading to become false rather than checking at once.
        StubBackend.await("the failure") { !failing.viewState.value.loading }
        assertNull(failing.viewState.value.wallet)
        // Only a non-blank message is required, not any particular text.
        assertTrue(failing.viewState.value.message.isNotBlank())
    }
}
