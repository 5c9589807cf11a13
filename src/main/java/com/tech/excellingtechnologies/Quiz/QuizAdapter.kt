package com.tech.excellingtechnologies.Quiz

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tech.excellingtechnologies.QuizQuestion
import com.tech.excellingtechnologies.R

/**
 * Receives true or false once per question, on its first answered click only.
 */
class QuizAdapter(private val checkAnswerCallback: (Boolean) -> Unit) :
    RecyclerView.Adapter<QuizAdapter.QuizViewHolder>() {

    private val quizQuestions = mutableListOf<QuizQuestion>()

    inner class QuizViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val questionTextView: TextView = itemView.findViewById(R.id.textViewQuestion)
        val option1Button: Button = itemView.findViewById(R.id.option1)
        val option2Button: Button = itemView.findViewById(R.id.option2)
        val option3Button: Button = itemView.findViewById(R.id.option3)
        val option4Button: Button = itemView.findViewById(R.id.option4)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuizViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.quiz_item, parent, false)
        return QuizViewHolder(view)
    }

    override fun onBindViewHolder(holder: QuizViewHolder, position: Int) {
        val question = quizQuestions[position]
        holder.questionTextView.text = question.question
        holder.option1Button.text = question.option1
        holder.option2Button.text = question.option2
        holder.option3Button.text = question.option3
        holder.option4Button.text = question.option4

        // Each listener captures the position and option text from this bind.
        holder.option1Button.setOnClickListener { handleOptionClick(holder, position, question.option1) }
        holder.option2Button.setOnClickListener { handleOptionClick(holder, position, question.option2) }
        holder.option3Button.setOnClickListener { handleOptionClick(holder, position, question.option3) }
        holder.option4Button.setOnClickListener { handleOptionClick(holder, position, question.option4) }

        // Update button backgrounds based on the answer status
        setButtonBackgrounds(holder, question)
    }

    private fun handleOptionClick(holder: QuizViewHolder, position: Int, selectedOption: String?) {
        val quizQuestion = quizQuestions[position]

        // The first click locks the question, so later clicks on any of its options never change
        // the stored answer or fire the callback again.
        if (quizQuestion.isAnswered) {
            // The question has already been answered, do nothing
            return
        }

        // A null option is compared and stored as an empty string.
        val isCorrect = (selectedOption ?: "") == quizQuestion.correctAnswer
        quizQuestion.userAnswer = selectedOption ?: ""
        quizQuestion.isAnswered = true
        quizQuestion.isCorrect = isCorrect

        // Update the backgrounds of the buttons
        setButtonBackgrounds(holder, quizQuestion)

        // Invoke the callback with the correctness of the selected option
        checkAnswerCallback.invoke(isCorrect)
    }

    override fun getItemCount(): Int = quizQuestions.size

    /**
     * Replaces the whole list and rebinds every row. Answer state lives on the QuizQuestion
     * objects passed in.
     */
    fun updateData(newData: List<QuizQuestion>) {
        quizQuestions.clear()
        quizQuestions.addAll(newData)
        notifyDataSetChanged() // Notify the adapter that the data has changed
    }

    /**
     * All four buttons are reset to clean_white, as a recycled row may carry another question's
     * marks. Answered ones then restyle the correct button and, when wrong, the chosen one.
     */
    private fun setButtonBackgrounds(holder: QuizViewHolder, currentQuestion: QuizQuestion) {
        // Reset the backgrounds to the default color for all buttons
        holder.option1Button.setBackgroundResource(R.drawable.clean_white)
        holder.option2Button.setBackgroundResource(R.drawable.clean_white)
        holder.option3Button.setBackgroundResource(R.drawable.clean_white)
        holder.option4Button.setBackgroundResource(R.drawable.clean_white)
        if (currentQuestion.isAnswered) {
            val correctAnswer = currentQuestion.correctAnswer

            // Set the correct answer button's background only if it has been answered
            when (correctAnswer) {
                // The first option whose text equals correctAnswer is marked, so if two options
                // share that text only the earlier button turns right_bg. If none match, no button
                // changes.
                currentQuestion.option1 -> holder.option1Button.setBackgroundResource(R.drawable.right_bg)
                currentQuestion.option2 -> holder.option2Button.setBackgroundResource(R.drawable.right_bg)
                currentQuestion.option3 -> holder.option3Button.setBackgroundResource(R.drawable.right_bg)
                currentQuestion.option4 -> holder.option4Button.setBackgroundResource(R.drawable.right_bg)
            }

            // Set the wrong answer button's background if the selected answer is wrong
            if (!currentQuestion.isCorrect) {
                when (currentQuestion.userAnswer) {
                    currentQuestion.option1 -> holder.option1Button.setBackgroundResource(R.drawable.wrong_bg)
                    currentQuestion.option2 -> holder.option2Button.setBackgroundResource(R.drawable.wrong_bg)
                    currentQuestion.option3 -> holder.option3Button.setBackgroundResource(R.drawable.wrong_bg)
                    currentQuestion.option4 -> holder.option4Button.setBackgroundResource(R.drawable.wrong_bg)
                }
            }
        }
    }
}
