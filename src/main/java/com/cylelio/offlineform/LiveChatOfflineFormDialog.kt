/*
 * Bottom-sheet form that collects name, email and mobile number while live chat is offline,
 * sharing the host activity's LiveChatViewModel. onCreateView inflates the layout and makes the
 * dialog window transparent and full width, and onViewCreated then wires the buttons. Sending
 * validates all three fields and only passes them to the view model and dismisses when every check
 * passes; going back dismisses and asks the view model to close.
 */
package com.cylelio.offlineform

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cylelio.common.checkEmailValidation
import com.cylelio.common.checkPhoneValidation
import com.cylelio.common.checkRequired
import com.cylelio.cui.R
import com.cylelio.cui.utils.resetError
import com.cylelio.cui.utils.textToString
import com.cylelio.livechatqueue.LiveChatViewModel
import com.cylelio.livechatuicomponents.databinding.LiveChatOfflineFragmentLayoutBinding

class LiveChatOfflineFormDialog: BottomSheetDialogFragment() {
    /**
     * Holds the inflated view from onCreateView until onDestroy clears it; the binding getter
     * throws if read outside that span.
     */
    private var _binding: LiveChatOfflineFragmentLayoutBinding? = null
    private val binding: LiveChatOfflineFragmentLayoutBinding
        get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = LiveChatOfflineFragmentLayoutBinding.inflate(inflater, container, false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
        // Back presses and outside taps cannot dismiss the sheet, so the two buttons are the only
        // exits.
        isCancelable = false
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setButtonActions()
    }

    private fun setButtonActions() {
        binding.btnBack.setOnClickListener {
            // State loss is allowed so the click still dismisses after state has been saved.
            dismissAllowingStateLoss()
            vm.close()
        }
        binding.btnSendOfflineForm.setOnClickListener {
            if (checkFormValidation()) {
                vm.sendOfflineForm(textToString(binding.editName),textToString(binding.editEmail),textToString(binding.editMobile))
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Activity-scoped, so the fragment reuses the host's view model instance; it is first read
     * inside click handlers, after attachment.
     */
    private val vm: LiveChatViewModel by activityViewModels()

    /**
     * Every check runs without short-circuiting, so all bad fields show errors together; for
     * example, a missing name plus a bad email marks two layouts and returns false.
     */
    private fun checkFormValidation(): Boolean {
        var isValid = true
        if (checkRequired( textToString(binding.editName))) {
            resetError(binding.editName, binding.nameLayout)
            binding.nameLayout.error = getString(R.string.required_label)
            isValid = false
        }
        if (!checkPhoneValidation(textToString(binding.editMobile))) {
            resetError(binding.editMobile, binding.mobileLayout)
            binding.mobileLayout.error = getString(R.string.phone_is_not_valid_label)
            isValid = false
        }
        if (!checkEmailValidation(textToString(binding.editEmail))) {
            resetError(binding.editEmail, binding.emailLayout)
            binding.emailLayout.error = getString(R.string.email_is_not_valid_label)
            isValid = false
        }
        return isValid
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
    companion object{
        const val NAME = "LiveChatOfflineFormDialog"
        fun newInstance() = LiveChatOfflineFormDialog()
    }
}
