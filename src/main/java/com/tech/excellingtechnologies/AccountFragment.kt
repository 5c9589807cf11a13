/*
 * Fills the account screen from the current Firebase Auth user, then, for a signed-in user, reads
 * users/<uid> from Firestore and replaces the shown name with that document's "name" field once
 * the read succeeds. The sign-out button clears the Auth session, opens LogIn_Activity and
 * finishes the host activity, so back does not return to this screen.
 */
package com.tech.excellingtechnologies

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore

/**
 * Shows who is signed in, named as HomeFragment names them, and signs out.
 */
class AccountFragment : Fragment() {
    private lateinit var mAuth: FirebaseAuth
    private lateinit var db: FirebaseFirestore

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_account, container, false)
        mAuth = FirebaseAuth.getInstance()
        db = FirebaseFirestore.getInstance()

        val currentUser = mAuth.currentUser
        val userName = view.findViewById<TextView>(R.id.user_name)
        // With no user, both fields fall back: the name shows "Guest" and the email is empty, as
        // AccountTest.signedOutShowsGuest expects.
        userName.text = currentUser?.displayName ?: "Guest"
        view.findViewById<TextView>(R.id.user_email).text = currentUser?.email ?: ""
        currentUser?.uid?.let { uid ->
            db.collection("users").document(uid).get().addOnSuccessListener { document ->
                if (document != null && document.exists()) {
                    // Only a non-null "name" overwrites the text; a missing document, a missing
                    // field or a failed read leaves the Auth display name or "Guest" in place.
                    document.getString("name")?.let { userName.text = it }
                }
            }
        }

        view.findViewById<Button>(R.id.signOut).setOnClickListener {
            mAuth.signOut()
            startActivity(Intent(requireContext(), LogIn_Activity::class.java))
            requireActivity().finish()
        }
        return view
    }
}
