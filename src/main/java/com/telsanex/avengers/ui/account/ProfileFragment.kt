/*
 * Shows the logged-in user's profile and links to the team, settings and login screens. After
 * inflating and binding the layout by hand, onViewCreated wires the clicks. It then inserts
 * optional feature rows from the injected section map into featureListLL, just after
 * accountInformationTV. Last, it observes two AccountViewModel streams: account items fill the
 * title and user-name texts, and an Empty login state sends the user back to login. Logout goes
 * through AccountHelper, and the activity is recreated once clearing finishes, which rebuilds the
 * screens from the cleared state.
 */
package com.telsanex.avengers.ui.account

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.telsanex.kiosque.tvgrandeschaines.R
import javax.inject.Inject
import unnamed.AccountFeatureBinding
import unnamed.AccountFeatureItem
import unnamed.AccountItemType
import unnamed.AccountSection
import unnamed.BaseBindingFragment
import unnamed.DispatchingLambda2
import unnamed.PageState
import unnamed.ProfileBinding
import unnamed.AccountHelper
import androidx.viewbinding.ViewBindings

class ProfileFragment : BaseBindingFragment<ProfileBinding>() {

    @Inject
    lateinit var userHelper: AccountHelper

    @Inject
    lateinit var extraAccountSection: Map<AccountSection, @JvmSuppressWildcards AccountFeatureItem>

    val pageConfigLazy = lazy(DispatchingLambda2(7, this))

    private val viewModel: AccountViewModel by viewModels()

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }

    override val screenData get() = pageConfigLazy

    /**
     * A missing child view ends in an exception that names its resource id, and the cast requires
     * the layout's root to be a NestedScrollView.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ProfileBinding {
        val parent = inflater.inflate(R.layout.fragment_profile, container, false)

        val accountInformationTV =
            ViewBindings.findChildViewById<View>(parent, R.id.accountInformationTV) as MaterialTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + parent.resources.getResourceName(R.id.accountInformationTV)
                )
        val avatarIV = ViewBindings.findChildViewById<View>(parent, R.id.avatarIV) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + parent.resources.getResourceName(R.id.avatarIV)
            )
        val featureListLL = ViewBindings.findChildViewById<View>(parent, R.id.featureListLL) as LinearLayoutCompat?
            ?: throw NullPointerException(
                "Missing required view with ID: " + parent.resources.getResourceName(R.id.featureListLL)
            )
        val logoutBtn = ViewBindings.findChildViewById<View>(parent, R.id.logoutBtn) as MaterialButton?
            ?: throw NullPointerException(
                "Missing required view with ID: " + parent.resources.getResourceName(R.id.logoutBtn)
            )
        val settingsTV = ViewBindings.findChildViewById<View>(parent, R.id.settingsTV) as MaterialTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + parent.resources.getResourceName(R.id.settingsTV)
            )
        val userNameTV = ViewBindings.findChildViewById<View>(parent, R.id.userNameTV) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + parent.resources.getResourceName(R.id.userNameTV)
            )

        return ProfileBinding(
            parent as NestedScrollView,
            accountInformationTV,
            avatarIV,
            featureListLL,
            logoutBtn,
            settingsTV,
            userNameTV
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding!!.accountInformationTV.setOnClickListener {
            findNavController().navigate(R.id.navigation_team)
        }

        viewBinding!!.logoutBtn.setOnClickListener {
            // The activity is recreated from the callback, so the rebuild waits until clearing is
            // reported finished.
            userHelper.logout(
                onClearFinished = {
                    requireActivity().recreate()
                }
            )
        }

        viewBinding!!.settingsTV.setOnClickListener {
            findNavController().navigate(R.id.navigation_settings)
        }

        if (extraAccountSection.isNotEmpty()) {
            // Only supported section types
            listOf(
                AccountSection.MagSubscription,
                AccountSection.MagPMS,
                AccountSection.DeviceList
            ).run {
                // indexOfChild gives -1 when accountInformationTV is not a direct child of
                // featureListLL, and coerceAtLeast(0) + 1 then inserts from position 1. If
                // accountInformationTV is child 2, the rows go at 3, 4 and 5.
                var i = viewBinding!!.featureListLL.indexOfChild(viewBinding!!.accountInformationTV)
                    .coerceAtLeast(0) + 1
                // The list order fixes the display order: MagSubscription, then MagPMS, then
                // DeviceList, whatever order the map holds.
                forEach { section ->
                    extraAccountSection[section]?.run {
                        // A hidden item inflates nothing and leaves i unchanged, so the next
                        // visible row takes its slot.
                        if (isVisible()) {
                            // attachToRoot is false so that addView below picks the position. The
                            // layout's root must be a MaterialTextView or the cast throws.
                            val featureView =
                                (layoutInflater.inflate(
                                    R.layout.view_account_feature,
                                    viewBinding!!.featureListLL,
                                    false
                                ) ?: throw NullPointerException("rootView")) as MaterialTextView
                            AccountFeatureBinding(featureView, 0)

                            featureView.text = title

                            // An iconRes of 0 means no icon, and the tint and drawables are then
                            // left as the layout set them.
                            if (iconRes != 0) {
                                // Clearing the tint list shows the icon in its own colours. From
                                // Android N on the platform property is used, and before that the
                                // AppCompat setter.
                                if (!keepTint) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        featureView.compoundDrawableTintList = null
                                    } else {
                                        featureView.setSupportCompoundDrawablesTintList(null)
                                    }
                                }

                                // A relative end drawable sits on the right in left-to-right
                                // layouts and on the left in right-to-left ones.
                                featureView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    0,
                                    0,
                                    iconRes,
                                    0
                                )
                            }

                            featureView.setOnClickListener {
                                // The item handles its own click and gets the clicked view's
                                // context.
                                this.performClick(it.context)
                            }
                            // The post-increment puts each next visible row directly below the one
                            // before.
                            viewBinding!!.featureListLL.addView(featureView, i++)
                        }
                    }
                }
            }
        }

        // Only Success values are read. LABEL_TITLE goes to accountInformationTV and
        // LABEL_SUBTITLE to userNameTV, other types are skipped, and when several items share a
        // type the last one wins.
        viewModel.accountItems.observe(viewLifecycleOwner) {
            when (it) {
                is PageState.Success -> {
                    for (item in it.value) {
                        when (item.type) {
                            AccountItemType.LABEL_TITLE -> {
                                viewBinding!!.accountInformationTV.text = item.value
                            }
                            AccountItemType.LABEL_SUBTITLE -> {
                                viewBinding!!.userNameTV.text = item.value
                            }
                        }
                    }
                }
            }
        }
        // Empty is the only state acted on here. It returns to the login screen, for example after
        // logout has cleared the account.
        viewModel.loginState.observe(viewLifecycleOwner) {
            when (it) {
                is PageState.Empty -> {
                    findNavController().navigate(R.id.navigation_login)
                }
            }
        }
    }
}
