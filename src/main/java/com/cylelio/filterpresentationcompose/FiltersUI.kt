/*
 * Draws two filter panels in Compose: a horizontal strip of sort options and a vertical list of
 * price ranges, each under a grey heading. Each list composable sets every model's selected flag
 * from the caller's current choice, then passes the model to a per-item composable. That item
 * composable reads the flag to choose primary or grey colors. A tap only passes the tapped model
 * back through the callback and stores nothing here, so the caller must pass a new selectedOption
 * or selectedFilter for the highlight to move.
 */
package com.cylelio.filterpresentationcompose

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.models.filter.FilterModel
import com.cylelio.models.productfilters.PriceFilter

/**
 * Matches selectedOption against each model's type, so an option that equals no type leaves every
 * sort item shown as unselected.
 */
@Composable
fun FilterSortItems(items: List<FilterModel>, selectedOption: String,
                    onSelected: (filter: FilterModel) -> Unit) {

    Column(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(CircleTheme.spacings.space8x),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(text = stringResource(R.string.sort_items_by),
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                CircleTheme.colors.greyText, textAlign = TextAlign.Start, style = CircleTheme.typography.body2)

        // The row is lazy, so the flag below is written only for items as they are composed; a
        // model scrolled out of view keeps its last flag until it is composed again.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = CircleTheme.spacings.space5x)
        ) {

            // Selection is recomputed from selectedOption on every composition of an item, so a
            // changed sort type re-marks the items without the caller resetting flags. The flag is
            // written onto the shared FilterModel, so the caller's list sees it too.
            items(count = items.size) { index ->
                val model = items[index]
                // The item matching the current sort type is shown as selected
                model.selected = model.type == selectedOption
                // The flag must be assigned before this call, because SortItem reads it in the
                // same composition to choose its colors.
                SortItem(model, onSelected)
            }
        }
    }
}

/**
 * Unlike the sort strip, the current choice here is a whole PriceFilter that may be null, and only
 * its `from` value is compared.
 */
@Composable
fun PriceFilterItems(items: List<PriceFilter>, selectedFilter: PriceFilter?,
                      onSelected: (filter: PriceFilter) -> Unit) {

    Column(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(CircleTheme.spacings.space8x),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(text = stringResource(R.string.filter_items),
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                CircleTheme.colors.greyText, textAlign = TextAlign.Start, style = CircleTheme.typography.body2)

        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = CircleTheme.spacings.space5x)
        ) {
            // Adds one lazy item per filter in list order, so duplicate entries give duplicate
            // rows rather than being merged.
            items.forEach { filter ->
                item {
                    // Filters match on `from` alone, so any filters sharing a `from` value all
                    // show as selected. A null selectedFilter clears every flag.
                    filter.selected = selectedFilter != null && filter.from == selectedFilter.from
                    // The item reads the flag set just above, so this order has to stay.
                    PriceFilterItem(filter, onSelected)
                }
            }
        }
    }
}

/**
 * Only a selected value of exactly true counts as selected; any other value draws the grey,
 * unselected style.
 */
@Composable
fun SortItem(filter: FilterModel, onClick: (filter: FilterModel) -> Unit){

    Column(modifier = Modifier
        .wrapContentSize()
        .padding(start = CircleTheme.spacings.space5x, end = CircleTheme.spacings.space5x)
        .clickable { onClick(filter) },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The border is always drawn at the same width and only its color changes, so selecting an
        // item never changes its size or shifts its neighbors.
        Box(modifier = Modifier
            .wrapContentWidth()
            .wrapContentHeight()
            .border(
                CircleTheme.spacings.space1x,
                if (filter.selected == true) CircleTheme.colors.primary else CircleTheme.colors.greyBackground,
                shape = RoundedCornerShape(CircleTheme.spacings.space5x)
            )
            .padding(CircleTheme.spacings.space5x)) {

            // Coil loads the icon asynchronously, and the remembered painter is reused across
            // recompositions, so redrawing for a new selection does not restart the load.
            val painter = rememberAsyncImagePainter(model = filter.icon)
            Image(
                painter = painter,
                contentDescription = filter.title,
                colorFilter = ColorFilter.tint(if (filter.selected == true) CircleTheme.colors.primary else CircleTheme.colors.greyText),
                modifier = Modifier.size(40.dp),
            )

        }

        // A fixed 90dp width lets long titles wrap under the icon and gives every item in the row
        // the same width.
        Text(text = filter.title,
                Modifier
                    .width(90.dp)
                    .padding(top = CircleTheme.spacings.space5x),
                color = if (filter.selected == true) CircleTheme.colors.primary else CircleTheme.colors.greyText,
                textAlign = TextAlign.Center, style = CircleTheme.typography.body2)
    }

}

@Composable
fun PriceFilterItem(priceFilter: PriceFilter, onClick: (filter: PriceFilter) -> Unit){

    // The clickable modifier covers the whole row, so a tap on the blank space or the check icon
    // also selects the filter.
    Row(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable { onClick(priceFilter) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top) {
        // The weight takes all width not used by the check icon, so the icon stays at the row's
        // end and the title fills the rest.
        Text(text = priceFilter.title,
            Modifier
                .weight(1f)
                .fillMaxWidth()
                .padding(top = CircleTheme.spacings.space5x,
                        bottom = CircleTheme.spacings.space5x),
            color = if (priceFilter.selected == true) CircleTheme.colors.primary else CircleTheme.colors.greyText,
            textAlign = TextAlign.Start, style = CircleTheme.typography.body2)

        // The check icon is only composed for the selected row; unselected rows show the title
        // alone.
        if(priceFilter.selected == true) {
            Image(
                painter = painterResource(R.drawable.ic_check_small),
                contentDescription = priceFilter.title,
                colorFilter = ColorFilter.tint(CircleTheme.colors.primary),
                modifier = Modifier
                    .size(20.dp),
            )
        }
    }
}
