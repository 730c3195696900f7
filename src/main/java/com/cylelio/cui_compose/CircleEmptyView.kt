package com.cylelio.cui_compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import com.cylelio.cui.R

interface CircleEmptyView {
    /**
     * desc has no default and must always be passed, even as null. icon is a lambda so
     * painterResource runs during composition.
     */
    data class Props(
        val icon : @Composable () -> Painter = { painterResource(R.drawable.new_empty) },
        val title: String? = null,
        val desc: String?,
        val action: Action? = null,
    )

    data class Action(
        val title: String,
        val action: () -> Unit
    )
}
