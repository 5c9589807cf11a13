/*
 * Shows the quiz score passed in the "correctAnswersCount" extra, or 0 when that extra is absent,
 * and returns to MainActivity from the home button.
 */
package com.tech.excellingtechnologies

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

class ResultActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_result)
        supportActionBar?.hide()

        findViewById<TextView>(R.id.scoreTextView).text =
            intent.getIntExtra("correctAnswersCount", 0).toString()

        findViewById<Button>(R.id.homebtn).setOnClickListener {
            // MainActivity is still below the quiz screens: bring it back and drop those above it.
            startActivity(Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
            // Finishing makes sure this screen closes even when no MainActivity instance is on the
            // stack for CLEAR_TOP to clear.
            finish()
        }
    }
}
