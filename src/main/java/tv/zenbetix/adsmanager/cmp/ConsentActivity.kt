/*
 * Shows a consent screen configured by intent extras. onCreate reads the container view, the
 * display flags and the account, property and privacy-manager identifiers. It then builds a view
 * model from a ConsentManager for the given market and asks the consent library either for the
 * privacy manager or for the regular message. The activity result stays DEFAULT_RESULT unless
 * something sets another one, and the library is disposed in onDestroy.
 */
package tv.zenbetix.adsmanager.cmp

import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.telsanex.kiosque.tvgrandeschaines.R
import com.sourcepoint.cmplibrary.SpConsentLib
import com.sourcepoint.cmplibrary.creation.delegate.spConsentLibLazy
import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.model.PMTab
import unnamed.ConsentManager
import unnamed.BaseActivity
import unnamed.ConsentClient
import unnamed.ConsentCallback
import unnamed.ConsentReaderFactory
import unnamed.ConsentReaderHolder
import unnamed.DeferredViewAction
import unnamed.ShowcaseSource

class ConsentActivity : BaseActivity() {

    lateinit var consentContainer: ViewGroup

    private var showPm = false
    private var canBeDismissed = true

    var product = ""

    /**
     * Back is ignored when CAN_BE_DISMISSED was passed as false, so the user cannot leave the
     * screen that way.
     */
    override fun onBackPressed() {
        if (canBeDismissed) {
            super.onBackPressed()
        }
    }

    companion object {
        const val DEFAULT_RESULT = 0
    }

    lateinit var viewModel: ConsentReaderHolder

    lateinit var property: String
    var staging: Boolean = false
    var accountId: Int = -1
    var propertyId: Int = -1
    var usePaywall: Boolean = false
    var isPremium: Boolean = false

    val showcaseLazy = lazy(ShowcaseSource(24, this))
    val spClient = ConsentClient(this)

    /**
     * Created lazily on first access, which in onCreate happens only after all extras are read and
     * checked.
     */
    val consentLib: SpConsentLib by spConsentLibLazy(ConsentCallback(0, this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cmp)
        consentContainer = findViewById<ViewGroup>(R.id.consentContainer)!!
        showPm = intent.getBooleanExtra("CONSENT_SHOW_PM", false)
        canBeDismissed = intent.getBooleanExtra("CAN_BE_DISMISSED", true)
        val marketId = intent.getStringExtra("GEOLOC_MARKET_ID")

        val consentReader = ConsentManager(applicationContext, marketId)
        viewModel = ViewModelProvider(this, ConsentReaderFactory(consentReader)).get(ConsentReaderHolder::class.java)

        runOnUiThread(DeferredViewAction(this, true))
        // Set before any consent flow starts, so closing without another result reports
        // DEFAULT_RESULT to the caller.
        setResult(DEFAULT_RESULT)

        val sourceIntent = intent
        val pmId = sourceIntent.getStringExtra("CONSENT_PM_ID")
        accountId = sourceIntent.getIntExtra("ACCOUNT_ID", -1)
        property = sourceIntent.getStringExtra("CONSENT_PROPERTY") ?: ""
        propertyId = sourceIntent.getIntExtra("CONSENT_PROPERTY_ID", -1)
        staging = sourceIntent.getBooleanExtra("STAGING", false)
        sourceIntent.getStringExtra("USER_ID")
        usePaywall = sourceIntent.getBooleanExtra("USE_Paywall", false)
        isPremium = sourceIntent.getBooleanExtra("IS_PREMIUM", false)
        product = sourceIntent.getStringExtra("PRODUCT") ?: ""

        if (accountId == -1) finish()

        // Each check throws IllegalStateException with its message when a required extra is
        // missing: account id -1, no pm id, an empty property, or property id -1.
        check(accountId != -1) {
            "you should set an account id"
        }

        checkNotNull(pmId) {
            "you should set a pm id"
        }

        check(property.isNotEmpty()) {
            "you should set a property"
        }

        check(propertyId != -1) {
            "you should set a propertyId"
        }

        when {
            // With CONSENT_SHOW_PM true, the GDPR privacy manager opens on its purposes tab using
            // the checked pm id; otherwise loadMessage is called with no arguments.
            showPm -> consentLib.loadPrivacyManager(pmId, PMTab.PURPOSES, CampaignType.GDPR)
            else -> consentLib.loadMessage()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        consentLib.dispose()
    }
}
