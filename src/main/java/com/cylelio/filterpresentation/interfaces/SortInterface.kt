/*
 * Callback that receives the chosen sort type as a plain string.
 */
package com.cylelio.filterpresentation.interfaces

interface SortInterface {

    fun sortTypeSelected(sortType: String)

}
