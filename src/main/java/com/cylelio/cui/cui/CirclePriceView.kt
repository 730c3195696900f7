/*
 * Shows a price in one of two inflated layouts, either plain or as a struck-through original
 * beside a sale price. The constructor reads the type attribute first, then inflates only the
 * matching binding, so every view accessor picks its binding by layoutType. showPrice chooses the
 * plain or sale presentation. enLargeFonts can raise both texts to the larger size afterwards.
 */
package com.cylelio.cui.cui

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.cylelio.cui.R
import com.cylelio.cui.databinding.CirclePriceLayoutBinding
import com.cylelio.cui.databinding.CirclePriceVerticalLayoutBinding
import com.cylelio.cui.utils.formatPrice
import com.cylelio.cui.utils.gone
import com.cylelio.cui.utils.visible

class CirclePriceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    private lateinit var bindingNormal: CirclePriceLayoutBinding
    private lateinit var bindingVertical: CirclePriceVerticalLayoutBinding
    private lateinit var view: View

    /**
     * Filled from the type attribute: 0 selects CirclePriceLayoutBinding and any other value
     * CirclePriceVerticalLayoutBinding. It must keep its constructed value, since only the binding
     * chosen in initView is ever initialised.
     */
    var layoutType = 0

    /**
     * Attributes are read before inflating because initView picks the layout from layoutType.
     */
    init {
        addAttrs(attrs, defStyleAttr)
        initView()
    }

    private fun getPriceView() = if (layoutType == 0) bindingNormal.tvPrice else bindingVertical.tvPrice
    private fun getSalePriceView() = if (layoutType == 0) bindingNormal.tvSalePrice else bindingVertical.tvSalePrice

    private fun initView() {
        when (layoutType) {
            // Inflation attaches the root to this view. view keeps that root so its context can be
            // used for price formatting.
            0 ->  {bindingNormal = CirclePriceLayoutBinding.inflate(LayoutInflater.from(context), this, true)
                view = bindingNormal.root }
            else -> {   bindingVertical = CirclePriceVerticalLayoutBinding.inflate(LayoutInflater.from(context), this, true)
                view = bindingVertical.root }
        }

    }

    private fun addAttrs(attrs: AttributeSet?, defStyleAttr: Int) {
        val theme = context.theme
        val array = theme
                .obtainStyledAttributes(attrs, R.styleable.CirclePriceView, defStyleAttr, 0)
        layoutType = array.getInteger(R.styleable.CirclePriceView_type, 0)
        // The TypedArray is recycled as soon as the single integer has been read.
        array.recycle()
    }

    /**
     * A salePrice of 0 means there is no sale. Otherwise the sale view is used only when salePrice
     * is below actualPrice. With actualPrice 100 and salePrice 80, 100 is struck and 80 is shown;
     * with salePrice 120, only 100 is shown.
     */
    fun showPrice(actualPrice: Double, salePrice: Double, currency: String) {
        if(salePrice == 0.0 || salePrice -  actualPrice >= 0 ){
            showNormalPrice(actualPrice, currency)
        }else{
            showSalePrice(actualPrice, salePrice, currency)
        }
    }

    private fun showNormalPrice(price: Double, currency: String) {
        getPriceView().text = formatPrice(price, view.context, currency)
        // Restores the accent colour that strikePriceView replaced. Text size is not reset here,
        // so the 12 size from an earlier sale display stays.
        getPriceView().setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
        hideSalePriceView()
        unStrikePriceView()
    }

    private fun showSalePrice(price: Double, salePrice: Double, currency: String) {
        getPriceView().text = formatPrice(price, view.context, currency)
        getSalePriceView().text = formatPrice(salePrice, view.context, currency)
        // Both texts are reset to the 12 size first, which undoes any earlier enLargeFonts call.
        normalFonts()
        strikePriceView()
        showSalePriceView()
    }


    private fun hideSalePriceView() = getSalePriceView().gone()
    private fun showSalePriceView() = getSalePriceView().visible()

    private fun strikePriceView() {
        // OR adds the strike flag without dropping the other paint flags.
        getPriceView().paintFlags = getPriceView().paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        getPriceView().setTextColor(ContextCompat.getColor(context, R.color.colorTextLightBlue))
        getPriceView().setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.fontSize12))

    }
    private fun unStrikePriceView() {
        // Only the strike-through flag is cleared; other paint flags are kept.
        getPriceView().paintFlags = getPriceView().paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
    }

    /**
     * Sets both texts to the 14 size. A later sale display shrinks them back through normalFonts,
     * while a later plain display keeps the larger size.
     */
    fun enLargeFonts() {
        getSalePriceView().setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.fontSize14))
        getPriceView().setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.fontSize14))
    }

    private fun normalFonts() {
        getSalePriceView().setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.fontSize12))
        getPriceView().setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.fontSize12))
    }
}
