/*
 * Holds the loaded verticals and the selected one in two state flows for collectors to observe;
 * the list must be loaded before selecting by id can succeed.
 */
package com.cylelio.db

import com.cylelio.models.verticals.CellType
import com.cylelio.models.verticals.OpenInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * Selected vertical until a caller picks another, so currentVertical always holds a value.
 */
val defaultVertical = LocalVertical(
    id = "1",
    name = "Circle",
    canDeliver = true,
    cellType = CellType.BIG,
    openInfo = OpenInfo(true, null, null)
)

object VerticalsCache {

    private val _verticals = MutableStateFlow<List<LocalVertical>>(emptyList())
    val verticals: StateFlow<List<LocalVertical>> = _verticals

    private val _currentVertical = MutableStateFlow(defaultVertical)
    val currentVertical: StateFlow<LocalVertical> = _currentVertical

    fun updateLocalVerticals(newVerticals: List<LocalVertical>) {
        _verticals.update {
            newVerticals
        }
    }

    fun updateSelectedVertical(localVertical: LocalVertical) {
        _currentVertical.update {
            localVertical
        }
    }

    // Does nothing when no loaded vertical has this id, for example before updateLocalVerticals
    // has run.
    fun updateSelectedVertical(id: String) {
        val vertical = _verticals.value.find { id == it.id }
        vertical?.let {
            updateSelectedVertical(it)
        }
    }


    // Changes only the current vertical's copy; the matching entry in verticals keeps its old
    // opening info.
    fun updateWorkingHours(openInfo: OpenInfo?) {
        _currentVertical.update {
            it.copy(openInfo = openInfo)
        }
    }
}
