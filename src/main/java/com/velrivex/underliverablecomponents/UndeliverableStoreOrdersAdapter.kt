/*
 * Turns a submitted list of StoreModel items into rows. Each view holder inflates its own binding
 * and then fills the row itself. DataDiffUtil compares items to decide which rows change when a
 * new list arrives.
 */
package com.velrivex.underliverablecomponents

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.velrivex.underliverablecomponents.databinding.UndeliverableStoreOrderViewItemLayoutBinding
import com.cylelio.common.DataDiffUtil
import com.cylelio.models.followstores.StoreModel

class UndeliverableStoreOrdersAdapter :
        ListAdapter<StoreModel, UnDeliverableStoreOrdersViewHolder>(DataDiffUtil<StoreModel>()) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): UnDeliverableStoreOrdersViewHolder {
        // Passing parent with attachToRoot false gives the row the parent's layout params, while
        // RecyclerView attaches the row itself.
        val binding = UndeliverableStoreOrderViewItemLayoutBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return UnDeliverableStoreOrdersViewHolder(binding)
    }

    override fun onBindViewHolder(holder: UnDeliverableStoreOrdersViewHolder, position: Int) {
        // getItem reads from the most recently submitted list, so positions always refer to that
        // list.
        val item = getItem(position)
        holder.bindView(item)
    }
}
