/*
 * Robolectric tests of the log-in screen, reached through the manifest launcher. A successful
 * log-in starts MainActivity carrying the profile name and the trimmed email, and finishes the
 * form. Skipping opens MainActivity signed out. Each failing case yields its own field error or
 * toast and starts no activity.
 */
package com.tech.excellingtechnologies

import android.widget.EditText
import com.tech.excellingtechnologies.TestApp.click
import com.tech.excellingtechnologies.TestApp.type
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LogInTest {
    @Before
    fun seed() = TestApp.seed()

    @Test
    fun logInOpensMainWithTheProfile() {
        TestApp.account("ada@example.com", "Ada")
        val logIn = TestApp.launch()
        // The surrounding spaces check that the email is trimmed before sign-in, since the extra
        // must equal the bare address.
        type(logIn, R.id.EmailEdt, " ada@example.com ")
        type(logIn, R.id.PasswordEdt, TestApp.PASSWORD)
        click(logIn, R.id.LogInBtn)

        val intent = TestApp.nextIntent(logIn)
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        assertEquals("Ada", intent.getStringExtra("name"))
        assertEquals("ada@example.com", intent.getStringExtra("email"))
        assertTrue(logIn.isFinishing)
    }

    @Test
    fun skipOpensMainSignedOut() {
        val main = TestApp.skip()
        assertEquals(MainActivity::class.java, main.javaClass)
        assertNull(TestApp.auth.currentUser)
    }

    @Test
    fun logInErrors() {
        TestApp.account("ada@example.com", "Ada")
        TestApp.account("noprofile@example.com")
        val logIn = TestApp.launch()
        // Each attempt reuses the same form, overwrites both fields and returns the latest toast
        // text.
        fun attempt(email: String, password: String): String? {
            type(logIn, R.id.EmailEdt, email)
            type(logIn, R.id.PasswordEdt, password)
            click(logIn, R.id.LogInBtn)
            return TestApp.toast()
        }
        // Reads the error currently set on an input, or null when it has none.
        fun error(id: Int) = logIn.findViewById<EditText>(id).error?.toString()

        attempt("", "x")
        assertEquals("Email is required", error(R.id.EmailEdt))
        attempt("ada@example.com", " ")
        assertEquals("Password is required", error(R.id.PasswordEdt))
        // Empty fields are reported on the inputs themselves, so no toast has appeared at this
        // point.
        assertNull(TestApp.toast())

        // An unknown email, a wrong password and an account with no users document each produce a
        // different toast.
        assertEquals("User does not exist", attempt("nobody@example.com", "x"))
        assertEquals("Sign-in failed", attempt("ada@example.com", "wrong"))
        assertEquals("User not found", attempt("noprofile@example.com", TestApp.PASSWORD))
        assertNull(shadowOf(logIn).nextStartedActivity)
    }
}
