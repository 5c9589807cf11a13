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

/**
 * Same listing as CivilFragment but backed by the "CSCourses" Firestore collection.
 */
class ComputerFragment : Fragment() {
    private lateinit var recyclerView: RecyclerView
    private lateinit var itemAdapter: courseadaptertwo
    private lateinit var allItems: MutableList<CourseItem>
    private val firestore = FirebaseFirestore.getInstance()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_computer, container, false)

        recyclerView = view.findViewById(R.id.recyclerView)
        recyclerView.layoutManager = GridLayoutManager(requireContext() , 1)

        allItems = mutableListOf()
        // The adapter shares the allItems instance, so mutating it in place and notifying
        // refreshes the grid.
        itemAdapter = courseadaptertwo(allItems)
        recyclerView.adapter = itemAdapter

        loadData()

        return view
    }

    /**
     * itemsList is only written, never read; allItems is what the adapter shows.
     */
    private fun loadData() {
        val itemsList = mutableListOf<CourseItem>()

        firestore.collection("CSCourses")
            .get()
            .addOnSuccessListener { documents ->
                allItems.clear()
                // Clearing before the loop stops a reload from stacking duplicate entries.
                for (document in documents) {
                    // Get document ID from the Firestore document
                    val documentId = document.id

                    // Retrieve other fields from the document and handle null values
                    val imageUrl = document.getString("image") ?: ""
                    // Absent fields fall back to empty strings rather than null.
                    val title = document.getString("title") ?: ""
                    val description = document.getString("description") ?: ""

                    // Create a CourseItem object with the document ID and other data
                    val courseItem = CourseItem(documentId, imageUrl, title, description)

                    // Add the CourseItem to the itemsList
                    itemsList.add(courseItem)
                    allItems.add(courseItem)
                }

                // Set a click listener on the adapter instance
                itemAdapter.setOnItemClickListener(object : courseadaptertwo.OnItemClickListener {
                    override fun onItemClick(item: CourseItem) {
                        // Start the CourseActivity when an item is clicked
                        val intent = Intent(requireContext(), CourseActivity::class.java)
                        // Keys must stay in step with the getStringExtra calls in CourseActivity.
                        intent.putExtra("documentId", item.documentId) // Pass item's document ID
                        intent.putExtra("imageUrl", item.imageUrl) // Pass item's image URL
                        intent.putExtra("title", item.title) // Pass item's title
                        intent.putExtra("description", item.description) // Pass item's description
                        startActivity(intent)
                    }
                })

                // One full refresh after all items are added.
                itemAdapter.notifyDataSetChanged()
            }
            .addOnFailureListener { exception ->
                activity?.showCustomToast("Failed to load courses")
            }
    }
}
