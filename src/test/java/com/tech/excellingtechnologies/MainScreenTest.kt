/*
 * Robolectric tests of MainActivity's bottom tabs, home lists and search, category pager, course
 * screen and tutorial gate. Native graphics are enabled so that icon bitmaps can be compared pixel
 * by pixel. Each test starts from seeded data, reaches MainActivity through TestApp by skipping
 * log-in or using the form, and then drives it with clicks and typed text. Row contents are read
 * as the joined texts of laid-out RecyclerView children, so assertions compare strings such as
 * "title|description".
 */
package com.tech.excellingtechnologies

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.tech.excellingtechnologies.Courses.CourseActivity
import com.tech.excellingtechnologies.Courses.TutorialActivity
import com.tech.excellingtechnologies.TestApp.click
import com.tech.excellingtechnologies.TestApp.rows
import com.tech.excellingtechnologies.TestApp.text
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainScreenTest {
    @Before
    fun seed() = TestApp.seed()

    private fun list(activity: Activity, id: Int) = activity.findViewById<RecyclerView>(id)

    /**
     * Lays the list out first so its children exist; row is a child index, which matches the
     * adapter position while every row fits in the measured height.
     */
    private fun tapRow(list: RecyclerView, row: Int) {
        rows(list)
        click(list.getChildAt(row))
    }

    private fun assertCourseIntent(intent: Intent, id: String, title: String) {
        assertEquals(CourseActivity::class.java.name, intent.component!!.className)
        assertEquals(id, intent.getStringExtra("documentId"))
        assertEquals(title, intent.getStringExtra("title"))
    }

    @Test
    fun tabsSwapFilledAndHollowIcons() {
        val main = TestApp.skip()
        val menu = main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).menu
        // Each icon is identified by the colour of one pixel, so the two colours must differ for
        // the later comparisons to mean anything.
        val filled = TestApp.color(main.getDrawable(R.drawable.home))
        val hollow = TestApp.color(main.getDrawable(R.drawable.home_holo))
        assertTrue(filled != hollow)
        // Returns the tabs whose current icon has the filled colour; exactly one tab is expected
        // at any time.
        fun filledTabs() = listOf(R.id.homeFragment, R.id.categoryFragment, R.id.exerciseFragment, R.id.accountFragment)
            .filter { TestApp.color(menu.findItem(it).icon) == filled }
        assertEquals(listOf(R.id.homeFragment), filledTabs())

        // Home comes last, so the loop also checks that returning to the start tab gives it back
        // its filled icon.
        for (tab in listOf(R.id.categoryFragment, R.id.exerciseFragment, R.id.accountFragment, R.id.homeFragment)) {
            click(main, tab)
            assertEquals(tab, main.findNavController(R.id.fragment).currentDestination!!.id)
            assertEquals(listOf(tab), filledTabs())
        }
    }

    @Test
    fun homeListsSearchesAndOpensCourses() {
        val main = TestApp.skip()
        // With log-in skipped there is no user, so the greeting falls back to "Guest".
        assertEquals("Guest", text(main, R.id.username))
        val courses = list(main, R.id.recyclerView)
        val csCourses = list(main, R.id.recyclerViewtwo)
        // The rows match the seeded Courses and CSCourses documents, shown as title and
        // description.
        assertEquals(listOf("English|Grammar", "Kotlin Basics|Start with Kotlin"), rows(courses))
        assertEquals(listOf("Data Structures|Lists and trees"), rows(csCourses))

        val search = main.findViewById<EditText>(R.id.searchEditText)
        val hidden = listOf(R.id.courses, R.id.programming_lang, R.id.viewPager).map { main.findViewById<View>(it) }
        // Matching ignores case, since upper-case "KOT" still keeps the Kotlin row. While
        // searching, the section headers and the pager are hidden but both lists stay visible.
        search.setText("KOT")
        assertEquals(listOf("Kotlin Basics|Start with Kotlin"), rows(courses))
        assertEquals(emptyList<String>(), rows(csCourses))
        assertTrue(hidden.all { it.visibility == View.GONE })
        assertTrue(courses.isShown && csCourses.isShown)
        search.setText("DATA")
        assertEquals(listOf("Data Structures|Lists and trees"), rows(csCourses))

        // A blank query, even a single space, restores both full lists and the hidden views; idle
        // first lets any posted UI update run.
        search.setText(" ")
        TestApp.idle()
        assertEquals(2, rows(courses).size)
        assertEquals(1, rows(csCourses).size)
        assertTrue(hidden.all { it.isShown })

        // Row 1 is the Kotlin course, so its intent carries the id "kotlin".
        tapRow(courses, 1)
        assertCourseIntent(TestApp.nextIntent(main), "kotlin", "Kotlin Basics")
    }

    @Test
    fun greetingPrefersTheProfileName() {
        // An account with no users document, signed in before skipping, is still greeted as
        // "Guest".
        TestApp.account("noprofile@example.com")
        TestApp.auth.signInWithEmailAndPassword("noprofile@example.com", TestApp.PASSWORD)
        assertEquals("Guest", text(TestApp.skip(), R.id.username))

        TestApp.account("ada@example.com", "Ada")
        assertEquals("Ada", text(TestApp.logIn("ada@example.com"), R.id.username))
    }

    @Test
    fun categoryTabsListTheirCollections() {
        val main = TestApp.skip() as AppCompatActivity
        click(main, R.id.categoryFragment)
        val tabs = main.findViewById<TabLayout>(R.id.tabLayout)
        val pager = main.findViewById<ViewPager>(R.id.viewPager)
        // The current destination is found through the NavHost's child manager, and its own child
        // manager holds the pager's page fragments.
        val category = main.supportFragmentManager.findFragmentById(R.id.fragment)!!
            .childFragmentManager.primaryNavigationFragment!!
        // One pair per pager page, in order: the expected tab title and the title of that page's
        // first course.
        val expected = listOf("Computer" to "Data Structures", "Language" to "English", "Civil Arch." to "Revit",
            "Mechanical" to "AutoCAD")
        for ((page, titles) in expected.withIndex()) {
            click(tabs.getTabAt(page)!!.view)
            assertEquals(page, pager.currentItem)
            assertEquals(titles.first, tabs.getTabAt(page)!!.text)
            // ViewPager also keeps neighbouring page fragments added, so the test takes the
            // resumed one as the page on screen.
            val shown = category.childFragmentManager.fragments.first { it.isResumed }
            val courses = shown.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            assertEquals(titles.second, rows(courses).first().substringBefore("|"))
            // Only the civil page is tapped, which checks that a category list opens
            // CourseActivity the same way the home list does.
            if (page == 2) {
                tapRow(courses, 0)
                assertCourseIntent(TestApp.nextIntent(main), "revit", "Revit")
            }
        }
    }

    @Test
    fun courseListsTutorialsAndOpensOneWhenSignedIn() {
        TestApp.account("ada@example.com", "Ada")
        val main = TestApp.logIn("ada@example.com")
        // Row 1 of the home list is the Kotlin course, the only seeded course with a tutorial.
        tapRow(list(main, R.id.recyclerView), 1)
        val course = TestApp.next(main)
        assertEquals("Kotlin Basics", text(course, R.id.Name))
        assertEquals("Start with Kotlin", text(course, R.id.description))
        val tutorials = list(course, R.id.tutorialRecyclerView)
        assertEquals(listOf("Variables|val and var"), rows(tutorials))

        tapRow(tutorials, 0)
        val tutorial = TestApp.next(course)
        assertEquals(TutorialActivity::class.java, tutorial.javaClass)
        click(tutorial, R.id.back)
        assertTrue(tutorial.isFinishing)
        click(course, R.id.back)
        assertTrue(course.isFinishing)
    }

    @Test
    fun tutorialNeedsSignIn() {
        val main = TestApp.skip()
        tapRow(list(main, R.id.recyclerView), 1)
        val course = TestApp.next(main)
        // When signed out, tapping a tutorial shows a toast and starts no activity.
        tapRow(list(course, R.id.tutorialRecyclerView), 0)
        assertEquals("Sign In First", TestApp.toast())
        assertNull(shadowOf(course).nextStartedActivity)
    }
}
