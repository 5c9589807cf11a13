/*
 * Holds one course's document id, image URL, title and description.
 */
package com.tech.excellingtechnologies.Courses

import java.io.Serializable

data class CourseItem(
    val documentId: String,
    val imageUrl: String,
    val title: String,
    val description: String
) : Serializable
