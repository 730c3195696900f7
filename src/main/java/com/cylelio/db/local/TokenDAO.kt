/*
 * Room access to the token table: inserts that replace, reading all rows, and deleting every row.
 */
package com.cylelio.db.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.cylelio.db.entities.TokenEntity

@Dao
interface TokenDAO {


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(areaEntity: TokenEntity)

    /**
     * Returns every stored row, not just one, and an empty list when the table is empty.
     */
    @Query("SELECT * FROM ${DatabaseConstants.TOKEN_ENTITY_TABLE_NAME}")
    fun getCurrentUser(): List<TokenEntity>

    /**
     * Returns how many rows were deleted.
     */
    @Query("DELETE FROM ${DatabaseConstants.TOKEN_ENTITY_TABLE_NAME}")
    fun deleteCurrentUser(): Int

}
