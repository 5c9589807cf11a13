/*
 * Lists the Firestore "Courses" collection in a single-column grid backed by a courseadaptertwo.
 * onCreateView creates an empty list, gives it to the adapter, attaches the adapter and starts one
 * fetch. When the fetch succeeds, that same list is refilled in place and the adapter is notified.
 * A click listener is also registered that opens CourseActivity with the item's fields as extras.
 */
package com.tech.excellingtechnologies.Courses

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.firestore.FirebaseFirestore
import com.tech.excellingtechnologies.R
import com.tech.excellingtechnologies.showCustomToast

class LanguageFragment : Fragment() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var itemAdapter: courseadaptertwo
    private lateinit var allItems: MutableList<CourseItem>
    private val firestore = FirebaseFirestore.getInstance()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_language, container, false)

        // Initialize RecyclerView
        recyclerView = view.findViewById(R.id.recyclerView)
        // A span count of 1 puts each course in its own full-width row.
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 1)

        allItems = mutableListOf()
        itemAdapter = courseadaptertwo(allItems)
        recyclerView.adapter = itemAdapter

        // Runs on every view creation, so returning to this fragment fetches the collection again.
        loadData()

        return view
    }

    private fun loadData() {
        // The query is asynchronous; the view is returned empty, and one of the listeners below
        // fills it or reports failure.
        firestore.collection("Courses")
            .get()
            .addOnSuccessListener { result ->
                val items = mutableListOf<CourseItem>()
                // Clearing first keeps a second successful load from duplicating rows in the
                // shared list.
                allItems.clear()
                for (document in result) {
                    val documentId = document.id
                    // Missing or non-string fields become empty strings, so a bare document still
                    // produces a row.
                    val image = document.getString("image") ?: ""
                    val title = document.getString("title") ?: ""
                    val description = document.getString("description") ?: ""
                    val courseItem = CourseItem(documentId, image, title, description)
                    items.add(courseItem)
                    allItems.add(courseItem)
                }

                // Registered again on every successful load, and each registration replaces the
                // previous listener.
                itemAdapter.setOnItemClickListener(object : courseadaptertwo.OnItemClickListener {
                    override fun onItemClick(item: CourseItem) {
                        // requireContext() throws if the fragment is detached when the click
                        // arrives.
                        val intent = Intent(requireContext(), CourseActivity::class.java)
                        intent.putExtra("documentId", item.documentId)
                        intent.putExtra("imageUrl", item.imageUrl)
                        intent.putExtra("title", item.title)
                        intent.putExtra("description", item.description)
                        startActivity(intent)
                    }
                })

                // The adapter is notified of the whole list, because it was refilled in place and
                // not replaced.
                itemAdapter.notifyDataSetChanged()
            }
            .addOnFailureListener { exception ->
                activity?.showCustomToast("Failed to load courses")
            }
    }
}
