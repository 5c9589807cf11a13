/*
 * Loads every document of the Firestore "Quiz" collection into a one-column grid of CourseItem
 * rows shown by courseadaptertwo, once each time the view is created. The adapter is built on an
 * empty list that the success callback clears and refills in place, so both share one list object
 * and only notifyDataSetChanged makes the new rows appear. A tap passes the tapped document's id
 * to ChosseActivity.
 */
package com.tech.excellingtechnologies

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.FirebaseFirestore
import com.tech.excellingtechnologies.Courses.CourseItem
import com.tech.excellingtechnologies.Courses.courseadaptertwo
import com.tech.excellingtechnologies.Quiz.ChosseActivity

/**
 * Lists the quiz subjects of the "Quiz" collection the way the course fragments list courses;
 * tapping one opens ChosseActivity for its topics.
 */
class ExerciseFragment : Fragment() {
    private lateinit var itemAdapter: courseadaptertwo
    private lateinit var allItems: MutableList<CourseItem>
    /**
     * Obtained when the fragment is constructed, before any view exists; only the query in
     * onCreateView uses it.
     */
    private val firestore = FirebaseFirestore.getInstance()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_exercise, container, false)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        // A span count of 1 turns the grid into a single-column list.
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 1)

        allItems = mutableListOf()
        itemAdapter = courseadaptertwo(allItems)
        recyclerView.adapter = itemAdapter

        firestore.collection("Quiz").get().addOnSuccessListener { result ->
            allItems.clear()
            for (document in result) {
                // A missing field becomes an empty string, so a partial document still yields a
                // row instead of being skipped.
                val image = document.getString("image") ?: ""
                val title = document.getString("title") ?: ""
                val description = document.getString("description") ?: ""
                allItems.add(CourseItem(document.id, image, title, description))
            }
            // The click listener is attached only inside the success callback; if the read fails,
            // there are no rows to tap anyway.
            itemAdapter.setOnItemClickListener(object : courseadaptertwo.OnItemClickListener {
                override fun onItemClick(item: CourseItem) {
                    // ChosseActivity lists Quiz/<documentId>/choose.
                    val intent = Intent(requireContext(), ChosseActivity::class.java)
                    intent.putExtra("documentId", item.documentId)
                    startActivity(intent)
                }
            })
            itemAdapter.notifyDataSetChanged()
        }
        return view
    }
}
