/*
 * Login screen that checks the email and password fields, signs in with Firebase Auth, then reads
 * the user's Firestore document at users/<uid> and passes its name and email to MainActivity.
 * Links open sign-up, password reset, or MainActivity without signing in. The file also defines
 * showCustomToast, which reports every outcome here.
 */
package com.tech.excellingtechnologies

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import com.google.firebase.firestore.FirebaseFirestore

class LogIn_Activity : AppCompatActivity() {
    private lateinit var mAuth: FirebaseAuth
    private lateinit var db: FirebaseFirestore
    private lateinit var email: EditText
    private lateinit var password: EditText
    private lateinit var LogInButton: Button
    private lateinit var forgotPassword: TextView
    private lateinit var Skip: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_log_in)
        supportActionBar?.hide()
        // Locked to portrait, so the screen is never recreated by rotation.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // A transparent status bar with LAYOUT_FULLSCREEN lets the layout draw behind it, and
        // LAYOUT_STABLE keeps the insets the same when system bars change.
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                )

        val signuptxt = findViewById<TextView>(R.id.signuptxt)

        signuptxt.setOnClickListener {
            val intent = Intent(this, SignUp_Activity::class.java)
            startActivity(intent)
        }

        mAuth = FirebaseAuth.getInstance()
        db = FirebaseFirestore.getInstance()
        email = findViewById(R.id.EmailEdt)
        password = findViewById(R.id.PasswordEdt)
        forgotPassword = findViewById(R.id.forgot)
        LogInButton = findViewById(R.id.LogInBtn)
        Skip = findViewById(R.id.Skip)

        // Skipping finishes this screen, so Back from MainActivity does not return here.
        // MainActivity gets no name or email extras.
        Skip.setOnClickListener {
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
            finish()
        }

        // Unlike Skip, the sign-up and reset links keep this activity, so Back returns to the
        // login form.
        forgotPassword.setOnClickListener {
            val intent = Intent(this, ForgotPasswordActivity::class.java)
            startActivity(intent)
        }

        LogInButton.setOnClickListener {
            val email = email.text.toString().trim()
            val password = password.text.toString().trim()

            // The checks run in order, so only the first empty field shows an error and no request
            // is sent.
            if (email.isEmpty()) {
                this.email.error = "Email is required"
                return@setOnClickListener
            }

            if (password.isEmpty()) {
                this.password.error = "Password is required"
                return@setOnClickListener
            }

            // Passing the activity scopes the listener to it, so the callback is dropped if the
            // activity stops before sign-in completes.
            mAuth.signInWithEmailAndPassword(email, password).addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    val user = mAuth.currentUser
                    val uid = user?.uid

                    // With a null uid no profile is read, but the success toast below still shows.
                    uid?.let {
                        // The profile read is a second asynchronous call. Navigation happens only
                        // if the document exists.
                        db.collection("users").document(it).get().addOnSuccessListener { document ->
                            if (document != null && document.exists()) {
                                // getString returns null for a missing or non-string field, and
                                // that null is put as the extra.
                                val name = document.getString("name")
                                val storedEmail = document.getString("email")

                                // Sign-in successful, navigate to MainActivity
                                val intent = Intent(this, MainActivity::class.java).apply {
                                    putExtra("name", name)
                                    putExtra("email", storedEmail)
                                }
                                startActivity(intent)
                                // Finishing removes the login screen from the back stack.
                                finish()
                            } else {
                                showCustomToast("User not found")
                            }
                        }.addOnFailureListener {
                            showCustomToast("Failed to retrieve user data")
                        }
                    }
                    // This runs as soon as the profile read starts, not when it ends, so it can
                    // appear before "User not found" or "Failed to retrieve user data".
                    showCustomToast("Sign-in successful")
                } else {
                    // Only FirebaseAuthInvalidUserException gets its own message. Any other
                    // exception, or none, gives the generic failure.
                    if (task.exception is FirebaseAuthInvalidUserException) {
                        showCustomToast("User does not exist")
                    } else {
                        showCustomToast("Sign-in failed")
                    }
                }
            }
        }
    }
}

/** Shows message in toast_layout; the sign-up and password reset screens use it too. */
fun Activity.showCustomToast(message: String) {
    val inflater = layoutInflater
    // Inflated with no parent because the toast, not a view group, will own the view.
    val layout = inflater.inflate(R.layout.toast_layout, null)
    val textView = layout.findViewById<TextView>(R.id.textViewMessage)
    textView.text = message
    // Built on the application context rather than the activity, and the custom view must be set
    // before show().
    with (Toast(applicationContext)) {
        duration = Toast.LENGTH_SHORT
        view = layout
        show()
    }
}
