/*
 * Builds the category screen as a ViewPager whose pages come from PagerAdapter, with a TabLayout
 * bound to it so that tab taps and swipes stay in step.
 */
package com.tech.excellingtechnologies

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout

/**
 * One tab per course category; PagerAdapter gives the pages and their titles.
 */
class CategoryFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_category, container, false)
        val viewPager = view.findViewById<ViewPager>(R.id.viewPager)
        // The pages are fragments nested inside this fragment, so they are managed by
        // childFragmentManager and not by the activity's manager.
        viewPager.adapter = PagerAdapter(childFragmentManager)
        view.findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(viewPager)
        return view
    }
}
