/*
 * Builds a SavedCardsVM from the app's own card manager and profile use case. These are wired to
 * StubBackend's Retrofit, an in-memory Room database and a SharedPreferences file. The test drives
 * the view model and polls its viewState until each server round trip shows. The backend starts
 * once for the class and Backend.reset() runs before every test. The first checks rely on the
 * server starting with card_1 as the only primary card and card_2 as the only other one. The
 * single test runs in a fixed order: the default change, a failed delete, then a real one. Each
 * step's expectations assume the ones before it.
 */
package com.velrivex.savedcardspresentation

import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.cylelio.android.start.AppStart
import com.cylelio.cart.StubBackend
import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.creditcards.data.CreditCardsApi
import com.cylelio.creditcards.data.TapPayment
import com.cylelio.db.appsettings.AppSettingStorageImpl
import com.cylelio.db.local.CircleDataBase
import com.cylelio.db.repo.UserDataStorageImpl
import com.cylelio.userservices.data.UserAPIInterface
import com.cylelio.userservices.data.UserRepositoryImpl
import com.cylelio.userservices.domain.GetProfileUseCase
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Saved cards: the view model through the app's card manager (TapPayment) against the stub server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SavedCardsVMTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppStart.startBackend()
        }
    }

    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * Main-thread queries are allowed because Room otherwise throws on them, and Robolectric runs
     * the test on the main looper thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, CircleDataBase::class.java)
        .allowMainThreadQueries().build()
    private val settings = AppSettingStorageImpl(context.getSharedPreferences("settings", Context.MODE_PRIVATE))

    @Before
    fun seed() = Backend.reset()

    @After
    fun close() = db.close()

    private fun savedCardsVM(): SavedCardsVM {
        val retrofit = StubBackend.retrofit()
        // The profile use case and the card manager both take their APIs from the same Retrofit,
        // so every request the view model makes goes to the stub server.
        val profile = GetProfileUseCase(
            UserRepositoryImpl(retrofit.create(UserAPIInterface::class.java), UserDataStorageImpl(db.tokenDao(), settings)),
            AppCoroutineDispatchers(Dispatchers.IO, Dispatchers.Default, Dispatchers.Main),
        )
        return SavedCardsVM(TapPayment(settings, retrofit.create(CreditCardsApi::class.java)), profile)
    }

    @Test
    fun cardsListMakeDefaultAndDeleteReportOnlyWhatTheServerDid() {
        val vm = savedCardsVM()
        vm.onActivityCreated()
        StubBackend.await("the cards") { !vm.viewState.value.isRefreshing }
        assertEquals(listOf("card_1"), vm.viewState.value.primaryCards.map { it.id })
        assertEquals(listOf("card_2"), vm.viewState.value.otherCards.map { it.id })

        vm.makeDefault("card_2")
        // card_2 becoming the sole primary card is what shows the server took the change; the
        // success flag is read only after that.
        StubBackend.await("the new default") { vm.viewState.value.primaryCards.map { it.id } == listOf("card_2") }
        assertTrue(vm.viewState.value.defaultCardSuccessFull)
        vm.resetDefault()

        // A card the server does not know: the failure is shown and no success is reported.
        vm.deleteCard("card_9")
        StubBackend.await("the failure") { vm.viewState.value.message.isNotBlank() }
        // Waiting for the reload as well as the message means the flag is checked once the view
        // model has settled, not while the list is still being fetched.
        StubBackend.await("the reload") { !vm.viewState.value.isRefreshing }
        assertFalse(vm.viewState.value.deleteCardSuccessFull)

        vm.deleteCard("card_1")
        StubBackend.await("the deletion") { vm.viewState.value.deleteCardSuccessFull }
        // After card_1 is deleted, only card_2 is left, counting both lists together.
        StubBackend.await("the list") {
            (vm.viewState.value.primaryCards + vm.viewState.value.otherCards).map { it.id } == listOf("card_2")
        }
    }
}
