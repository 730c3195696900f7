/*
 * Screen where a user asks for a password-reset email. onCreate first injects viewModelFactory
 * through the application's component, then inflates the layout and wires the observers and click
 * listeners. Pressing reset checks the email locally and passes it to the view model. The view
 * model's state stream then drives the progress indicator, error alerts and, once the request is
 * done, a confirmation toast followed by closing the screen.
 */
package com.cylelio.reset

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.tapadoo.alerter.Alerter
import com.cylelio.actions.NavigationActions
import com.cylelio.baseactivitypresentation.LocaleAwareActivity
import com.cylelio.baseactivitypresentation.changeStatusBarIconsColor
import com.cylelio.common.ViewModelFactory
import com.cylelio.common.checkEmailValidation
import com.cylelio.cui.utils.GUIUtils
import com.cylelio.cui.utils.resetError
import com.cylelio.cui.utils.showError
import com.cylelio.cui.utils.textToString
import com.cylelio.reset.databinding.ActivityResetPasswordBinding
import com.cylelio.reset.di.ResetPasswordComponent
import com.cylelio.scopes.ComponentCreator
import kotlinx.coroutines.flow.collectLatest
import javax.inject.Inject

class ResetPasswordActivity : LocaleAwareActivity() {

    private lateinit var binding: ActivityResetPasswordBinding

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Lazy so the view model is only built on first use, after injection has set viewModelFactory;
     * touching vm before inject() would fail on the uninitialized lateinit field.
     */
    private val vm by lazy {
        ViewModelProvider(this, viewModelFactory).get(ResetPasswordVM::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (application as ComponentCreator).createComponent<ResetPasswordComponent>().inject(this)

        // The injection above must come before setupScreen, because the observers and click
        // handlers it installs read vm.
        binding = ActivityResetPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupScreen()

    }

    private fun setupScreen() {
        changeStatusBarIconsColor(this, binding.btnBack)

        setObservers()
        setResetAction()
        setActions()
    }

    private fun setObservers() {
        lifecycleScope.launchWhenCreated {
            // Collection pauses when the screen drops below STARTED and restarts on each return to
            // STARTED; collectLatest drops handling of an older state if a newer one arrives.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                vm.viewState.collectLatest {
                    if (it.refreshing) {
                        showLoading()
                    } else {
                        hideLoading()
                        // Errors and completion are only acted on when not refreshing; the two
                        // checks are independent, so a state with both an error and isDone shows
                        // the alert and then closes.
                        if (!it.error.isBlank()) {
                            Alerter.create(this@ResetPasswordActivity).showError(it.error)
                        }
                        if (it.isDone) {
                            showSuccessDialog()
                        }
                    }
                }
            }
        }
    }

    private fun setActions() {
        binding.btnRegister.setOnClickListener {
            // Finishing after starting registration means Back from the register screen does not
            // return here.
            startActivity(NavigationActions.getStartIntentForRegister(binding.root.context))
            finish()
        }

        binding.btnBack.setOnClickListener {
            finish()
        }
    }

    private fun setResetAction() {
        binding.btnReset.setOnClickListener {
            // On invalid input the field's error is cleared and then replaced with the
            // invalid-email message, and no request is sent.
            if (!checkEmailValidation(textToString(binding.resetEmailEdit))) {
                resetError(binding.resetEmailEdit, binding.resetEmailLayout)
                binding.resetEmailLayout.error = getString(com.cylelio.cui.R.string.email_is_not_valid_label)
                return@setOnClickListener
            }
            vm.resetPassword(binding.resetEmailEdit.text.toString().trim())
        }
    }

    private fun showLoading() {
        GUIUtils.showProgress(this)
    }

    private fun hideLoading() {
        GUIUtils.hideProgress()
    }

    /**
     * The toast is shown before finish(), so the message stays visible after the screen closes.
     */
    private fun showSuccessDialog() {
        showCheckEmailMessage()
        closeScreen()
    }

    private fun closeScreen() {
        finish()
    }

    private fun showCheckEmailMessage() {
        Toast.makeText(this, getString(com.cylelio.cui.R.string.reset_password_email), Toast.LENGTH_LONG).show()
    }
}
