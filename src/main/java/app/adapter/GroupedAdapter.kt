/*
 * Shows PasswordInfo entries as one flat list in which header rows and account rows are mixed. An
 * entry with a non-empty letter becomes a header that holds only that text. Any other entry must
 * carry data and becomes an account row with a name, a user name and a logo. getItemViewType
 * decides the kind of row, onCreateViewHolder builds the matching holder, and onBindViewHolder
 * fills it by checking the holder's class, while refresh replaces the whole list.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.autofill.PasswordInfo
import app.ui.binding.ItemLogoAccountBinding
import app.ui.binding.SimpleTextBinding
import app.ui.util.DebounceClickListener
import app.ui.util.ViewUtils
import com.blankj.utilcode.util.FileUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey

class GroupedAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Entries keep the order given to refresh, so any grouping or header placement comes from the
     * caller.
     */
    private val list: MutableList<PasswordInfo> = mutableListOf()
    var itemClick: (Int) -> Unit = {}

    val allData: List<PasswordInfo> get() {
        return list
    }

    override fun getItemCount(): Int {
        return list.size
    }

    // 0: account row, 1: letter header
    override fun getItemViewType(position: Int): Int {
        // For example, entries [letter "A", data x] give types 1 then 0. A non-empty letter wins
        // even if data is also set.
        return if (!list[position].letter.isNullOrEmpty()) 1 else 0
    }

    class ItemHolder(var binding: ItemLogoAccountBinding) : RecyclerView.ViewHolder(binding.root)
    class LetterHolder(var binding: SimpleTextBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = list[position]

        if (holder is ItemHolder) {
            // Only entries without a letter reach this branch, and those must have non-null data
            // or the !! throws.
            val data = item.data!!
            holder.binding.tvName.text = data.Name
            holder.binding.tvAccountName.text = data.UserName
            // This adapter has no inline icon data path: an existing icon file is used, otherwise
            // a letter avatar is shown.
            if (FileUtils.isFileExists(data.IconPath)) {
                holder.binding.ivLogo.visibility = View.VISIBLE
                holder.binding.tvLogo.visibility = View.GONE
                Glide.with(holder.itemView.context)
                    .load(data.IconPath)
                    .signature(ObjectKey(data.Url))
                    .into(holder.binding.ivLogo)
            } else {
                holder.binding.ivLogo.visibility = View.GONE
                holder.binding.tvLogo.visibility = View.VISIBLE
                holder.binding.tvLogo.text = ViewUtils.getFirstChar(data.Name)
                holder.binding.tvLogo.setBackgroundResource(PasswordRandomColorList[data.BackgroundColor]!!)

            }
        } else if (holder is LetterHolder) {

            holder.binding.tv.text = item.letter

        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val binding = ItemLogoAccountBinding.inflate(LayoutInflater.from(parent.context), parent, false);
            val holder = ItemHolder(binding)

            // Only account rows get a click listener, so taps on headers do nothing. The positions
            // passed to itemClick still count the header rows.
            holder.itemView.setOnClickListener(object : DebounceClickListener() {
                override fun click(view: View) {
                    itemClick(holder.adapterPosition)
                }
            })
            return holder
        } else {
            val binding = SimpleTextBinding.inflate(LayoutInflater.from(parent.context), parent, false);
            val holder = LetterHolder(binding)
            return holder
        }

    }

    fun refresh(items: List<PasswordInfo>) {
        list.clear()
        list.addAll(items)
        notifyDataSetChanged()
    }

}
