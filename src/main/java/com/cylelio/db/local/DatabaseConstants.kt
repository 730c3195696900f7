/*
 * Names of the database file and its tables, shared by the DAO queries.
 */
package com.cylelio.db.local

internal object DatabaseConstants {
    const val CIRCLE_DATABASE_NAME = "circle_db"
    const val RECENT_SEARCHES_TABLE_NAME = "recent_searches"

    const val TOKEN_ENTITY_TABLE_NAME = "token"
}
