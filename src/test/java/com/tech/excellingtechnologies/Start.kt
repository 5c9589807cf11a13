/*
 * Checks what a first launch shows by gathering the visible texts from the view tree and drawing
 * the decor view to a bitmap. The PNG is written before the assertions, so it exists even when
 * they fail.
 */
package com.tech.excellingtechnologies

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start: launches the manifest's launcher activity under Robolectric, prints what the
 * screen shows and saves it as target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @Test
    fun launcherShowsLogInForm() {
        val activity = TestApp.launch()
        val root = activity.window.decorView
        val shown = mutableListOf<String>()
        fun walk(view: View) {
            // An invisible or gone view is skipped together with its whole subtree.
            if (view.visibility != View.VISIBLE) return
            when (view) {
                is EditText -> shown += "[${view.hint}]"
                is android.widget.TextView -> shown += view.text.toString()
                is android.view.ViewGroup -> (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
            }
        }
        walk(root)
        println("${activity.javaClass.simpleName} shows: ${shown.joinToString(" | ")}")
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The target directory must already exist, or opening the output stream throws.
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        assertEquals(LogIn_Activity::class.java, activity.javaClass)
        assertTrue(shown.containsAll(listOf("[Email]", "[Password]", "Log In", "Skip")))
    }
}
