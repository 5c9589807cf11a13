package com.tech.excellingtechnologies.Quiz

import com.tech.excellingtechnologies.QuizQuestion

// Define a data class to hold the quiz question state
data class QuizQuestionState(
    val question: QuizQuestion,
    var selectedOption: String? = null,
    var isCorrect: Boolean? = null
)
