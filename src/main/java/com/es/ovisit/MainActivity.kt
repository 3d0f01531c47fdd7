/*
 * Hosts the app's navigation screen, binding the bottom navigation bar to the nav host's
 * controller and filling the bar with one of two menus by login state. Visibility of the bar is
 * shared between two paths: visibilityNavMenu records the screen's choice in navMenuVisible, and
 * the keyboard listener hides the bar while typing and falls back to that choice afterwards. The
 * content view must be set before setNavigation and checkAuthorize, since both reach the bar
 * through binding.
 */
package com.es.ovisit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import com.es.lib.android.base.ui.BaseActivity
import com.es.lib.android.helper.Keyboards
import com.es.ovisit.base.BaseViewModel
import com.es.ovisit.databinding.ActivityMainBinding
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView

class MainActivity : BaseActivity() {

    private lateinit var binding: ActivityMainBinding
    /** The screen's own choice, which the keyboard's closing restores. */
    private var navMenuVisible = true
    val viewModel: BaseViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setNavigation()
        checkAuthorize()
    }

    private fun setNavigation() {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController
        NavigationUI.setupWithNavController(binding.navView, navHostFragment.navController)
        // Replaces the item listener that setupWithNavController installed, so a tap navigates
        // through the controller directly.
        binding.navView.setOnItemSelectedListener { item: MenuItem ->
            NavigationUI.onNavDestinationSelected(item, navController, false)
            // Returning true marks the tapped item selected even if navigation did not happen.
            true
        }

        // Tapping the current tab pops back to that tab's destination; false keeps the destination
        // itself on the stack.
        binding.navView.setOnItemReselectedListener { item: MenuItem ->
            navController.popBackStack(item.itemId, false)
        }

        // Hide the bottom navigation while the keyboard is shown; where a screen hid it, it stays
        // hidden when the keyboard goes.
        Keyboards.listener(binding.root) {
            binding.navView.visibility = if (it || !navMenuVisible) View.GONE else View.VISIBLE
        }

        // Opens onboarding only when isShowOnboarding returns false.
        if (!viewModel.isShowOnboarding())
            navController.navigate(R.id.action_global_onboarding)
    }

    fun updateNotificationSoon() {
        // Relies on the bar's first child being the menu view and takes the second item, index 1;
        // each call attaches another badge view to it.
        val bottomNavigationMenuView = binding.navView.getChildAt(0) as BottomNavigationMenuView
        val itemView = bottomNavigationMenuView.getChildAt(1) as BottomNavigationItemView
        LayoutInflater.from(this)
            .inflate(R.layout.view_notification_badge, itemView, true)
    }


    fun visibilityNavMenu(isVisibility: Boolean) {
        navMenuVisible = isVisibility
        binding.navView.visibility = if (isVisibility) View.VISIBLE else View.GONE
    }


    fun checkAuthorize() {
        // Clearing first stops the new menu's items being added after the old ones.
        binding.navView.menu.clear()
        if (viewModel.authorized) {
            binding.navView.inflateMenu(R.menu.bottom_nav_menu_authorized)
        } else {
            binding.navView.inflateMenu(R.menu.bottom_nav_menu_unauthorized)
        }
    }

}
