package com.tech.excellingtechnologies.Courses

// Define a data class for tutorials
data class Tutorial(
    val title: String,
    val description: String,
    val imageUrl: String
)
