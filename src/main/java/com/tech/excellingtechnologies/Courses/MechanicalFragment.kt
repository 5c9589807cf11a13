/*
 * Fills a single-column list with documents from the Firestore "mechanicalCourses" collection,
 * using the same steps as the language list. A courseadaptertwo is built over an empty mutable
 * list that the fragment keeps. loadDatamechanical fetches the collection, clears that list, adds
 * one CourseItem per document, sets a click handler that starts CourseActivity, and then tells the
 * adapter the data changed. A failed fetch only shows a toast, and nothing retries it.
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

class MechanicalFragment : Fragment() {

    private lateinit var recyclerViewmechanical: RecyclerView
    private lateinit var itemAdaptermechanical: courseadaptertwo
    private lateinit var allItemsmechanical: MutableList<CourseItem>
    private val firestore = FirebaseFirestore.getInstance()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_mechanical, container, false)
        recyclerViewmechanical = view.findViewById(R.id.recyclerView)
        // A span count of 1 gives one course per row across the full width.
        recyclerViewmechanical.layoutManager = GridLayoutManager(requireContext(),1)

        allItemsmechanical = mutableListOf()
        itemAdaptermechanical = courseadaptertwo(allItemsmechanical)
        recyclerViewmechanical.adapter = itemAdaptermechanical

        // Called from onCreateView, so every new view triggers a fresh network read.
        loadDatamechanical()

        return view
    }

    private fun loadDatamechanical(){
        // The get() result arrives later, after onCreateView has already returned the empty list.
        firestore.collection("mechanicalCourses")
            .get()
            .addOnSuccessListener { result ->
                val items = mutableListOf<CourseItem>()
                // Clearing before adding means repeated successful loads show each document once,
                // not accumulated copies.
                allItemsmechanical.clear()
                for (document in result){
                    val documentId = document.id
                    // The elvis defaults turn absent or non-string fields into empty strings
                    // rather than skipping the document.
                    val image = document.getString("image")?:""
                    val title = document.getString("title")?:""
                    val description = document.getString("description")?:""
                    val courseItem = CourseItem(documentId,image,title,description)
                    items.add(courseItem)
                    allItemsmechanical.add(courseItem)
                }

                // Every successful load installs a fresh handler, replacing the one set by the
                // previous load.
                itemAdaptermechanical.setOnItemClickListener(object : courseadaptertwo.OnItemClickListener{
                    override fun onItemClick(item: CourseItem) {
                        // requireContext() throws if the click arrives after the fragment has been
                        // detached.
                        val intent = Intent(requireContext(), CourseActivity::class.java)
                        intent.putExtra("documentId", item.documentId)
                        intent.putExtra("imageUrl", item.imageUrl)
                        intent.putExtra("title", item.title)
                        intent.putExtra("description", item.description)
                        startActivity(intent)
                    }
                })
                // The whole adapter is refreshed because its backing list was rewritten in place.
                itemAdaptermechanical.notifyDataSetChanged()
            }
            .addOnFailureListener { exception ->
                activity?.showCustomToast("Failed to load courses")
            }
    }

}
