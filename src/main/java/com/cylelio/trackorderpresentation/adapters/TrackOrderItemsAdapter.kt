/*
 * Lists the entries of a tracked order with ListAdapter and DataDiffUtil, so submitted lists are
 * diffed instead of fully rebound. onCreateViewHolder builds a product row for CART_ITEM_VIEW and
 * a sold-by-store row for any other view type. Product rows receive the product-click callback and
 * the currency, and store rows receive the store-click callback. Binding fills in only product
 * rows, each from the OrderLine at its position.
 */
package com.cylelio.trackorderpresentation.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cylelio.common.DataDiffUtil
import com.cylelio.models.cart.OrderLine
import com.cylelio.trackorderpresentation.databinding.SoldByStoreTrackOrderItemLayoutBinding
import com.cylelio.trackorderpresentation.databinding.TrackOrderItemLayoutBinding
import com.cylelio.trackorderpresentation.viewholders.TrackOrderITemViewHolder
import com.cylelio.trackorderpresentation.viewholders.TrackOrderStoreViewHolder

/**
 * Items are typed Any so that one list can mix order lines with other entries. The callbacks and
 * currency are handed unchanged to the view holders created here.
 */
class TrackOrderItemsAdapter(
    private val onStoreClicked: (storeId: String) -> Unit,
    private val onProductClicked: (productId: String, skuId: String) -> Unit,
    private val currency: String

) :
    ListAdapter<Any, RecyclerView.ViewHolder>(DataDiffUtil()) {


    companion object {
        /**
         * View type for order-line rows; onCreateViewHolder treats every other value as a store
         * row.
         */
        const val CART_ITEM_VIEW = 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == CART_ITEM_VIEW)
            TrackOrderITemViewHolder(
                TrackOrderItemLayoutBinding.inflate(inflater, parent, false),
                onProductClicked,
                currency
            )
        else
            TrackOrderStoreViewHolder(
                SoldByStoreTrackOrderItemLayoutBinding.inflate(inflater, parent, false),
                onStoreClicked
            )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TrackOrderITemViewHolder)
            // The position being bound gives the order line.
            holder.bind(getItem(position) as OrderLine)
    }

    override fun getItemViewType(position: Int): Int {
        return if (getItem(position) is OrderLine) CART_ITEM_VIEW else CART_ITEM_VIEW
    }

}
