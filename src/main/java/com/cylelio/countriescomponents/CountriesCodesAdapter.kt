/*
 * Backs a spinner of country phone codes: the closed selection view and every drop-down row are
 * each a freshly inflated item layout whose text view shows the phone code of the country at that
 * position. Positions index straight into the list passed in, and they also serve as item ids.
 */
package com.cylelio.countriescomponents

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.SpinnerAdapter
import android.widget.TextView
import com.cylelio.models.CountryModelWithCities

class CountriesCodesAdapter(
    private val context: Context,
    private val countries: List<CountryModelWithCities>
) : BaseAdapter(), SpinnerAdapter {
    override fun getCount(): Int {
        return countries.size
    }

    override fun getItem(position: Int): Any {
        return countries[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.country_code_item_layout, parent, false)
        showData(view, position)
        return view
    }

    /**
     * Shared by getView and getDropDownView so both views show the same text; position must lie in
     * 0 until getCount().
     */
    private fun showData(
        view: View,
        position: Int
    ) {
        view.findViewById<TextView>(R.id.tvCountryCode)!!.text =
            countries[position].phoneCode
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.country_code_item_layout, parent, false)
        showData(view, position)
        return view
    }
}
