package com.telsanex.avengers.ui.splash

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import com.telsanex.avengers.ui.main.MainActivityImpl
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.ActivitySplashBinding
import unnamed.GeneratedInjectableActivity
import unnamed.DiffItemCallback
import unnamed.DispatchingLambda2
import unnamed.LoadState
import unnamed.NavigationHelper
import unnamed.SplashScreenThemeApi31
import unnamed.SplashScreenThemeHelper
import unnamed.TrackedScreen
import unnamed.ScreenEvent
import unnamed.AppScope

/**
 * The splash activity starts the SDK preloading of [SplashViewModel] and waits for its load state.
 */
@AndroidEntryPoint
class SplashActivity: GeneratedInjectableActivity(2), TrackedScreen {

    val viewModel: SplashViewModel by viewModels()
    override val screenData = lazy(DispatchingLambda2(10, this))

    @Inject override lateinit var trackingHelper: AppScope
    @Inject override var navigator: NavigationHelper? = null

    /**
     * Only ever set to true; it is never reset for the lifetime of this activity.
     */
    private var isSplashDone = false

    override fun markVisible() {
        isSplashDone = true
    }

    override fun isReady() = isSplashDone

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The splash screen is handled differently from API 31 on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            SplashScreenThemeApi31(this).applySplashScreenTheme()
        }
        else {
            SplashScreenThemeHelper(this).applySplashScreenTheme()
        }

        val binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.appVersionTV.text = "3.0.0"

        // Safe to call on every creation: the ViewModel returns early unless its state is still
        // IDLE, so a recreated activity does not restart loading.
        viewModel.loadOrDelay(this)

        // Skipped after recreation so the page view is tracked and consent is shown once per
        // launch.
        if(savedInstanceState == null) {
            // Track view page
            trackingHelper.trackScreen(ScreenEvent("splashscreen", null, null, this))
            DiffItemCallback.showConsent(this)
        }

        // LiveData redelivers the latest state, so a recreated activity still marks the splash as
        // done if loading already finished.
        viewModel.loadStateLiveData.observe(this) {
            if (it == LoadState.OK) {
                markVisible()
                // As the splash state's observer (TaggedLambda kind 2) goes on: the main screen on a
                // cold launch, with the launch's link as its referrer; the splash then closes.
                if (!intent.getBooleanExtra("is_from_background", false)) {
                    startActivity(Intent(this, MainActivityImpl::class.java).putExtra(Intent.EXTRA_REFERRER, intent.data))
                }
                finish()
            }
        }
    }
}
