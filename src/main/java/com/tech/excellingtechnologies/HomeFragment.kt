/*
 * Shows the home screen: a greeting with the signed-in user's name and two two-column grids of
 * courses read from the Firestore collections "Courses" and "CSCourses". onCreateView wires the
 * views, starts both loads and hooks up swipe-to-refresh and the search field. Each load fills its
 * own backing list (allItems or allItemsTwo) and then pushes that list to its CourseAdapter.
 * Typing in the search field runs filterItems, which filters those backing lists by title and
 * hides the section views; clearing the text reloads both collections and shows everything again.
 * Tapping a card opens CourseActivity with the course's fields as extras.
 */
package com.tech.excellingtechnologies

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tech.excellingtechnologies.Courses.CourseActivity
import com.tech.excellingtechnologies.Courses.CourseAdapter
import com.tech.excellingtechnologies.Courses.CourseItem
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore

class HomeFragment : Fragment() {

    private lateinit var customSearchView: View
    private lateinit var recyclerView: RecyclerView
    private lateinit var recyclerViewtwo: RecyclerView

    private val firestore = FirebaseFirestore.getInstance()
    private lateinit var itemAdapter: CourseAdapter
    private lateinit var itemAdapterTwo: CourseAdapter



    /**
     * Backing lists holding the last successful load of each collection. filterItems reads them,
     * and they are cleared and refilled only when a load succeeds.
     */
    private lateinit var allItems: MutableList<CourseItem>
    private lateinit var allItemsTwo: MutableList<CourseItem>

