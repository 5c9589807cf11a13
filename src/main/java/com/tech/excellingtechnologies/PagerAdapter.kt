/*
 * Supplies the four course pages and their tab titles to a ViewPager. Positions 0 to 3 map to
 * Computer, Language, Civil and Mechanical in both getItem and getPageTitle.
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed state.
 */
package com.tech.excellingtechnologies

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.tech.excellingtechnologies.Courses.CivilFragment
import com.tech.excellingtechnologies.Courses.ComputerFragment
import com.tech.excellingtechnologies.Courses.LanguageFragment
import com.tech.excellingtechnologies.Courses.MechanicalFragment

class PagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Called only when no fragment exists yet for a position. Positions outside 0 to 3 throw.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> ComputerFragment()
            1 -> LanguageFragment()
            2 -> CivilFragment()
            3 -> MechanicalFragment()
            else -> throw IllegalArgumentException("Invalid position")
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> "Computer"
            1 -> "Language"
            2 -> "Civil Arch."
            3 -> "Mechanical"
            else -> null
        }
    }

    /**
     * Must equal the number of cases in getItem and getPageTitle.
     */
    override fun getCount(): Int {
        return 4
    }
}
