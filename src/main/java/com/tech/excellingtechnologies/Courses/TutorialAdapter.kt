/*
 * Shows a fixed list of Tutorial entries as rows with a title, a description and a remotely loaded
 * image, and reports taps by position. Each holder installs one click handler when it is created,
 * and that handler reads the adapter's listener at tap time, so a listener set after the list is
 * shown still gets clicks.
 */
package com.tech.excellingtechnologies.Courses

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.tech.excellingtechnologies.Quiz.QuizChooseAdapter
import com.tech.excellingtechnologies.Quiz.QuizChooseItem
import com.tech.excellingtechnologies.R

class TutorialAdapter(private val tutorialList: List<Tutorial>) : RecyclerView.Adapter<TutorialAdapter.TutorialViewHolder>() {

    private var onItemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TutorialViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.tutorial_item, parent, false)
        return TutorialViewHolder(view)
    }

    override fun onBindViewHolder(holder: TutorialViewHolder, position: Int) {
        val tutorial = tutorialList[position]
        holder.titleTextView.text = tutorial.title
        holder.descriptionTextView.text = tutorial.description

        // Load image using Glide
        Glide.with(holder.itemView.context)
            .load(tutorial.imageUrl)
            .placeholder(R.drawable.blue_back)
            .error(R.drawable.blue_back)
            .into(holder.imageView)
    }


    override fun getItemCount(): Int = tutorialList.size

    /**
     * Declared inner so the click handler can reach the adapter's onItemClickListener.
     */
    inner class TutorialViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val titleTextView: TextView = itemView.findViewById(R.id.tutorial_title)
        val descriptionTextView: TextView = itemView.findViewById(R.id.tutorial_description)
        val imageView: ImageView = itemView.findViewById(R.id.tutorial_image)

        init {
            itemView.setOnClickListener {
                // adapterPosition is RecyclerView.NO_POSITION (-1) when the holder no longer maps
                // to an item, and that value is passed on unchanged.
                onItemClickListener?.onItemClick(adapterPosition)
            }
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    /**
     * Extends the quiz adapter's listener and gives its item callback an empty body, so an
     * implementation only has to supply the position callback.
     */
    interface OnItemClickListener : QuizChooseAdapter.OnItemClickListener {
        fun onItemClick(position: Int)

        // Quiz item clicks are ignored by default
        override fun onItemClick(item: QuizChooseItem) {
        }
    }
}
