/*
 * Binds a replaceable list of CourseItem entries to rows showing an image, a title and a
 * description, and passes the tapped item to a registered listener. The list given to the
 * constructor is used directly, and updateItems rewrites it in place before a full redraw.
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

class courseadaptertwo(private val items: MutableList<CourseItem>) : RecyclerView.Adapter<courseadaptertwo.ViewHolder>() {

    private var onItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(item: CourseItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.course_item_two, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        Glide.with(holder.itemImage.context).load(item.imageUrl).into(holder.itemImage)
        holder.itemTitle.text = item.title
        holder.itemdescription.text = item.description

        holder.itemView.setOnClickListener {
            val intent = Intent(holder.itemView.context, CourseActivity::class.java).apply {
                putExtra("imageUrl", item.imageUrl)
                putExtra("title", item.title)
                putExtra("description", item.description)
            }
            holder.itemView.context.startActivity(intent) // Navigate to CourseActivity
        }

        // The bound item is captured here, so a tap reports the item shown at bind time; with no
        // listener set, the tap does nothing.
        holder.itemView.setOnClickListener {
            onItemClickListener?.onItemClick(item)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun updateItems(newItems: MutableList<CourseItem>) {
        // Because the list is cleared first, passing this adapter's own list as newItems leaves it
        // empty. The constructor's list changes too, because it is the same object.
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    /**
     * Nested rather than inner, since it needs nothing from the adapter; course_item_two must
     * provide the tutorial_* ids looked up here.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemImage: ImageView = itemView.findViewById(R.id.tutorial_image)
        val itemTitle: TextView = itemView.findViewById(R.id.tutorial_title)
        val itemdescription: TextView = itemView.findViewById(R.id.tutorial_description)
    }
}
