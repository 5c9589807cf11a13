/*
 * Holds one four-option quiz question, its correct answer text and the user's mutable response
 * state.
 */
package com.tech.excellingtechnologies

data class QuizQuestion(
    val question: String,
    val option1: String,
    val option2: String,
    val option3: String,
    val option4: String,
    val correctAnswer: String,
    var userAnswer: String? = null,
    var isAnswered: Boolean = false,
    var isCorrect: Boolean = false
)
