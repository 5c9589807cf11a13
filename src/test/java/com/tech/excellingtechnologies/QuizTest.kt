/*
 * Robolectric tests of the quiz flow, with native graphics so option backgrounds can be compared
 * by the colour of one pixel. They cover the path from the exercise tab through topic choice and
 * the quiz to the result screen and back home. They also cover how answers are marked, the
 * progress counter, and how partial or unlisted topic collections load. Quiz screens are either
 * started directly with a "quizDocumentId" extra naming the topic collection, or reached by
 * tapping first rows.
 */
package com.tech.excellingtechnologies

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.tech.excellingtechnologies.Quiz.QuizActivity
import com.tech.excellingtechnologies.Quiz.QuizAdapter
import com.tech.excellingtechnologies.TestApp.click
import com.tech.excellingtechnologies.TestApp.rows
import com.tech.excellingtechnologies.TestApp.text
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QuizTest {
    @Before
    fun seed() = TestApp.seed()

    private fun list(activity: Activity): RecyclerView = activity.findViewById(R.id.recyclerView)

    /** Option button [option] (1-4) of question [row], laid out as shown. */
    private fun option(quiz: Activity, row: Int, option: Int): Button {
        // Lays the list out so its rows exist before a child is fetched; row is a child index,
        // which equals the question position while all questions fit.
        rows(list(quiz))
        val id = listOf(R.id.option1, R.id.option2, R.id.option3, R.id.option4)[option - 1]
        return list(quiz).getChildAt(row).findViewById(id)
    }

    private fun tapRow(activity: Activity) {
        rows(list(activity))
        click(list(activity).getChildAt(0))
    }

    /**
     * The extra names the Firestore collection whose question documents QuizActivity lists.
     */
    private fun quiz(topic: String) = TestApp.start(
        Intent(RuntimeEnvironment.getApplication(), QuizActivity::class.java).putExtra("quizDocumentId", topic))

    @Test
    fun exerciseTabToResultAndBackHome() {
        val main = TestApp.skip()
        click(main, R.id.exerciseFragment)
        assertEquals(listOf("Kotlin Quiz|Test yourself"), rows(list(main)))
        tapRow(main)
        val choose = TestApp.next(main)
        assertEquals("kotlin", choose.intent.getStringExtra("documentId"))
        assertEquals(listOf("Basics|Topic 1"), rows(list(choose)))
        tapRow(choose)
        val quiz = TestApp.next(choose)
        // Each row reads the question, then options 1 to 4 in their seeded order.
        assertEquals(listOf("Immutable?|var|val|let|fun", "Function?|var|val|let|fun"), rows(list(quiz)))

        // The first question is answered right (option 2, val) and the second wrong (option 1, var
        // where fun is correct), which gives a score of 1.
        click(option(quiz, 0, 2))
        click(option(quiz, 1, 1))
        // The result screen opens only after the main looper has been advanced by this much time
        // following the last answer.
        shadowOf(quiz.mainLooper).idleFor(Duration.ofSeconds(3))
        val result = TestApp.next(quiz)
        assertTrue(quiz.isFinishing)
        assertEquals("1", text(result, R.id.scoreTextView))

        click(result, R.id.homebtn)
        assertEquals(MainActivity::class.java.name, TestApp.nextIntent(result).component!!.className)
        assertTrue(result.isFinishing)
    }

    @Test
    fun answersMarkRightAndWrongAndAdvanceProgress() {
        val quiz = quiz("kotlintopic1")
        val progress = quiz.findViewById<ProgressBar>(R.id.progressBar)
        assertEquals("0/2", text(quiz, R.id.outof))
        assertEquals(2, progress.max)
        val right = TestApp.color(quiz.getDrawable(R.drawable.right_bg))
        val wrong = TestApp.color(quiz.getDrawable(R.drawable.wrong_bg))
        val white = TestApp.color(quiz.getDrawable(R.drawable.clean_white))
        // The three backgrounds must differ for the colour checks below to tell them apart.
        assertEquals(3, setOf(right, wrong, white).size)
        fun colors(row: Int) = (1..4).map { TestApp.color(option(quiz, row, it).background) }

        assertEquals(List(4) { white }, colors(0))
        // A right answer marks only the chosen option and counts the question as answered.
        click(option(quiz, 0, 2))
        assertEquals(listOf(white, right, white, white), colors(0))
        assertEquals("1/2", text(quiz, R.id.outof))
        assertEquals(1, progress.progress)

        // A second tap on a question that is already answered changes neither its marks nor the
        // count.
        click(option(quiz, 0, 1))
        assertEquals(listOf(white, right, white, white), colors(0))
        assertEquals("1/2", text(quiz, R.id.outof))

        // A wrong answer marks the chosen option wrong and also marks the correct one, here option
        // 4.
        click(option(quiz, 1, 2))
        assertEquals(listOf(white, wrong, white, right), colors(1))
        assertEquals("2/2", text(quiz, R.id.outof))
        assertEquals(2, progress.progress)

        // A row that showed the second question, recycled for the first, shows the first's marks only.
        val recycled = list(quiz).findViewHolderForAdapterPosition(1) as QuizAdapter.QuizViewHolder
        (list(quiz).adapter as QuizAdapter).onBindViewHolder(recycled, 0)
        assertEquals(listOf(white, right, white, white), colors(1))
    }

    @Test
    fun questionMissingAnOptionStillLoads() {
        TestApp.db.collection("kotlintopic2").document("q1").set(mapOf("question" to "Loop?", "option1" to "for",
            "option2" to "if", "option3" to "val", "correctAnswer" to "for"))
        // The missing option4 shows as an empty last text, so the row still loads.
        assertEquals(listOf("Loop?|for|if|val|"), rows(list(quiz("kotlintopic2"))))
    }

    @Test
    fun unknownTopicLoadsNothing() {
        TestApp.db.collection("rubytopic1").document("q1").set(mapOf("question" to "Ruby?", "option1" to "a",
            "option2" to "b", "option3" to "c", "option4" to "d", "correctAnswer" to "a"))
        // Even with a complete question document present, this topic loads no rows.
        assertEquals(0, rows(list(quiz("rubytopic1"))).size)
    }
}
