/*
 * Holds one choice row; the adapter shows only title and description.
 */
package com.tech.excellingtechnologies.Quiz

class QuizChooseItem(
    val title: String,
    val description: String,
    val documentId: String
)
