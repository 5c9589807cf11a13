/*
 * Robolectric tests of the sign-up and password-reset screens, each reached through its link on
 * the launcher form. Signing up opens MainActivity with the new name and email, and the new
 * account can then log in. Missing fields are reported one at a time, and an email already in use
 * is reported by toast. The reset screen reports success, an empty field and a failed send.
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
class SignUpTest {
    @Before
    fun seed() = TestApp.seed()

    /**
     * Opens the launcher form, taps the sign-up link and starts the screen that the tap launched.
     */
    private fun signUpScreen() = TestApp.launch().let { click(it, R.id.signuptxt); TestApp.next(it) }

    private fun resetScreen() = TestApp.launch().let { click(it, R.id.forgot); TestApp.next(it) }

    @Test
    fun signUpThenLogInWithTheSameAccount() {
        val signUp = signUpScreen()
        type(signUp, R.id.NameEdt, "Grace")
        type(signUp, R.id.EmailEdt, "grace@example.com")
        type(signUp, R.id.PasswordEdt, TestApp.PASSWORD)
        click(signUp, R.id.SignUpBtn)
        // Sign-up reaches MainActivity only after the profile write, so a started intent shows
        // that both steps succeeded.
        val opened = TestApp.nextIntent(signUp)
        assertEquals(MainActivity::class.java.name, opened.component!!.className)
        assertEquals("Grace", opened.getStringExtra("name"))
        assertEquals("grace@example.com", opened.getStringExtra("email"))
        assertTrue(signUp.isFinishing)

        // Signing out first makes the following log-in go through the form from a signed-out
        // state.
        TestApp.auth.signOut()
        val main = TestApp.logIn("grace@example.com")
        assertEquals(MainActivity::class.java, main.javaClass)
        assertEquals("Grace", main.intent.getStringExtra("name"))
    }

    @Test
    fun signUpErrors() {
        TestApp.account("ada@example.com", "Ada")
        val signUp = signUpScreen()
        fun error(id: Int) = signUp.findViewById<EditText>(id).error?.toString()
        // Each later step fills the field reported just before, so the next missing field is
        // reported in turn.
        click(signUp, R.id.SignUpBtn)
        assertEquals("Name is required", error(R.id.NameEdt))
        type(signUp, R.id.NameEdt, "Ada")
        click(signUp, R.id.SignUpBtn)
        assertEquals("Email is required", error(R.id.EmailEdt))
        type(signUp, R.id.EmailEdt, "ada@example.com")
        click(signUp, R.id.SignUpBtn)
        assertEquals("Password is required", error(R.id.PasswordEdt))
        // Sign-up stopped at a field check each time, so no account was created.
        assertNull(TestApp.auth.currentUser)

        type(signUp, R.id.PasswordEdt, "another")
        click(signUp, R.id.SignUpBtn)
        // The Auth exception message is shown exactly as it is.
        assertEquals("The email address is already in use by another account.", TestApp.toast())
        assertNull(shadowOf(signUp).nextStartedActivity)

        // The log-in link only finishes this screen, which returns to the form beneath it.
        click(signUp, R.id.logIntxt)
        assertTrue(signUp.isFinishing)
    }

    @Test
    fun resetSendsMailToARegisteredEmail() {
        TestApp.account("ada@example.com", "Ada")
        val reset = resetScreen()
        type(reset, R.id.EmailEdt, "ada@example.com")
        click(reset, R.id.ResetBtn)
        assertEquals("Reset link sent to ada@example.com", TestApp.toast())
    }

    @Test
    fun resetErrors() {
        val reset = resetScreen()
        click(reset, R.id.ResetBtn)
        assertEquals("Email is required", reset.findViewById<EditText>(R.id.EmailEdt).error?.toString())
        assertNull(TestApp.toast())
        type(reset, R.id.EmailEdt, "nobody@example.com")
        click(reset, R.id.ResetBtn)
        // An unregistered email makes the send fail.
        assertEquals("Failed to send reset email", TestApp.toast())
    }
}
