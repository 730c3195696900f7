/*
 * Shows a server error screen whose only action is a close button that finishes the activity.
 */
package com.cylelio.servererrorpresentation

import android.os.Bundle
import com.cylelio.baseactivitypresentation.LocaleAwareActivity
import com.cylelio.baseactivitypresentation.changeStatusBarIconsColor
import com.cylelio.servererrorpresentation.databinding.ActivityServerErrorBinding

class ServerErrorActivity : LocaleAwareActivity() {
    private lateinit var binding: ActivityServerErrorBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated before setContentView and the button calls below, since the
        // lateinit field throws if it is read while unset.
        binding = ActivityServerErrorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        changeStatusBarIconsColor(this, binding.btnClose)
        binding.btnClose.setOnClickListener {
            finish()
        }
    }
}
