/*
 * Shows course rows in a RecyclerView, each inflated from course_item with a Glide-loaded image, a
 * title and a description. The adapter works on the caller's mutable list directly, refills it in
 * place through updateItems, and sends row clicks to whatever listener setOnItemClickListener last
 * stored.
 */
package com.tech.excellingtechnologies.Courses

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.tech.excellingtechnologies.R

class CourseAdapter(private val items: MutableList<CourseItem>) :
    RecyclerView.Adapter<CourseAdapter.ViewHolder>() {

    /**
     * Stays null until setOnItemClickListener is called; while null, clicking a row does nothing.
     */
    private var onItemClickListener: OnItemClickListener? = null

    fun interface OnItemClickListener {
        fun onItemClick(item: CourseItem)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.course_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // Glide loads the image in the background and fills the view later, so a recycled row can
        // briefly show its previous image.
        Glide.with(holder.itemImage.context).load(item.imageUrl).into(holder.itemImage)
        holder.itemTitle.text = item.title
        holder.itemdescription.text = item.description
        holder.itemView.setOnClickListener {
            val context = holder.itemView.context
            val intent = Intent(context, CourseActivity::class.java)
            intent.putExtra("imageUrl", item.imageUrl)
            intent.putExtra("title", item.title)
            intent.putExtra("description", item.description)
            context.startActivity(intent)
        }

        // Replaces the listener above; clicks go to the registered OnItemClickListener
        holder.itemView.setOnClickListener {
            // The listener is read at click time, so setting a new one later also affects rows
            // that are already bound.
            onItemClickListener?.onItemClick(item)
        }


    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * newItems must not be this adapter's own list, because clear() would empty it before addAll
     * copies it, leaving zero rows.
     */
    fun updateItems(newItems: List<CourseItem>) {
        items.clear()
        items.addAll(newItems)
        // Rebinds every visible row, since no per-item change is computed.
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }


    /**
     * Looks up the three child views once per inflated row, so each rebind only sets their
     * contents.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemImage: ImageView = itemView.findViewById(R.id.imageView)
        val itemTitle: TextView = itemView.findViewById(R.id.title)
        val itemdescription: TextView = itemView.findViewById(R.id.description)
    }
}
