/*
 * Exercises the Room database's recent-search and token DAOs on an in-memory database. JUnit makes
 * a new test instance for each test, so each test gets a fresh database, which is closed after it.
 */
package com.cylelio.db.local

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.cylelio.db.entities.RecentSearchEntity
import com.cylelio.db.entities.TokenEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CircleDataBaseTest {

    /**
     * allowMainThreadQueries lets the token DAO's blocking calls run directly on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(
        ApplicationProvider.getApplicationContext(),
        CircleDataBase::class.java
    ).allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    @Test
    fun recentSearchesKeepTheNewestThreeAndOneRowPerQuery() = runBlocking {
        val dao = db.recentSearchDao()
        dao.insert(RecentSearchEntity("milk", 1))
        dao.insert(RecentSearchEntity("bread", 2))
        dao.insert(RecentSearchEntity("eggs", 3))
        dao.insert(RecentSearchEntity("rice", 4))
        // Inserting milk again updates its row rather than adding one, giving it the largest
        // second value, 5. The observable lists at most three rows by that value, largest first:
        // milk 5, rice 4, eggs 3.
        dao.insert(RecentSearchEntity("milk", 5))

        assertEquals(
            listOf("milk", "rice", "eggs"),
            dao.recentSearchesObservable().first().map { it.query }
        )
        // deleteAll removes four rows, one per distinct query. The repeated milk never became a
        // fifth row, and the limit of three applies only to reading.
        assertEquals(4, dao.deleteAll())
        assertTrue(dao.recentSearchesObservable().first().isEmpty())
    }

    @Test
    fun tokenRowIsReplacedForTheSameTokenAndClearedOnLogout() {
        val dao = db.tokenDao()
        dao.insert(TokenEntity("token-1", "user@mail.example", null, "User"))
        // Same token string, so the second insert replaces the first row, and only its mobile
        // remains.
        dao.insert(TokenEntity("token-1", "user@mail.example", "12345678", "User"))

        assertEquals(listOf("12345678"), dao.getCurrentUser().map { it.mobile })
        // deleteCurrentUser returns the number of rows it removed: one.
        assertEquals(1, dao.deleteCurrentUser())
        assertTrue(dao.getCurrentUser().isEmpty())
    }
}
