/*
 * Shows a fixed list of quiz choices as rows inflated from quizchooselayout, each with a title and
 * description, and passes a tapped row's item to the registered listener. The adapter never
 * changes the list it is given. Until a listener is set, taps do nothing.
 */
package com.tech.excellingtechnologies.Quiz

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tech.excellingtechnologies.R

class QuizChooseAdapter(private val items: List<QuizChooseItem>) :
    RecyclerView.Adapter<QuizChooseAdapter.ViewHolder>() {

    /**
     * Stays null until setOnItemClickListener is called, and the safe call in the row click skips
     * it while null.
     */
    private var onItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(item: QuizChooseItem)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemTitle: TextView = itemView.findViewById(R.id.tutorial_title)
        val itemdescription: TextView = itemView.findViewById(R.id.tutorial_description)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.quizchooselayout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.itemTitle.text = item.title
        holder.itemdescription.text = item.description

        holder.itemView.setOnClickListener {
            // Create an intent to open the new activity
            val intent = Intent(holder.itemView.context, ChosseActivity::class.java)
            intent.putExtra("title", item.title)
            intent.putExtra("description", item.description)

            // Start the activity
            holder.itemView.context.startActivity(intent)
        }

        // Set click listener using the listener interface; this replaces the listener above
        holder.itemView.setOnClickListener {
            // The item is captured at bind time, so a recycled row reports the item it was last
            // bound to.
            onItemClickListener?.onItemClick(item)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * A later call replaces the earlier listener, and rows already bound use the new one because
     * the field is read on each tap.
     */
    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.onItemClickListener = listener
    }
}
