/*
 * Keeps one app-wide progress dialog in a shared field. showProgress builds and shows it only if
 * none is showing, and hideProgress dismisses it and drops the reference. A second show while one
 * is up is ignored, so calls should come in pairs.
 */
package com.cylelio.cui.utils

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.widget.TextView
import com.cylelio.cui.R

object GUIUtils {
    var dialog: Dialog? = null

    private val isVisible: Boolean
        get() = dialog?.isShowing ?: false

    /**
     * show custom progress dialog
     */
    fun showProgress(activity: Activity, message: String? = null) {
        // The early return makes repeated calls do nothing while a dialog is showing.
        if (isVisible) {
            return
        }
        val progressDialog = Dialog(activity)
        progressDialog.let {
            val progressView = LayoutInflater.from(activity)
                    .inflate(R.layout.dialog_loading_view, null)
            message?.let {
                progressView.findViewById<TextView>(R.id.tv_loading)?.setOrHide(message)
            }
            it.setContentView(progressView)
            it.setCanceledOnTouchOutside(false)
            // Back and outside touches cannot close it, so only hideProgress removes it.
            it.setCancelable(false)
            it.show()
        }
        dialog = progressDialog
    }

    fun hideProgress() {
        dialog?.dismiss()
        // Clearing the field lets the next showProgress build a new dialog.
        dialog = null
    }

}
