/*
 * Copies the next unrated order's delivery date and reference number into Compose state and raises
 * the ratings sheet flag, but only when the view model state holds a delivery date.
 */
package com.velrivex.homelanding

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.cylelio.cui.utils.convertDateFormat
import com.cylelio.models.orders.RatingsUnratedNextModel

suspend fun applyRatingsDetails(
    ratingsNextOrderDetail: RatingsUnratedNextModel,
    orderDeliveredDate: MutableState<String>,
    refNumber: MutableState<String>,
    ratingsBsState: MutableState<Boolean>,
    state: State<HomeScreenViewModel.State>,
) {
    if(state.value.ratingsUnratedNextModel?.actualDeliveryDate!=null){
        // Converts day/month/year 24-hour text to weekday, day, short month, year and 12-hour time
        // with AM/PM.
        val actualDate = ratingsNextOrderDetail.actualDeliveryDate?.convertDateFormat(
            "dd/MM/yyyy HH:mm",
            "E d MMM yyyy | hh:mm a"
        )
        if(actualDate!=null) {
            orderDeliveredDate.value = actualDate
            refNumber.value = ratingsNextOrderDetail.referenceNumber.orEmpty()
            ratingsBsState.value = true
        }
    }else{
        // Without a delivery date only the reference is cleared; the date and sheet flag keep
        // their values.
        refNumber.value = ""
    }
}
