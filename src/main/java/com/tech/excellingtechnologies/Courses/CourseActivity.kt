package com.tech.excellingtechnologies.Courses

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.tech.excellingtechnologies.R

/**
 * Shows one course from intent extras and lists its tutorials from Courses/<documentId>/tutorials.
 */
class CourseActivity : AppCompatActivity() {

    val TAG = CourseActivity::class.toString()
    private lateinit var Name : TextView
    private lateinit var Image : ImageView
    private lateinit var Description : TextView
    private lateinit var mAuth: FirebaseAuth
    private lateinit var db: FirebaseFirestore


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_course)

        supportActionBar?.hide()

        // Set the screen orientation to portrait
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // Initialize Firebase Auth and Firestore
        mAuth = FirebaseAuth.getInstance()
        db = FirebaseFirestore.getInstance()

        // Get the current user
        val currentUser = mAuth.currentUser
        // Read once at creation; signing in later while this screen is open does not change it, so
        // tutorial taps still ask to sign in.
        val user_uid = currentUser?.uid

        window.statusBarColor = Color.TRANSPARENT // Change this color code as needed

        val decorView = window.decorView
        // Lets content draw under the transparent status bar; the layout must pad for it itself.
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)


        findViewById<ImageView>(R.id.back).setOnClickListener {
            finish()
        }

        Name = findViewById(R.id.Name)
        Image = findViewById(R.id.Image)
        Description = findViewById(R.id.description)

        // Retrieve data passed from the intent
        val imageUrl = intent.getStringExtra("imageUrl")
        val name = intent.getStringExtra("title")
        val description = intent.getStringExtra("description")

        // Set the data to the respective views
        Name.text = name
        // A missing imageUrl extra gives null, which Glide handles by showing no image.
        Glide.with(this).load(imageUrl).into(Image)
        Description.text = description

        val tutorialRecyclerView = findViewById<RecyclerView>(R.id.tutorialRecyclerView)
        tutorialRecyclerView.layoutManager = LinearLayoutManager(this)

        // Initialize the tutorial list and adapter
        val tutorialList = mutableListOf<Tutorial>()
        val tutorialAdapter = TutorialAdapter(tutorialList)
        tutorialRecyclerView.adapter = tutorialAdapter

        // Retrieve the document ID from the Intent
        val documentId = intent.getStringExtra("documentId")

        // Without a documentId no query runs and the tutorial list stays empty.
        val tutorialsCollection = documentId?.let {
            db.collection("Courses").document(it).collection("tutorials")
        }

        // A failure leaves the list empty and says so; a null result leaves it empty.
        tutorialsCollection?.get()?.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val tutorialSnapshot = task.result
                if (tutorialSnapshot != null) {
                    // Iterate through each document in the tutorial subcollection
                    for (document in tutorialSnapshot) {
                        // Retrieve the tutorial data from the document
                        val title = document.getString("tutorialtitle") ?: ""
                        val description = document.getString("tutorialdescription") ?: ""
                        val imageUrl = document.getString("tutorialimageUrl") ?: ""

                        // Create a Tutorial object and add it to the tutorialList
                        val tutorial = Tutorial(title, description, imageUrl)
                        tutorialList.add(tutorial)
                    }
                    // Set only after a successful load, so taps before then do nothing; the
                    // clicked position is not passed on to TutorialActivity.
                    tutorialAdapter.setOnItemClickListener(object : TutorialAdapter.OnItemClickListener {
                        override fun onItemClick(position: Int) {
                            // Signed-out users get a toast instead of the tutorial screen.
                            if (user_uid != null) {
                                val intent = Intent(this@CourseActivity, TutorialActivity::class.java)
                                startActivity(intent)
                            } else {
                                showCustomToast("Sign In First")
                            }
                        }
                    })

                    // Notify the adapter that the data has changed
                    tutorialAdapter.notifyDataSetChanged()
                }
            } else {
                showCustomToast("Failed to load tutorials")
            }
        }
    }

    /**
     * Uses an inflated custom view; Toast.view is deprecated and custom views may not show on
     * newer Android versions.
     */
    fun showCustomToast(message: String) {
        val inflater: LayoutInflater = layoutInflater
        val layout: View = inflater.inflate(R.layout.toast_layout, null)

        val textView: TextView = layout.findViewById(R.id.textViewMessage)
        textView.text = message

        val toast = Toast(applicationContext)
        toast.duration = Toast.LENGTH_SHORT
        toast.view = layout
        toast.show()
    }
}
