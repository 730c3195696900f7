/*
 * Holds one status filter choice: a string resource title, the status value it stands for, and
 * whether it is selected.
 */
package com.cylelio.orderhistorypresentation

import androidx.annotation.StringRes

data class StatusFilterItem(
    @StringRes val title: Int,
    val status: String,
    val selected: Boolean
)
