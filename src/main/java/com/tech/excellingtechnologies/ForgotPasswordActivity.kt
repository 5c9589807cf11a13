/*
 * Sends a Firebase password-reset email to the address typed on this portrait-only screen, after
 * trimming it and rejecting it when empty. The outcome appears as a custom toast, and the screen
 * stays open either way.
 */
package com.tech.excellingtechnologies

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.auth.FirebaseAuth

class ForgotPasswordActivity : AppCompatActivity() {
    private lateinit var mAuth: FirebaseAuth
    private lateinit var email: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password)
        supportActionBar?.hide()
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        mAuth = FirebaseAuth.getInstance()
        email = findViewById(R.id.EmailEdt)

        findViewById<Button>(R.id.ResetBtn).setOnClickListener {
            // This local shadows the EditText field, which is why the error is set through
            // this.email.
            val email = email.text.toString().trim()
            if (email.isEmpty()) {
                this.email.error = "Email is required"
                return@setOnClickListener
            }
            // Passing this scopes the listener to the activity, so the listener is dropped if the
            // activity stops before the task completes.
            mAuth.sendPasswordResetEmail(email).addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    showCustomToast("Reset link sent to $email")
                } else {
                    showCustomToast("Failed to send reset email")
                }
            }
        }
    }
}
