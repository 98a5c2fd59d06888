/*
 * Shows a login screen with a single button and a settings menu, and moves on to the profile
 * screen once the login state reports success. The binding is built by hand from the inflated
 * layout, and the result launcher is registered in onCreate before any view exists. The button's
 * click handling goes through ClickRouter, and the screen's page data comes from a lazily built
 * value. Navigation happens only from the loginState observer, so this screen stays up until
 * AccountViewModel emits a Success.
 */
package com.telsanex.avengers.ui.account

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import com.telsanex.kiosque.tvgrandeschaines.R
import javax.inject.Inject
import unnamed.BaseBindingFragment
import unnamed.LoginBinding
import androidx.activity.result.contract.ActivityResultContract
import unnamed.DispatchingLambda2
import unnamed.PageState
import unnamed.ClickRouter
import unnamed.AppInfoFactory
import unnamed.AccountHelper
import androidx.viewbinding.ViewBindings

open class AvengerLoginFragment : BaseBindingFragment<LoginBinding>() {

    @Inject lateinit var signupServiceBuilder: AppInfoFactory
    @Inject lateinit var activityResult: ActivityResultContract<Intent, androidx.activity.result.ActivityResult>
    @Inject lateinit var userHelper: AccountHelper

    private val viewModel: AccountViewModel by viewModels()
    /**
     * Assigned in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var loginLauncher: ActivityResultLauncher<Intent>

    /**
     * screenData hands out this Lazy itself, so its initializer runs only when something first
     * reads the value.
     */
    val pageConfigLazy = lazy(DispatchingLambda2(6, this))

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }

    final override val screenData get() = pageConfigLazy

    final override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): LoginBinding {
        val parent = inflater.inflate(R.layout.fragment_login, container, false)

        // A missing view makes the elvis throw an exception that names the resource id; a view of
        // another type fails the cast with ClassCastException instead.
        val loginBtn = ViewBindings.findChildViewById<View>(parent, R.id.loginBtn) as MaterialButton?
            ?: throw NullPointerException(
                "Missing required view with ID: " + parent.resources.getResourceName(R.id.loginBtn)
            )

        // The cast requires the layout's root to be a LinearLayoutCompat.
        return LoginBinding(
            parent as LinearLayoutCompat, loginBtn
        )
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // The result callback is empty, so whatever the launched activity returns is dropped here.
        loginLauncher = registerForActivityResult(activityResult) { }
    }

    final override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.login, menu)
    }

    /**
     * Only the settings item is consumed with true; every other id goes to the superclass.
     */
    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_settings -> findNavController().navigate(R.id.navigation_settings, null, null)
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding!!.loginBtn.setOnClickListener(ClickRouter(15, this))

        // Only Success is acted on. LiveData redelivers its latest value to each new observer, so
        // coming back to this view while already logged in navigates to the profile again.
        viewModel.loginState.observe(viewLifecycleOwner) {
            when (it) {
                is PageState.Success -> {
                    findNavController().navigate(R.id.navigation_profile)
                }
            }
        }
    }
}
