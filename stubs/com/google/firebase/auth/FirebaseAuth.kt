// Stand-in for Firebase Auth (a sign-in service, not served by any registry here): email and
// password accounts kept in memory for the life of the process. It sends no mail.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseUser internal constructor(val uid: String, val email: String?, val displayName: String?)

class AuthResult internal constructor(val user: FirebaseUser)

/** Thrown for an email that has no account. */
class FirebaseAuthInvalidUserException(message: String) : Exception(message)

class FirebaseAuth private constructor() {
    private val passwords = HashMap<String, String>()
    private val users = HashMap<String, FirebaseUser>()

    var currentUser: FirebaseUser? = null
        private set

    /**
     * A wrong password fails with a plain Exception here. Firebase gives
     * FirebaseAuthInvalidCredentialsException.
     */
    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        val user = users[email]
            ?: return Tasks.forException(FirebaseAuthInvalidUserException("There is no user record for $email"))
        if (passwords[email] != password) {
            return Tasks.forException(Exception("The password is invalid"))
        }
        currentUser = user
        return Tasks.forResult(AuthResult(user))
    }

    /** Creates the account and signs it in, as Firebase does. */
    fun createUserWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        // A taken email gives a plain Exception here. Firebase gives
        // FirebaseAuthUserCollisionException.
        if (email in users) {
            return Tasks.forException(Exception("The email address is already in use by another account."))
        }
        val user = FirebaseUser(UUID.randomUUID().toString(), email, null)
        users[email] = user
        passwords[email] = password
        currentUser = user
        return Tasks.forResult(AuthResult(user))
    }

    fun sendPasswordResetEmail(email: String): Task<Void> =
        if (email in users) Tasks.forResult(null)
        else Tasks.forException(FirebaseAuthInvalidUserException("There is no user record for $email"))

    fun signOut() {
        currentUser = null
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}
