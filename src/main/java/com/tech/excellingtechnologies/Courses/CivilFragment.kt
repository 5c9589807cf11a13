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
 * Lists the courses stored in the "civilCourses" Firestore collection as a single-column grid;
 * tapping one opens CourseActivity for that course.
 */
class CivilFragment : Fragment() {
    private lateinit var recyclerViewcivil : RecyclerView
    private lateinit var itemAdaptercivil : courseadaptertwo
    private lateinit var allItemscivil : MutableList<CourseItem>
    private val firestore = FirebaseFirestore.getInstance()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_civil, container, false)

        recyclerViewcivil = view.findViewById(R.id.recyclerView)
        recyclerViewcivil.layoutManager = GridLayoutManager(requireContext() , 1)

        allItemscivil = mutableListOf()
        // The adapter holds this same list instance, so filling allItemscivil and notifying is
        // enough to refresh it; swapping in a new list would break that link.
        itemAdaptercivil = courseadaptertwo(allItemscivil)
        recyclerViewcivil.adapter = itemAdaptercivil

        loadDatacivil()

        return view
    }

    /**
     * itemsList is filled but never read; only allItemscivil feeds the adapter.
     */
    private fun loadDatacivil() {
        val itemsList = mutableListOf<CourseItem>()

        firestore.collection("civilCourses")
            .get()
            .addOnSuccessListener { documents ->
                allItemscivil.clear()
                // Clearing first keeps a repeated load from appending duplicates; an empty
                // collection leaves the list empty.
                for (document in documents) {
                    // Get document ID from the Firestore document
                    val documentId = document.id

                    // Retrieve other fields from the document and handle null values
                    val imageUrl = document.getString("image") ?: ""
                    // Missing or non-string fields become empty strings, so CourseItem never gets
                    // null text.
                    val title = document.getString("title") ?: ""
                    val description = document.getString("description") ?: ""

                    // Create a CourseItem object with the document ID and other data
                    val courseItem = CourseItem(documentId, imageUrl, title, description)

                    // Add the CourseItem to the itemsList
                    itemsList.add(courseItem)
                    allItemscivil.add(courseItem)
                }

                // Set a click listener on the adapter instance
                itemAdaptercivil.setOnItemClickListener(object : courseadaptertwo.OnItemClickListener {
                    override fun onItemClick(item: CourseItem) {
                        // Start the CourseActivity when an item is clicked
                        val intent = Intent(requireContext(), CourseActivity::class.java)
                        // These extra keys must match the ones CourseActivity reads back;
                        // documentId also picks the "Courses" document whose tutorials are shown.
                        intent.putExtra("documentId", item.documentId) // Pass item's document ID
                        intent.putExtra("imageUrl", item.imageUrl) // Pass item's image URL
                        intent.putExtra("title", item.title) // Pass item's title
                        intent.putExtra("description", item.description) // Pass item's description
                        startActivity(intent)
                    }
                })

                // Called after the loop so the adapter redraws once with the full list.
                itemAdaptercivil.notifyDataSetChanged()
            }
            .addOnFailureListener { exception ->
                activity?.showCustomToast("Failed to load courses")
            }
    }
}
