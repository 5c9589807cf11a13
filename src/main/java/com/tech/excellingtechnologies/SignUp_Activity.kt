/*
 * Creates a Firebase Auth account from the trimmed name, email and password. The fields are
 * checked in that order, so only the first empty one gets an error and nothing further is checked.
 * Once the account exists, a users/<uid> document with the name and email is written. Only when
 * that write succeeds does MainActivity open with both values as extras and this screen finish.
 * Either failure shows a custom toast and keeps the screen open.
 */
package com.tech.excellingtechnologies

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore

class SignUp_Activity : AppCompatActivity() {
    private lateinit var mAuth: FirebaseAuth
    private lateinit var db: FirebaseFirestore
    private lateinit var name: EditText
    private lateinit var email: EditText
    private lateinit var password: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_up)
        supportActionBar?.hide()
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        mAuth = FirebaseAuth.getInstance()
        db = FirebaseFirestore.getInstance()
        name = findViewById(R.id.NameEdt)
        email = findViewById(R.id.EmailEdt)
        password = findViewById(R.id.PasswordEdt)

        // The log-in screen is still below this one, so finishing returns to it.
        findViewById<TextView>(R.id.logIntxt).setOnClickListener {
            finish()
        }

        findViewById<Button>(R.id.SignUpBtn).setOnClickListener {
            // These locals shadow the EditText fields, so errors are set through this.name,
            // this.email and this.password.
            val name = name.text.toString().trim()
            val email = email.text.toString().trim()
            // The password is trimmed too, so a password of only spaces counts as empty.
            val password = password.text.toString().trim()

            if (name.isEmpty()) {
                this.name.error = "Name is required"
                return@setOnClickListener
            }
            if (email.isEmpty()) {
                this.email.error = "Email is required"
                return@setOnClickListener
            }
            if (password.isEmpty()) {
                this.password.error = "Password is required"
                return@setOnClickListener
            }

            // An email that is already registered fails here, and the exception message is shown
            // unchanged, as SignUpTest checks.
            mAuth.createUserWithEmailAndPassword(email, password).addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    // users/<uid> holds the profile that log-in and the home screen read.
                    val uid = task.result.user.uid
                    // set replaces any existing document stored at this uid.
                    db.collection("users").document(uid).set(mapOf("name" to name, "email" to email))
                        .addOnSuccessListener {
                            val intent = Intent(this, MainActivity::class.java).apply {
                                putExtra("name", name)
                                putExtra("email", email)
                            }
                            startActivity(intent)
                            finish()
                        }.addOnFailureListener {
                            showCustomToast("Failed to save user data")
                        }
                } else {
                    // When the task carries no exception message, the generic "Sign-up failed" is
                    // shown instead.
                    showCustomToast(task.exception?.message ?: "Sign-up failed")
                }
            }
        }
    }
}
