/*
 * Lists the quiz choices stored under one quiz in Firestore and opens QuizActivity for the one
 * tapped. The quiz is named by the documentId intent extra. Its choose subcollection is read once,
 * each document is turned into a QuizChooseItem, and the click handler is attached only after that
 * read succeeds.
 */
package com.tech.excellingtechnologies.Quiz

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.tech.excellingtechnologies.R

class ChosseActivity : AppCompatActivity() {
    private lateinit var mAuth: FirebaseAuth
    private lateinit var db: FirebaseFirestore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chosse)

        supportActionBar?.hide()
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        mAuth = FirebaseAuth.getInstance()
        db = FirebaseFirestore.getInstance()

        val back = findViewById<ImageView>(R.id.back)
        back.setOnClickListener {
            finish()
        }

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        val quizChooseItems = mutableListOf<QuizChooseItem>()
        val adapter = QuizChooseAdapter(quizChooseItems)
        recyclerView.adapter = adapter

        val documentId = intent.getStringExtra("documentId")
        // Without a documentId extra the reference is null, so no query runs and the list stays
        // empty.
        val quizRef = documentId?.let { db.collection("Quiz").document(it).collection("choose") }

        // A failed read or a null result leaves the list empty and no click listener set.
        quizRef?.get()?.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val result = task.result
                if (result != null) {
                    for (document in result) {
                        // Missing title or description fields become empty strings; the Firestore
                        // document id is kept so the tapped choice can be looked up later.
                        val title = document.getString("title") ?: ""
                        val description = document.getString("description") ?: ""
                        val questionDocumentId = document.id
                        quizChooseItems.add(QuizChooseItem(title, description, questionDocumentId))
                    }
                    // Called once after every document is added, so the rows appear together.
                    adapter.notifyDataSetChanged()

                    adapter.setOnItemClickListener(object : QuizChooseAdapter.OnItemClickListener {
                        override fun onItemClick(item: QuizChooseItem) {
                            // this@ChosseActivity is needed because a plain this here is the
                            // listener object.
                            val intent = Intent(this@ChosseActivity, QuizActivity::class.java).apply {
                                putExtra("quizDocumentId", item.documentId)
                            }
                            startActivity(intent)
                        }
                    })
                }
            }
        }
    }
}