    /**
     * Gets the default Firestore instance, as firestore does; it is used only for the user profile
     * lookup.
     */
    private lateinit var db: FirebaseFirestore
    private lateinit var mAuth: FirebaseAuth

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_home, container, false)
        // Inflate the layout for this fragment

        db = FirebaseFirestore.getInstance()
        mAuth = FirebaseAuth.getInstance()
        val currentUser: FirebaseUser? = mAuth.currentUser
        val usernameView = view.findViewById<TextView>(R.id.username)
        val uid = mAuth.currentUser?.uid
        // The greeting starts as the account's display name, or "Guest" when nobody is signed in
        // or the name is unset. It is replaced below if the profile document supplies a name.
        val username = currentUser?.displayName?:"Guest"
        usernameView.text = username
        if (uid != null) {
            // Reads users/{uid} asynchronously, and its "name" field, when present and non-null,
            // overrides the display name. This is skipped for signed-out users, who keep "Guest".
            db.collection("users").document(uid).get()
                .addOnSuccessListener { document ->
                    if (document != null && document.exists()) {
                        val name = document.getString("name")
                        name?.let {
                            usernameView.text = it
                        }
                    }
                }
                .addOnFailureListener { e ->

                    // Failure is ignored; the display name stays shown
                }
        }

        customSearchView = view.findViewById(R.id.customSearchView)


        recyclerView = view.findViewById(R.id.recyclerView)
        recyclerViewtwo = view.findViewById(R.id.recyclerViewtwo)

        // Both grids lay out two cards per row.
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        recyclerViewtwo.layoutManager = GridLayoutManager(requireContext(), 2)

        allItems = mutableListOf()
        allItemsTwo = mutableListOf()
        // Each adapter gets its own list, so that a search (updateItems) leaves the loaded items
        // whole for the next search.
        itemAdapter = CourseAdapter(mutableListOf())
        itemAdapterTwo = CourseAdapter(mutableListOf())

        recyclerView.adapter = itemAdapter
        recyclerViewtwo.adapter = itemAdapterTwo

        // Both loads run asynchronously, so the grids stay empty until each Firestore query
        // returns.
        loadData()
        loadDatatwo()
        val swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        swipeRefreshLayout.setOnRefreshListener {
            loadData()
            loadDatatwo()
            // The spinner is cleared right away, not when the queries finish, because loadData and
            // loadDatatwo return before their listeners run.
            swipeRefreshLayout.isRefreshing = false
        }

        val searchEditText = customSearchView.findViewById<EditText>(R.id.searchEditText)
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // No implementation needed
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // No implementation needed
            }

            // Runs once per edit with the whole current text, so each keystroke refilters both
            // grids.
            override fun afterTextChanged(s: Editable?) {
                filterItems(s.toString())
            }
        })

        return view
    }

    /**
     * Fetches every document in "Courses", rebuilds allItems from it and hands the list to the
     * first adapter. On failure allItems keeps its previous contents, and a toast is shown through
     * the activity if the fragment is still attached.
     */
    private fun loadData() {
        firestore.collection("Courses").get()
            .addOnSuccessListener { result ->
                allItems.clear()
                for (document in result) {
                    val documentId = document.id
                    // Missing or non-string fields become empty strings, so CourseItem always
                    // receives non-null text.
                    val imageUrl = document.getString("image") ?: ""
                    val title = document.getString("title") ?: ""
                    val description = document.getString("description") ?: ""


                    val courseItem = CourseItem(documentId, imageUrl, title, description)
                    allItems.add(courseItem)
                }
                // The listener is set again on each successful load. It sends the tapped item's
                // Firestore id and display fields to CourseActivity under these extra keys.
                itemAdapter.setOnItemClickListener { clickedItem ->
                    // Handle card click event here, for example, open a new activity
                    val intent = Intent(requireContext(), CourseActivity::class.java)
                    intent.putExtra("documentId", clickedItem.documentId) // Pass the document ID
                    intent.putExtra("imageUrl", clickedItem.imageUrl)
                    intent.putExtra("title", clickedItem.title)
                    intent.putExtra("description", clickedItem.description)
                    // Start the new activity
                    startActivity(intent)
                }
                itemAdapter.updateItems(allItems)
            }
            .addOnFailureListener { exception ->
                activity?.showCustomToast("Failed to load courses")
            }
    }

    /**
     * Works like loadData but for "CSCourses", filling allItemsTwo and the second adapter. The two
     * loads are independent, so one grid can show data while the other's load fails.
     */
    private fun loadDatatwo() {
        firestore.collection("CSCourses").get()
            .addOnSuccessListener { result ->
                allItemsTwo.clear()
                for (document in result) {
                    val documentId = document.id
                    val imageUrl = document.getString("image") ?: ""
                    val title = document.getString("title") ?: ""
                    val description = document.getString("description") ?: ""

                    val courseItem = CourseItem(documentId, imageUrl, title, description)
                    allItemsTwo.add(courseItem)
                }
                itemAdapterTwo.setOnItemClickListener { clickedItem ->
                    // Handle card click event here, for example, open a new activity
                    val intent = Intent(requireContext(), CourseActivity::class.java)
                    intent.putExtra("documentId", clickedItem.documentId) // Pass the document ID
                    intent.putExtra("imageUrl", clickedItem.imageUrl)
                    intent.putExtra("title", clickedItem.title)
                    intent.putExtra("description", clickedItem.description)
                    // Start the new activity
                    startActivity(intent)
                }
                itemAdapterTwo.updateItems(allItemsTwo)
            }
            .addOnFailureListener { exception ->
                activity?.showCustomToast("Failed to load courses")
            }
    }

    /**
     * Only the title is matched, as a case-insensitive substring. A query of only spaces
     * counts as blank. Both lists filter from the items of the last successful load. For example,
     * "kot" matches a title of "Kotlin Basics".
     */
    private fun filterItems(query: String) {
        // A blank query does not filter the cached lists. Instead it queries Firestore again for
        // both collections, so clearing the field costs two network reads.
        if (query.isNotBlank()) {
            val filteredItems = allItems.filter {
                it.title.contains(query, ignoreCase = true)
            }
            val filteredItemsTwo = allItemsTwo.filter {
                it.title.contains(query, ignoreCase = true)
            }
            itemAdapter.updateItems(filteredItems)
            itemAdapterTwo.updateItems(filteredItemsTwo)

            // Show only the search results
            hideNonSearchViews()

        } else {
            // Restore the original state when the search is empty
            loadData()
            loadDatatwo()
          showAllViews()
        }
    }

    /**
     * Looks up the section views on each call. view is null once the fragment's view is destroyed,
     * and then every safe call here does nothing.
     */
    private fun hideNonSearchViews() {
        // Find the view by its ID
        val programmingLanguageView = view?.findViewById<TextView>(R.id.programming_lang)
        val coursesView = view?.findViewById<TextView>(R.id.courses)
        val viewPager = view?.findViewById<ConstraintLayout>(R.id.viewPager)
        // The grids are looked up inside the viewPager container, so these lookups find them only
        // when they are nested in it.
        val recyclerView = viewPager?.findViewById<RecyclerView>(R.id.recyclerView)
        val recyclerViewtwo = viewPager?.findViewById<RecyclerView>(R.id.recyclerViewtwo)

        // Hide the non-search views
        programmingLanguageView?.visibility = View.GONE
        coursesView?.visibility = View.GONE
        recyclerView?.visibility = View.GONE
        recyclerViewtwo?.visibility = View.VISIBLE
        viewPager?.visibility = View.GONE
    }
    /**
     * Undoes hideNonSearchViews by making the same five views visible again.
     */
    private fun showAllViews() {
        // Reset visibility of all views in the fragment
        val programmingLanguageView = view?.findViewById<TextView>(R.id.programming_lang)
        val recyclerView = this.view?.findViewById<RecyclerView>(R.id.recyclerView)
        val recyclerViewtwo = this.view?.findViewById<RecyclerView>(R.id.recyclerViewtwo)
        val coursesView = this.view?.findViewById<TextView>(R.id.courses)
        val viewPager = this.view?.findViewById<ConstraintLayout>(R.id.viewPager)

        programmingLanguageView?.visibility = View.VISIBLE
        recyclerView?.visibility = View.VISIBLE
        recyclerViewtwo?.visibility = View.VISIBLE
        coursesView?.visibility = View.VISIBLE
        viewPager?.visibility = View.VISIBLE
    }

}
