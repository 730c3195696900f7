/*
 * Builds EmailCheckViewModel on the app's own user storage, over an in-memory Room database and a
 * SharedPreferences file. It also takes the identity repository from identityRepo and
 * stubRetrofit, so each request goes through the app's header interceptor to the stub server. The
 * server is started before the class and stopped after it. Any token is saved before the view
 * model is built, since the stored email is already in viewState right after construction.
 * awaitStatus runs the main looper through awaitMain until isExist has a value.
 */
package com.velrivex.verificationpresentation.checkemail

import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.cylelio.db.appsettings.AppSettingStorageImpl
import com.cylelio.db.entities.TokenEntity
import com.cylelio.db.local.CircleDataBase
import com.cylelio.db.repo.UserDataStorageImpl
import com.velrivex.verificationpresentation.awaitMain
import com.velrivex.verificationpresentation.identityRepo
import com.velrivex.verificationpresentation.stubRetrofit
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The email step of sign-in, driven through the real identity repository against the stub server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmailCheckViewModelTest {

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
    private val userDataStorage = UserDataStorageImpl(db.tokenDao(), settings)

    @After
    fun close() = db.close()

    private fun repo() = identityRepo(stubRetrofit(settings))

    private fun awaitStatus(vm: EmailCheckViewModel): EmailCheckViewModel.EmailStatus {
        // isExist stays null until the answer arrives; awaitMain tries 250 times, idling the main
        // looper and sleeping 20 ms between checks, so it throws after at least about 5 seconds,
        // and the !! runs only once a status is set.
        awaitMain { vm.viewState.value.isExist != null }
        return vm.viewState.value.isExist!!
    }

    @Test
    fun storedEmailIsPrefilledAndAKnownEmailExists() {
        // A stored token carrying an email is saved before the view model exists, so the email
        // field starts filled with it.
        userDataStorage.saveTokenToDataBase(TokenEntity("token", "sara@example.com", "55500001", "Sara"))
        val vm = EmailCheckViewModel(userDataStorage, repo())

        assertEquals("sara@example.com", vm.viewState.value.email)
        vm.checkEmail()
        assertEquals(EmailCheckViewModel.EmailStatus.EXIST, awaitStatus(vm))
    }

    @Test
    fun anUnknownEmailGoesToTheLandingAndOnlyAnEmailEnablesNext() {
        val vm = EmailCheckViewModel(userDataStorage, repo())
        assertEquals("", vm.viewState.value.email)

        // A phone number typed as the email keeps allValid false; only a well-formed address makes
        // it true.
        vm.updateEmail("55500001")
        assertFalse(vm.viewState.value.validationsErrors.allValid)
        vm.updateEmail("nobody@example.com")
        assertTrue(vm.viewState.value.validationsErrors.allValid)

        vm.checkEmail()
        assertEquals(EmailCheckViewModel.EmailStatus.NOT_EXIST, awaitStatus(vm))
    }
}
