/*
 * Shows a fixed list of order statuses as numbered steps in a RecyclerView. Each row inflates its
 * own binding, and the view holder receives the status, whether it is the final row, and its
 * position.
 */
package com.cylelio.trackorderpresentation.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cylelio.models.OrderStatus
import com.cylelio.trackorderpresentation.databinding.OrderUpdateItemLayoutBinding
import com.cylelio.trackorderpresentation.viewholders.OrderUpdateViewHolder

class OrderUpdateAdapter(private val orderStatues: List<OrderStatus>) :
    RecyclerView.Adapter<OrderUpdateViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        OrderUpdateViewHolder(
            OrderUpdateItemLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )

    override fun onBindViewHolder(holder: OrderUpdateViewHolder, position: Int) {
        // The last-row flag is true only at index size - 1, which for three statuses is index 2.
        // Only that row hides its connector line, and every other row gets position + 1 as its
        // step number.
        holder.bind(
            orderStatues[holder.bindingAdapterPosition],
            position == orderStatues.size - 1,
            position
        )
    }

    override fun getItemCount(): Int {
        return orderStatues.size
    }

}
