package com.telsanex.avengers.subscription.ui

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResult
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.telsanex.bliss.billing.subscription.purchasely.PurchaselyViewModel
import com.telsanex.bliss.subscription.viewmodel.SubscribeViewModel
import com.telsanex.kiosque.tvgrandeschaines.R
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import javax.inject.Inject
import unnamed.AppComponent
import unnamed.GeneratedInjectableActivity
import unnamed.AccountDataHolder
import unnamed.AccountHelper
import unnamed.ActivityLauncher
import unnamed.ActivityLauncherProvider
import unnamed.ActivitySubscriptionBinding
import androidx.activity.result.contract.ActivityResultContract
import unnamed.BaseBligExtendedActivity
import unnamed.MultiTypeHolder
import unnamed.PlanListener
import unnamed.PlanPurchaseDelegate
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import unnamed.AppInfoFactory
import unnamed.ViewUtils
import unnamed.ActiveSubscription
import unnamed.SubscriptionState

@AndroidEntryPoint
class SubscriptionActivity : BaseBligExtendedActivity<ActivitySubscriptionBinding>(), ActivityLauncherProvider, PlanListener,
    GeneratedComponentManager<Any> {
    @Inject
    lateinit var purchaselyHelper: PlanPurchaseDelegate

    @Inject
    lateinit var signupServiceBuilder: AppInfoFactory

    private var onSuccessCallback: (() -> Unit)? = null
    private var onCancelCallback: (() -> Unit)? = null

    @Inject
    lateinit var accountHelper: AccountHelper

    @Inject
    lateinit var activityResult: ActivityResultContract<Intent, ActivityResult>
    override lateinit var activityLauncher: ActivityResultLauncher<Intent>
    internal val purchaselyViewModel: PurchaselyViewModel by viewModels()
    private val subscriptionsViewModel: SubscriptionsViewModel by viewModels()
    private val subscribeViewModel by viewModels<SubscribeViewModel>()

    /** Its Hilt component, as its Hilt base gives it: the graph's view models come through it. */
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    init {
        addOnContextAvailableListener {
            GeneratedInjectableActivity.inject(this, EntryPointAccessors.fromApplication(it, AppComponent::class.java))
        }
    }

    override fun showMessage(message: MultiTypeHolder, data: AccountDataHolder) {
        ViewUtils.showMessage(this, binding.root, null, message, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        purchaselyHelper.registerListener(this)
        // Must be registered in onCreate, before the activity is started; requireSubscription uses
        // activityLauncher and fails if called before this runs.
        activityLauncher = registerForActivityResult(activityResult) { result ->
            accountHelper.onActivityResult(result)
        }
        subscriptionsViewModel.subscriptions.observe(this) {
            // Each subscription from the list is saved separately, so an empty list saves nothing
            // and leaves the activity open.
            it.forEach {
                subscribeViewModel.saveSubscription(it)
            }
        }
        subscribeViewModel.subscriptionState.observe(this) {
            // An active subscription finishes the screen; a state without one runs the
            // subscription flow again.
            if (it is ActiveSubscription) {
                setResult(RESULT_OK, intent)
                finish()
            }
            // The flow restarts with the callbacks last stored, so a retry keeps the caller's
            // original success and cancel handlers.
            if (it === SubscriptionState.NoSubscription) {
                requireSubscription(this.onSuccessCallback, this.onCancelCallback)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the listener registered in onCreate so the delegate does not keep a reference to
        // this destroyed activity.
        purchaselyHelper.planListener = null
    }

    /**
     * Callbacks are stored even on the dialog path, where they are never invoked here, so a later
     * error retry can reuse them.
     */
    fun requireSubscription(onSuccess: (() -> Unit)? = null, onCancel: (() -> Unit)? = null) {
        this.onSuccessCallback = onSuccess
        this.onCancelCallback = onCancel
        // Premium accounts get a reconnect dialog instead of signup; only the positive button
        // starts the Purchasely subscription flow.
        if (accountHelper.checkPremium()) {
            val dialog = MaterialAlertDialogBuilder(this)
            dialog.setTitle(R.string.subscription_reconnect_title)
            dialog.setMessage(R.string.subscription_reconnect_text)
            dialog.setPositiveButton(R.string.subscription_reconnect_action_next) { _, _ ->
                purchaselyViewModel.requireSubscription(this, intent.getStringExtra("placementId"))
            }
            dialog.setNegativeButton(R.string.subscription_reconnect_action_cancel) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
            dialog.show()
        } else {
            // Accounts that are not premium go to full signup; the result comes back through
            // activityLauncher to accountHelper.onActivityResult.
            accountHelper.launchSignup(
                activityLauncher, fullSignup = true,
                appInfo = signupServiceBuilder.createAppInfo(
                    getString(R.string.pmc_sus_paywall_service),
                    "",
                    ""
                )
            )
        }
    }

    /**
     * The choice offered when the account may not buy the plan: [signIn] on the positive button,
     * [decline] on the negative one.
     */
    fun showPurchaseChoice(signIn: () -> Unit, decline: () -> Unit) {
        MaterialAlertDialogBuilder(this)
            .setMessage(R.string.subscription_reconnect_text)
            .setPositiveButton(R.string.subscription_reconnect_action_next) { _, _ -> signIn() }
            .setNegativeButton(R.string.subscription_reconnect_action_cancel) { _, _ -> decline() }
            .show()
    }

    override fun createBinding(): ActivitySubscriptionBinding {
        return ActivitySubscriptionBinding.inflate(layoutInflater)
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
