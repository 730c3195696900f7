/*
 * Builds plain-text share messages for products and stores and opens the system chooser with them.
 * Each method uses the short link when one is given; otherwise it uses the item's web address,
 * followed by the description or name when that is not null.
 */
package com.cylelio.common.share

import android.content.Context
import android.content.Intent

object ShareFormatter{
    fun shareProduct(productId:String, itemDescription:String?="", context: Context,shortLink:String?){
      // Only null skips the suffix: the default empty description still yields "…/products/42 \n
      // ".
      val shareText =  shortLink ?: if (itemDescription == null) {
            "https://shop.example/products/$productId"
        } else {
            "https://shop.example/products/$productId" + " \n " + itemDescription
        }
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, shareText)
        }
        context.startActivity(Intent.createChooser(shareIntent, "Share"))

    }
    fun shareStore(storeId:String, storeName:String?="", context:Context,shortLink: String?){
       // Same fallback rules as shareProduct; only the chooser title differs.
       val shareText= shortLink
           ?:if(storeName==null) "https://shop.example/stores/$storeId"
           else
           "https://shop.example/stores/$storeId"+" \n "+ storeName
         val shareIntent = Intent(Intent.ACTION_SEND).apply {
               type = "text/plain"
               putExtra(Intent.EXTRA_TEXT, shareText)
           }
           context.startActivity(Intent.createChooser(shareIntent, "share"))
    }
}
