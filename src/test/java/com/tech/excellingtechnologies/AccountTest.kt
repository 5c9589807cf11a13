/*
 * Robolectric tests of the account tab. After logging in through the launcher form, the tab shows
 * the profile name and the Auth email. Sign-out then clears the Auth user, finishes MainActivity
 * and starts LogIn_Activity. After skipping log-in, the tab shows the guest defaults instead.
 */
package com.tech.excellingtechnologies

import com.tech.excellingtechnologies.TestApp.click
import com.tech.excellingtechnologies.TestApp.text
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    @Before
    fun seed() = TestApp.seed()

    @Test
    fun showsTheSignedInUserAndSignsOut() {
        TestApp.account("ada@example.com", "Ada")
        val main = TestApp.logIn("ada@example.com")
        click(main, R.id.accountFragment)
        assertEquals("Ada", text(main, R.id.user_name))
        assertEquals("ada@example.com", text(main, R.id.user_email))

        click(main, R.id.signOut)
        assertNull(TestApp.auth.currentUser)
        assertTrue(main.isFinishing)
        assertEquals(LogIn_Activity::class.java, TestApp.next(main).javaClass)
    }

    @Test
    fun signedOutShowsGuest() {
        val main = TestApp.skip()
        click(main, R.id.accountFragment)
        assertEquals("Guest", text(main, R.id.user_name))
        assertEquals("", text(main, R.id.user_email))
    }
}
