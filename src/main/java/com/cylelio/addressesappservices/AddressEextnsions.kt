/*
 * Builds display text for an AddressModel from Android string resources. formatAddress goes
 * through block, street, building, apartment or office, floor and extra directions in that order,
 * formatting each present part through its own resource and joining them with commas. The two
 * deprecated helpers each wrap one field or one resource.
 */
package com.cylelio.addressesappservices

import android.content.Context
import com.cylelio.cui.R
import com.cylelio.models.addresses.AddressModel

fun AddressModel.formatAddress(context: Context): String {
    // The result is an empty string when every part is null or empty.
    return buildString {
        if (!block.isNullOrEmpty()) {
            append(context.getString(R.string.address_block_format_string, block))
        }
        // Block is written with no separator, but every later part adds ", " whatever came before.
        // With block null and street "Main", the text starts with ", " and then the street format.
        if (!street.isNullOrEmpty()) {
            append(", ")
            append(context.getString(R.string.address_street_format_string, street))
        }
        if (!building.isNullOrEmpty()) {
            append(", ")
            append(
                context.getString(
                    R.string.address_house_building_format_string, building
                )
            )
        }
        // Office and floor use isNullOrBlank, so "  " is skipped here. Block, street, building and
        // directions use isNullOrEmpty and would format whitespace.
        if (!apartmentOffice.isNullOrBlank()) {
            append(", ")
            append(
                context.getString(
                    R.string.address_office_format_string, apartmentOffice
                )
            )
        }
        if (!floor.isNullOrBlank()) {
            append(", ")
            append(
                context.getString(
                    R.string.address_floor_format_string, floor
                )
            )
        }
        if (!extraDirections.isNullOrEmpty()) {
            append(", ")
            append(
                context.getString(
                    R.string.additional_details_format_string, extraDirections
                )
            )
        }
    }
}

/**
 * We can remove it by the address nick name directly
 */
@Deprecated(
    "We can remove it by the address nick name directly",
    ReplaceWith("addressName.orEmpty()")
)
fun AddressModel.formatAddressName(): String {
    return addressName.orEmpty()
}

/**
 * We ca use the string resource directly
 */
@Deprecated(
    "We ca use the string resource directly",
    ReplaceWith("context.getString(R.string.instructions_label, extraDirections)")
)
fun AddressModel.formatDeliveryInstruction(context: Context): String {
    return context.getString(R.string.instructions_label, extraDirections)
}
