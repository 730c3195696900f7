/*
 * Signs the known account in through the identity repository. It then builds
 * MobileCollectionLoggedInViewModel on a country store, that repository and a user repository from
 * UserServicesModule, all over one Retrofit aimed at the stub server. The session id is saved into
 * the settings object that stubRetrofit handed to its header interceptor, before the view model
 * makes any call. The server starts once for the class; after each test the database is closed and
 * Backend.reset() runs.
 */
package com.velrivex.verificationpresentation.mobilecollectionloggedin

import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.cylelio.db.appsettings.AppSettingStorageImpl
import com.cylelio.db.countries.CountriesStorageImpl
import com.cylelio.db.local.CircleDataBase
import com.cylelio.db.repo.UserDataStorageImpl
import com.cylelio.models.CountryModelWithCities
import com.cylelio.userservices.di.UserServicesModule
import com.lorsanex.crashlytics.CrashLogger
import com.velrivex.verificationpresentation.awaitMain
import com.velrivex.verificationpresentation.identityRepo
import com.velrivex.verificationpresentation.stubRetrofit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Verifying or changing the mobile number of a signed-in user (checkout), against the stub server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MobileCollectionLoggedInViewModelTest {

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
    private val db = Room.inMemoryDatabaseBuilder(context, CircleDataBase::class.java)
        .allowMainThreadQueries().build()
    private val settings = AppSettingStorageImpl(context.getSharedPreferences("settings", Context.MODE_PRIVATE))
    private val retrofit = stubRetrofit(settings)
    private val identityRepo = identityRepo(retrofit)
    private val countries = CountriesStorageImpl(
        context.getSharedPreferences("countries", Context.MODE_PRIVATE),
        object : CrashLogger {
            override fun log(throwable: Throwable) = Unit
            override fun log(message: String) = Unit
        }
    )

    @After
    fun close() {
        db.close()
        Backend.reset()
    }

    private fun signedInViewModel(): MobileCollectionLoggedInViewModel {
        // login is run to completion with runBlocking, so the access token exists before anything
        // else is built.
        val token = runBlocking { identityRepo.login("sara@example.com", "Secret123") }
        settings.saveSessionID(token.accessToken)
        // One country is stored, with phone code 965 and a 60-second OTP time; the code sent is
        // later looked up under that same 965.
        countries.saveCountries(listOf(CountryModelWithCities(id = "1", name = "Kuwait", phoneCode = "965", otpSeconds = 60)))
        val module = UserServicesModule()
        val userRepository = module.provideUserRepo(
            module.provideUserApiInterface(retrofit),
            UserDataStorageImpl(db.tokenDao(), settings)
        )
        return MobileCollectionLoggedInViewModel(countries, identityRepo, userRepository)
    }

    @Test
    fun aNewNumberIsCheckedThenTheCodeGoesToIt() {
        val vm = signedInViewModel()

        // The four-digit number fails the phone check and so keeps allValid false; the eight-digit
        // one passes.
        vm.updatePhone("5550")
        assertFalse(vm.viewState.value.validationsErrors.isValidPhone)
        assertFalse(vm.viewState.value.validationsErrors.allValid)
        vm.updatePhone("55500077")
        assertTrue(vm.viewState.value.validationsErrors.allValid)

        vm.updateMobileNumber()
        awaitMain { vm.viewState.value.success }
        // A code stored by the server for the new number shows that the update sent it there,
        // rather than to the account's current number.
        assertNotNull(Backend.otp("965", "55500077"))
    }
}
