/*
 * Hosts the four top-level screens behind a bottom navigation bar driven by a Navigation component
 * controller. Icon tinting is cleared on each destination change, so selection is shown by
 * swapping drawables: a filled icon for the current item and a "_holo" icon for the others.
 * setInitialIcons sets the starting state, and previousMenuItemId records which item shows the
 * filled icon. Each destination change then updates only the new item and the old one.
 */
package com.tech.excellingtechnologies

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore

class MainActivity : AppCompatActivity() {

    private lateinit var mAuth: FirebaseAuth
    private lateinit var db: FirebaseFirestore

    /**
     * Starts on home to match setInitialIcons, which gives home its filled icon.
     */
    private var previousMenuItemId: Int = R.id.homeFragment
    private var previousMenuItemIcon: Int = R.drawable.home_holo

    /**
     * Maps a menu item id to its filled drawable. Any other id gives 0.
     */
    private fun getSelectedIcon(menuItemId: Int): Int {
        return when (menuItemId) {
            R.id.homeFragment -> R.drawable.home
            R.id.categoryFragment -> R.drawable.category
            R.id.exerciseFragment -> R.drawable.exercise
            R.id.accountFragment -> R.drawable.account
            else -> 0
        }
    }

    /**
     * Counterpart of getSelectedIcon for the "_holo" drawables, also 0 for other ids.
     */
    private fun getUnselectedIcon(menuItemId: Int): Int {
        return when (menuItemId) {
            R.id.homeFragment -> R.drawable.home_holo
            R.id.categoryFragment -> R.drawable.category_holo
            R.id.exerciseFragment -> R.drawable.exercise_holo
            R.id.accountFragment -> R.drawable.account_holo
            else -> 0
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        supportActionBar?.hide()

        mAuth = FirebaseAuth.getInstance()
        db = FirebaseFirestore.getInstance()

        val bottomNavigationView = findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        setInitialIcons(bottomNavigationView)

        val navController = findNavController(R.id.fragment)
        // Listing the four ids makes them all top-level, so moving between them is not a step
        // deeper in the Up hierarchy.
        val appBarConfiguration = AppBarConfiguration.Builder(
            R.id.homeFragment,
            R.id.categoryFragment,
            R.id.exerciseFragment,
            R.id.accountFragment
        )
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener {
                // Up navigation is left unhandled
                false
            }
            .build()

        setupActionBarWithNavController(navController, appBarConfiguration)
        // Tapping an item navigates to the destination with the same id, which then fires the
        // listener below.
        bottomNavigationView.setupWithNavController(navController)

        // Add navigation listener to change icons
        navController.addOnDestinationChangedListener { _, destination, _ ->
            // Remove icon tinting to use the icons as-is
            bottomNavigationView.itemIconTintList = null

            // Destination ids double as menu item ids. Any destination outside the four becomes 0.
            val currentMenuItemId = when (destination.id) {
                R.id.homeFragment -> R.id.homeFragment
                R.id.categoryFragment -> R.id.categoryFragment
                R.id.exerciseFragment -> R.id.exerciseFragment
                R.id.accountFragment -> R.id.accountFragment
                else -> 0
            }

            // Example: home to category puts R.drawable.category on the category item and
            // R.drawable.home_holo on home, then records category. Returning to the same
            // destination changes nothing.
            if (currentMenuItemId != previousMenuItemId) {
                val currentSelectedIcon = getSelectedIcon(currentMenuItemId)
                // The safe call skips the icon change when no menu item has that id.
                bottomNavigationView.menu.findItem(currentMenuItemId)?.setIcon(currentSelectedIcon)

                val previousUnselectedIcon = getUnselectedIcon(previousMenuItemId)
                bottomNavigationView.menu.findItem(previousMenuItemId)?.setIcon(previousUnselectedIcon)

                previousMenuItemId = currentMenuItemId
                previousMenuItemIcon = getUnselectedIcon(currentMenuItemId)
            }
        }
    }

    /**
     * Must stay consistent with the initial previousMenuItemId, or two items could show filled
     * icons.
     */
    private fun setInitialIcons(bottomNavigationView: BottomNavigationView) {
        bottomNavigationView.menu.findItem(R.id.homeFragment)?.setIcon(R.drawable.home)
        bottomNavigationView.menu.findItem(R.id.categoryFragment)?.setIcon(R.drawable.category_holo)
        bottomNavigationView.menu.findItem(R.id.exerciseFragment)?.setIcon(R.drawable.exercise_holo)
        bottomNavigationView.menu.findItem(R.id.accountFragment)?.setIcon(R.drawable.account_holo)
    }
}
