package com.norvavio.video.music.player.utils

import android.content.Intent
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Gives each bottom tab its own NavHostFragment in containerId, and so its own back stack. The
 * root id of each graph must equal the id of its menu item. Only the selected host is attached.
 * Leaving the first tab is one fragment back-stack entry, so back at the start of another tab
 * returns to the first tab. The returned LiveData holds the NavController of the selected tab.
 */
fun BottomNavigationView.setupWithNavController(
    navGraphIds: List<Int>,
    fragmentManager: FragmentManager,
    containerId: Int,
    intent: Intent
): LiveData<NavController> {
    val selectedNavController = MutableLiveData<NavController>()
    // Graph id (= menu item id) to the tag of its NavHostFragment.
    val tags = LinkedHashMap<Int, String>()
    val firstTag = "bottomNavigation#0"
    var firstGraphId = 0

    navGraphIds.forEachIndexed { index, navGraphId ->
        val tag = "bottomNavigation#$index"
        // After recreation the fragment manager has already restored the host under its tag.
        val navHostFragment = fragmentManager.findFragmentByTag(tag) as NavHostFragment?
            ?: NavHostFragment.create(navGraphId).also {
                fragmentManager.beginTransaction().add(containerId, it, tag).commitNow()
            }
        val graphId = navHostFragment.navController.graph.id
        if (index == 0) firstGraphId = graphId
        tags[graphId] = tag
    }

    fun hostOf(graphId: Int) = fragmentManager.findFragmentByTag(tags[graphId]) as NavHostFragment

    // Only the selected host stays attached. Being the primary navigation fragment gives it the
    // back presses inside its graph.
    val initial = fragmentManager.beginTransaction()
    tags.keys.filter { it != selectedItemId }.forEach { initial.detach(hostOf(it)) }
    initial.attach(hostOf(selectedItemId)).setPrimaryNavigationFragment(hostOf(selectedItemId)).commitNow()
    selectedNavController.value = hostOf(selectedItemId).navController
    var isOnFirst = selectedItemId == firstGraphId

    setOnItemSelectedListener { item ->
        if (fragmentManager.isStateSaved) return@setOnItemSelectedListener false
        // Popping the entry that left the first tab shows the first tab again, so only it is
        // attached before another tab replaces it.
        fragmentManager.popBackStack(firstTag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        isOnFirst = item.itemId == firstGraphId
        val selected = hostOf(item.itemId)
        if (!isOnFirst) {
            fragmentManager.beginTransaction()
                .setReorderingAllowed(true)
                .attach(selected)
                .setPrimaryNavigationFragment(selected)
                .detach(hostOf(firstGraphId))
                .addToBackStack(firstTag)
                .commit()
        }
        selectedNavController.value = selected.navController
        true
    }

    // Reselecting a tab goes back to the start of its graph.
    setOnItemReselectedListener {
        selectedNavController.value?.let { it.popBackStack(it.graph.startDestinationId, false) }
    }

    // Back at the start of another tab pops the entry: mark the first tab as selected again.
    fragmentManager.addOnBackStackChangedListener {
        if (!isOnFirst && fragmentManager.backStackEntryCount == 0) selectedItemId = firstGraphId
    }

    return selectedNavController
}
