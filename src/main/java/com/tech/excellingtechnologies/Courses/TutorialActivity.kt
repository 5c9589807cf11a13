/*
 * Shows the tutorial screen in portrait without the action bar; its back image only finishes the
 * activity, which returns to the screen below it.
 */
package com.tech.excellingtechnologies.Courses

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.tech.excellingtechnologies.R

class TutorialActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tutorial)
        supportActionBar?.hide()
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        findViewById<ImageView>(R.id.back).setOnClickListener {
            finish()
        }
    }
}
