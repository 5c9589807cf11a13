/*
 * Loads a quiz's questions from the Firestore collection named by the "quizDocumentId" intent
 * extra, shows them in a RecyclerView, and scores answers as they arrive. QuizAdapter reports each
 * answer through a callback. The activity then raises the correct count and the index, and
 * refreshes the "answered/total" text and the progress bar. Once the index reaches the adapter's
 * item count, it posts a delayed move to ResultActivity that carries the score. The main-thread
 * handler is shared by that delayed post and onDestroy, which clears it.
 */
package com.tech.excellingtechnologies.Quiz

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.FirebaseFirestore
import com.tech.excellingtechnologies.QuizQuestion
import com.tech.excellingtechnologies.R
import com.tech.excellingtechnologies.ResultActivity
import com.tech.excellingtechnologies.showCustomToast

class QuizActivity : AppCompatActivity() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var quizAdapter: QuizAdapter
    private val firestore: FirebaseFirestore = FirebaseFirestore.getInstance()

    private lateinit var progressBar: ProgressBar
    private lateinit var outof: TextView

    private var selectedSubjectDocumentId: String? = null
    private var quizDocumentId: String? = null

    private var correctAnswersCount = 0
    /**
     * Counts answered questions, not the row on screen, so it doubles as the progress value and
     * the "answered" half of the text.
     */
    private var currentQuestionIndex = 0
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quiz)
supportActionBar?.hide()
        val back = findViewById<ImageView>(R.id.back)
        back.setOnClickListener{
            finish()
        }

        recyclerView = findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)

        outof = findViewById(R.id.outof)
        progressBar = findViewById(R.id.progressBar)

        // Runs once per answer reported by the adapter. With 10 questions, the tenth answer lifts
        // the index to 10, and 10 >= 10 posts the navigation.
        quizAdapter = QuizAdapter { isCorrectAnswer ->
            if (isCorrectAnswer) {
                correctAnswersCount++
            }
            currentQuestionIndex++
            updateProgressAndOutOfText()

            if (currentQuestionIndex >= quizAdapter.itemCount) {
                navigateToResultActivityDelayed()
            }
        }

        recyclerView.adapter = quizAdapter

        retrieveQuizQuestionsFromFirestore()
    }

    private fun retrieveQuizQuestionsFromFirestore() {
        // A null or unrecognised extra falls to the else branch below, so no query is made and the
        // list stays empty.
        val quizDocumentId = intent.getStringExtra("quizDocumentId")

        // Only known topic ids are used as collection names
        val selectedSubjectCollection = when (quizDocumentId) {
            "csstopic1", "csstopic2", "csstopic3", "csstopic4" ->
                quizDocumentId

            "csharptopic1", "csharptopic2", "csharptopic3", "csharptopic4" ->
                quizDocumentId

            "cpptopic1", "cpptopic2", "cpptopic3", "cpptopic4" ->
                quizDocumentId

            "htmltopic1", "htmltopic2", "htmltopic3", "htmltopic4" ->
                quizDocumentId

            "javascripttopic1", "javascripttopic2", "javascripttopic3", "javascripttopic4" ->
                quizDocumentId

            "test1","test2","test3","test4" ->
                quizDocumentId

            "javatopic1", "javatopic2", "javatopic3", "javatopic4" ->
                quizDocumentId

            "kotlintopic1", "kotlintopic2", "kotlintopic3", "kotlintopic4" ->
                quizDocumentId

            "pythontopic1", "pythontopic2", "pythontopic3", "pythontopic4" ->
                quizDocumentId

            "ctpoic1", "ctpoic2", "ctpoic3", "ctpoic4" ->
                quizDocumentId

            "swifttopic1", "swifttopic2", "swifttopic3", "swifttopic4" ->
                quizDocumentId

            else -> null
        }

        if (selectedSubjectCollection != null) {
            val subjectCollectionRef = firestore.collection(selectedSubjectCollection)
            subjectCollectionRef.get()
                .addOnSuccessListener { querySnapshot ->
                    if (!querySnapshot.isEmpty) {
                        val quizData = arrayListOf<QuizQuestion>()

                        for (quizSnapshot in querySnapshot.documents) {
                            // Missing question or answer fields become empty strings, so every
                            // question is still built rather than skipped.
                            val question =
                                quizSnapshot.getString("question") ?: ""
                            // A missing option field shows as an empty button.
                            val options = listOf(
                                quizSnapshot.getString("option1"),
                                quizSnapshot.getString("option2"),
                                quizSnapshot.getString("option3"),
                                quizSnapshot.getString("option4")
                            ).map { it ?: "" }

                            // Stored as plain text, so it is judged against the option strings by
                            // whatever comparison the adapter uses.
                            val correctAnswer =
                                quizSnapshot.getString("correctAnswer") ?: ""

                            val quizQuestion =
                                QuizQuestion(question, options[0], options[1], options[2], options[3], correctAnswer)
                            quizData.add(quizQuestion)
                        }

                        quizAdapter.updateData(quizData)
                        // Setting max to the question count makes progress equal to the answered
                        // count. For example, 4 answered out of 10 fills 40% of the bar.
                        progressBar.max = quizData.size
                        updateProgressAndOutOfText()
                    }
                }
                .addOnFailureListener { exception ->
                    showCustomToast("Failed to load questions")
                }
        }
    }

    private fun updateProgressAndOutOfText() {
        // Shows, for example, "3/10" after three answers. Before any answer it shows "0/10" once
        // the data arrives.
        outof.text = "$currentQuestionIndex/${quizAdapter.itemCount}"
        progressBar.progress = currentQuestionIndex
    }

    private fun navigateToResultActivityDelayed() {
        // The navigation is posted to the main looper, so it runs on the UI thread 3000 ms after
        // the last answer. During that time the activity stays on screen; leaving it cancels the move.
        handler.postDelayed({
            navigateToResultActivity()
        }, 3000) // 3 seconds delay
    }

    private fun navigateToResultActivity() {
        val intent = Intent(this, ResultActivity::class.java)
        // The score travels as an Int under the "correctAnswersCount" key.
        intent.putExtra("correctAnswersCount", correctAnswersCount)
        startActivity(intent)
        // Finishing removes the quiz from the back stack, so Back from the result screen does not
        // return to a completed quiz.
        finish()
    }

    override fun onDestroy() {
        // A null token removes every callback and message queued on this handler, including a
        // pending move to ResultActivity.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
