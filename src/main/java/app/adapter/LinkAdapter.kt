/*
 * Lists bookmarks with a title, a URL and an icon, and reports row taps and delete taps by
 * position to the itemClick and deleteClick callbacks. The list grows through add or addAll and
 * shrinks through remove, and each of these sends a change notification. The adapter never removes
 * a row by itself on a delete tap; it only reports the position.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bridge.PasswordManagerApi.BookMarkInfo
import app.ui.binding.ItemLinkBinding
import app.ui.util.DebounceClickListener
import app.ui.util.ViewUtils
import com.bumptech.glide.Glide

class LinkAdapter : RecyclerView.Adapter<LinkAdapter.LinkHolder>() {
    class LinkHolder(var binding: ItemLinkBinding) : RecyclerView.ViewHolder(binding.root)

    private val list: MutableList<BookMarkInfo> = mutableListOf()
    var itemClick: (Int) -> Unit = {}
    var deleteClick: (Int) -> Unit = {}


    /**
     * Returns the backing list itself, not a copy.
     */
    fun getAllData(): List<BookMarkInfo> {
        return list
    }

    fun add(item:BookMarkInfo){
        list.add(item)
        notifyItemInserted(list.count()-1)
    }
    fun addAll(items:List<BookMarkInfo>){
        list.addAll(items)
        // Appends rather than replaces, so calling it twice keeps both batches.
        notifyDataSetChanged()
    }
    override fun getItemCount(): Int {
        return list.size
    }

    fun remove(position:Int){
        list.removeAt(position)
        notifyItemRemoved(position)
    }

    override fun onBindViewHolder(holder: LinkHolder, position: Int) {
        val item=list[position]
        holder.binding.tvTitle.text = item.Title
        holder.binding.tvUrl.text = item.Url
        ViewUtils.log("onBindViewHolder"+item.IconPath)
        Glide.with(holder.itemView.context)
            .load(item.IconPath)
            .into(holder.binding.ivIcon)
        // Both listeners are set again on every bind and read adapterPosition at tap time, so a
        // recycled holder reports its current row.
        holder.binding.ivDelete.setOnClickListener {
            deleteClick(holder.adapterPosition)
        }
        holder.itemView.setOnClickListener(object : DebounceClickListener() {
            override fun click(view: View) {
                itemClick(holder.adapterPosition)
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinkHolder {
        val binding = ItemLinkBinding.inflate(LayoutInflater.from(parent.context), parent, false);
        return LinkHolder(binding)
    }

}
