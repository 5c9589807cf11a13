package com.tech.excellingtechnologies

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Drives the app as a user would, on data put into the Firestore stand-in. */
object TestApp {
    /**
     * Every account made by these helpers uses this password.
     */
    const val PASSWORD = "secret1"
    /**
     * Re-fetched on each use rather than kept in a field.
     */
    val auth: FirebaseAuth get() = FirebaseAuth.getInstance()
    val db: FirebaseFirestore get() = FirebaseFirestore.getInstance()

    /** The stand-ins live as long as the JVM: every test starts signed out on the same data. */
    fun seed() {
        // Sign out first, so no test inherits a previous test's user.
        auth.signOut()
        fun put(path: String, id: String, vararg fields: Pair<String, String>) {
            val parts = path.split("/")
            var collection = db.collection(parts[0])
            // Parts alternate collection/document/collection. "Courses/kotlin/tutorials" goes to
            // Courses, then document kotlin, then collection tutorials. A path needs an odd part
            // count.
            for (i in 1 until parts.size step 2) collection = collection.document(parts[i]).collection(parts[i + 1])
            // set() overwrites, so reseeding restores changed documents. Documents a test added
            // elsewhere stay.
            collection.document(id).set(mapOf(*fields))
        }
        // Only kotlin has an image field. The others rely on the app's "" fallback.
        put("Courses", "kotlin", "title" to "Kotlin Basics", "description" to "Start with Kotlin", "image" to "")
        put("Courses", "english", "title" to "English", "description" to "Grammar")
        put("Courses/kotlin/tutorials", "t1", "tutorialtitle" to "Variables", "tutorialdescription" to "val and var")
        put("CSCourses", "ds", "title" to "Data Structures", "description" to "Lists and trees")
        put("civilCourses", "revit", "title" to "Revit", "description" to "Building models")
        put("mechanicalCourses", "cad", "title" to "AutoCAD", "description" to "Drawings")
        put("Quiz", "kotlin", "title" to "Kotlin Quiz", "description" to "Test yourself")
        put("Quiz/kotlin/choose", "kotlintopic1", "title" to "Basics", "description" to "Topic 1")
        put("kotlintopic1", "q1", "question" to "Immutable?", "option1" to "var", "option2" to "val",
            "option3" to "let", "option4" to "fun", "correctAnswer" to "val")
        put("kotlintopic1", "q2", "question" to "Function?", "option1" to "var", "option2" to "val",
            "option3" to "let", "option4" to "fun", "correctAnswer" to "fun")
    }

    /** Makes sure the account exists (with users/<uid> when name is given) and leaves it signed out. */
    fun account(email: String, name: String? = null): String {
        val signIn = auth.signInWithEmailAndPassword(email, PASSWORD)
        // Signing in first lets a repeated call reuse the existing uid. The tasks are read without
        // waiting, so they must already be complete.
        val uid = (if (signIn.isSuccessful) signIn else auth.createUserWithEmailAndPassword(email, PASSWORD)).result.user.uid
        if (name != null) db.collection("users").document(uid).set(mapOf("name" to name, "email" to email))
        auth.signOut()
        return uid
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The launcher activity, resolved from the manifest as the phone's launcher does. */
    fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        return start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    }

    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // setup() runs create, start, resume and visible. idle() then runs the posted callbacks,
        // such as Firestore listeners.
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    /** The activity that [from] started last, started in turn. */
    fun next(from: Activity): Activity = start(nextIntent(from))

    /**
     * Fails the test if nothing was started. Each call takes the next started intent, so an intent
     * is read only once.
     */
    fun nextIntent(from: Activity): Intent = shadowOf(from).nextStartedActivity!!

    fun click(activity: Activity, id: Int) = click(activity.findViewById(id))

    fun click(view: View) {
        view.performClick()
        idle()
    }

    /**
     * Sets the text without idling the looper.
     */
    fun type(activity: Activity, id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)

    /** Logs in through the form of the launcher screen and returns the screen it opened. */
    fun logIn(email: String): Activity {
        val logIn = launch()
        type(logIn, R.id.EmailEdt, email)
        type(logIn, R.id.PasswordEdt, PASSWORD)
        click(logIn, R.id.LogInBtn)
        return next(logIn)
    }

    /** Skips log-in from the launcher screen. */
    fun skip(): Activity = launch().let { click(it, R.id.Skip); next(it) }

    fun toast(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.textViewMessage)?.text?.toString()

    fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** The texts of the rows that a list shows, each row's texts joined by "|". */
    fun rows(list: RecyclerView): List<String> {
        val exactly = View.MeasureSpec.EXACTLY
        // A fixed 1080×4000 exact size lays rows out without a real window. Rows below 4000 px are
        // not counted.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, exactly), View.MeasureSpec.makeMeasureSpec(4000, exactly))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { texts(list.getChildAt(it)).joinToString("|") }
    }

    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The colour of a solid placeholder image (native graphics). */
    fun color(drawable: Drawable?) = (drawable as BitmapDrawable).bitmap.getPixel(1, 1)
}
