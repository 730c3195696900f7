/*
 * Immutable record of one vertical as the app keeps it locally; every field has a default, so
 * callers pass only the fields they know.
 */
package com.cylelio.db

import com.cylelio.models.followstores.Asset
import com.cylelio.models.verticals.CellType
import com.cylelio.models.verticals.OpenInfo

data class LocalVertical(
    val id: String? = null,
    val name: String? = null,
    val primaryAsset: Asset? = null,
    val canDeliver: Boolean = false,
    val featuredImage: Asset? = null,
    val caption: String = "",
    val featuredIcon: Asset? = null,
    val cellType: CellType? = CellType.BIG,
    val openInfo: OpenInfo? = null,

    val isGeneratedLocally: Boolean = false,
    val localTitle: Int? = null,
)
