package com.velrivex.cartpresentationcompose

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velrivex.cartpresentationcompose.databinding.AgeRestrictionConsentLayoutBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cylelio.cui.R

class AgeRestrictionConsentBottomSheet : BottomSheetDialogFragment() {

    private var _binding: AgeRestrictionConsentLayoutBinding? = null
    private var actions: AgeRestrictionConsent? = null

    private val binding: AgeRestrictionConsentLayoutBinding get() = _binding!!

    interface AgeRestrictionConsent {
        fun accept()
        fun reject()
    }

    companion object {
        const val NAME = "AgeRestrictionConsentBottomSheet"

        fun newInstance(): AgeRestrictionConsentBottomSheet = AgeRestrictionConsentBottomSheet()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = AgeRestrictionConsentLayoutBinding.inflate(layoutInflater, container, false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.MyBottomSheetDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setButtonActions()
    }

    private fun setButtonActions() {
        with(binding) {
            btnClose.setOnClickListener {
                actions?.reject()
                dismiss()
            }
            btnConsent.setOnClickListener {
                actions?.accept()
                dismiss()
            }
            btnDoNotConsent.setOnClickListener {
                actions?.reject()
                dismiss()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host is not required to implement the consent callbacks.
        try {
            actions = context as AgeRestrictionConsent
        } catch (ex: Exception) {
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
