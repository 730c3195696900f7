/*
 * Renders one step of an order's status timeline. bind stores the status, then sets the title, the
 * description and a 1-based step number, hides the connector line on the final step, and styles
 * the row as active or inactive. Completed statuses show their description in dark text with the
 * active badge, while the others hide the description and use light text with the inactive badge.
 * Under a completed step, the connector line is coloured active only while that step's id is below
 * currentStatusIndex.
 */
package com.cylelio.trackorderpresentation.viewholders

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cylelio.cui.R
import com.cylelio.models.OrderStatus
import com.cylelio.trackorderpresentation.databinding.OrderUpdateItemLayoutBinding
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class OrderUpdateViewHolder(private val binding: OrderUpdateItemLayoutBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Set by bind before any helper reads it; a helper called before bind would throw because the
     * property is still uninitialized.
     */
    private lateinit var orderStatus: OrderStatus
    private var lastPosition = false

    fun bind(orderStatus: OrderStatus, lastPosition: Boolean, pos: Int) {
        this.orderStatus = orderStatus
        this.lastPosition = lastPosition
        showStatusInfo(pos)
        // This runs before checkActiveStatus, which may recolour the line but never changes its
        // visibility, so the final step's connector stays hidden.
        checkLastStatus(lastPosition)
        checkActiveStatus()
    }

    private fun showStatusInfo(pos: Int) {
        binding.tvStatusTitle.setText(orderStatus.title)
        binding.tvUpdateDesc.setText(orderStatus.desc)
        // The step number is 1-based: position 0 shows as "1" and position 4 shows as "5".
        binding.statusCount.setText(
            (pos + 1).toWesternDigitString()
        )
        // Fixes the text locale to English so the number is rendered the same way whatever the
        // device locale is.
        binding.statusCount.setTextLocale(Locale.ENGLISH)
    }

    /**
     * Formats with US symbols and the "#" pattern, so the digits are Western ones even under
     * locales with native digits, and there is no grouping. For example, 1234 becomes "1234".
     */
    private fun Int.toWesternDigitString(): String {
        val symbols = DecimalFormatSymbols(Locale.US)
        return DecimalFormat("#", symbols).format(this)
    }

    private fun checkLastStatus(lastPosition: Boolean) {
        if (lastPosition) binding.statusLine.visibility = View.GONE
        else binding.statusLine.visibility = View.VISIBLE
    }

    private fun checkActiveStatus() {
        // Both branches set visibility, colours and backgrounds explicitly, because a recycled
        // holder keeps whatever styling its previous status left behind.
        if (orderStatus.complete) handleActiveViews()
        else handleInActiveViews()
    }

    private fun handleActiveViews() {
        binding.tvUpdateDesc.visibility = View.VISIBLE
        handleTextColorsActive()
        handleBackGroundingActive()
    }

    private fun handleTextColorsActive() {
        binding.tvStatusTitle.setTextColor(
            ContextCompat.getColor(
                itemView.context, R.color.colorTextDarkBlue
            )
        )
        binding.tvUpdateDesc.setTextColor(
            ContextCompat.getColor(
                itemView.context, R.color.colorTextDarkBlue
            )
        )
    }

    private fun handleBackGroundingActive() {
        // The connector is coloured active only for steps before the current status index.
        // Otherwise it is coloured inactive.
        if (orderStatus.id < orderStatus.currentStatusIndex)
            binding.statusLine.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.activeStepColor))
        else
            binding.statusLine.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.inActiveStepColor))
        binding.statusCount.setBackgroundResource(R.drawable.active_status_back)
    }

    private fun handleInActiveViews() {
        // Steps that are not complete hide their description; the active path makes it visible
        // again when the holder is reused.
        binding.tvUpdateDesc.visibility = View.GONE
        handleTextColorsInActive()
        handleBackGroundingInActive()
    }

    private fun handleTextColorsInActive() {
        binding.tvStatusTitle.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                R.color.colorTextLightBlue
            )
        )
        binding.tvUpdateDesc.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                R.color.colorTextLightBlue
            )
        )
    }

    private fun handleBackGroundingInActive() {
        binding.statusLine.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.inActiveStepColor))
        binding.statusCount.setBackgroundResource(R.drawable.inactive_status_back)
    }

}
