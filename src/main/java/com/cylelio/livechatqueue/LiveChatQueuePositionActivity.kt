/*
 * Shows the visitor's place in a live chat queue and moves on when the view model says so.
 * onCreate inflates the binding, injects the factory, then wires observers and buttons before
 * calling vm.setup(). Four view model flows drive the screen: close ends the connection,
 * openMessageActivity hands over to the message screen, queuePlace updates the text and
 * openVisitorForm shows the offline form. Close and minimize buttons either end the chat or hand
 * it to the floating service.
 */
package com.cylelio.livechatqueue

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cylelio.common.ViewModelFactory
import com.cylelio.di.LiveChatComponent
import com.cylelio.languageservices.di.LanguageComponent
import com.cylelio.livechatuicomponents.databinding.ActivityLiveChatQueuePositionBinding
import com.cylelio.offlineform.LiveChatOfflineFormDialog
import com.cylelio.scopes.ComponentCreator
import com.cylelio.scopes.ComponentHolder
import com.cylelio.widget.FloatingViewService
import javax.inject.Inject

class LiveChatQueuePositionActivity : AppCompatActivity() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    lateinit var binding: ActivityLiveChatQueuePositionBinding

    /**
     * Lazy, so the factory is read on first use; that must come after inject in onCreate, or the
     * lateinit viewModelFactory throws.
     */
    internal val vm: LiveChatViewModel by lazy {
        ViewModelProvider(
            this,
            viewModelFactory
        ).get(LiveChatViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLiveChatQueuePositionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        (application as ComponentCreator).createComponent<LiveChatComponent>()
            .inject(this)

        changeStatusBarIconsColor(binding.root)
        setObservers()
        // Starting this screen stops the floating overlay, and minimizing restarts it.
        stopService()
        setButtonActions()
        vm.setup()
    }

    private fun setObservers() {
        lifecycleScope.launchWhenStarted {
            // Collection is cancelled whenever the activity drops below STARTED and starts again
            // on return, so each flow's current value may be seen again.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                vm.close.collect {
                    if (it) {
                        closeConnectionAndFinish()
                    }
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                vm.openMessageActivity.collect {
                    if (it) {
                        vm.liveChatManager.openMessageActivity(this@LiveChatQueuePositionActivity)
                        finish()
                    }
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                vm.queuePlace.collect {
                    if (it != null) {
                        showInPlace(it)
                    }
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                vm.openVisitorForm.collect {
                    // The tag check keeps a second dialog from stacking when true is received
                    // again, for example after collection restarts.
                    if (it && supportFragmentManager.findFragmentByTag("LiveChatOfflineFormDialog") == null) {
                        LiveChatOfflineFormDialog.newInstance()
                            .show(supportFragmentManager, "LiveChatOfflineFormDialog")
                    }
                }
            }
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // single() throws unless exactly one LanguageComponent is registered; this runs before
        // onCreate, so that component must already exist.
        val component = ComponentHolder.components.filterIsInstance<LanguageComponent>().single()
        val context = component.languageChanger().setLocale(newBase)
        super.attachBaseContext(context)
    }

    private fun stopService() {
        FloatingViewService.stop(this, false)
    }


    private fun changeStatusBarIconsColor(view: View) {
        view.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    internal fun showInPlace(place: Int) {
        // Zero or negative places display as 1: place 0 shows "1", place 3 shows "3".
        val position = if (place <= 0) 1 else place
        binding.tvChatMessage.text = getString(com.cylelio.cui.R.string.in_place, position.toString())
    }

    private fun setButtonActions() {
        binding.btnClose.setOnClickListener {
            closeConnectionAndFinish()
        }

        binding.btnMinimize.setOnClickListener {
            // Unlike close, minimizing finishes without closing the connection.
            FloatingViewService.start(this)
            finish()
        }
    }

    /**
     * Shared by the close button and the close flow; the connection is closed before the activity
     * finishes.
     */
    internal fun closeConnectionAndFinish() {
        vm.liveChatManager.closeConnection()
        finish()
    }
}
