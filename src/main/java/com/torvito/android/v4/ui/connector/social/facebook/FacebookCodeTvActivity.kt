/*
 * Shows a TV screen for logging in with a code. It starts the view model's login, loads a
 * background image with Coil, and shows a progress bar until the view model's login state holds a
 * response. Once a response arrives, it shows the response's verification address and user code.
 * The login status is observed through a ResultConsumer bound to this activity.
 */
package com.torvito.android.v4.ui.connector.social.facebook

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import coil.imageLoader
import coil.request.ImageRequest
import com.telsanex.kiosque.tvgrandeschaines.R
import kotlinx.coroutines.launch
import unnamed.FacebookCodeViewModel
import unnamed.ResultConsumer

internal class FacebookCodeTvActivity : AppCompatActivity() {

    private val viewModel by viewModels<FacebookCodeViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set first, so that leaving the screen before the login finishes reports a canceled
        // result.
        setResult(RESULT_CANCELED)
        setContentView(R.layout.pmc_activity_facebook_login_with_code)
        // The same drawable fills the window and acts as the image placeholder, so one color shows
        // until the picture loads.
        val color = ColorDrawable(Color.parseColor("#1877F2"))
        window.setBackgroundDrawable(color)

        val progressBar = findViewById<View>(R.id.progress_bar)
        val content = findViewById<ViewGroup>(R.id.pmc_login_code_content)
        val tvNextstep: TextView = content.findViewById(R.id.pmc_login_tv_nextstep)
        val tvDeviceCode: TextView = content.findViewById(R.id.pmc_login_tv_code)

        val imageView = findViewById<ImageView>(R.id.pmc_login_tv_background)

        // Call the image loader
        val backgroundUrl =
            "https://source.unsplash.com/collection/3694365/1920x1280/?t=" + System.currentTimeMillis()
        // The address ends with the current time, so each launch asks for a different URL rather
        // than one the loader has already cached.
        lifecycleScope.launchWhenCreated {
            val request = ImageRequest.Builder(this@FacebookCodeTvActivity)
                .data(backgroundUrl)
                .placeholder(color)
                .target(imageView)
                .build()
            imageLoader.execute(request)
        }

        viewModel.run {
            // This runs in the view model's scope, so the call outlives a configuration change of
            // the activity and stops only when the view model is cleared.
            viewModelScope.launch { facebookCodeLogin() }

            // Show the code once it has been received
            loginState.observe(this@FacebookCodeTvActivity) { response ->
                progressBar.visibility = if (response == null) View.VISIBLE else View.GONE
                content.visibility = if (response == null) View.GONE else View.VISIBLE
                // A null response shows the progress bar, hides the content and clears both texts.
                // Any other value hides the progress bar and fills the texts.
                tvNextstep.text = response?.verification_uri
                tvDeviceCode.text = response?.user_code
            }
            // The login's token is the screen's result.
            loginStatus.observe(this@FacebookCodeTvActivity, ResultConsumer(1, this@FacebookCodeTvActivity))
        }
    }

}
