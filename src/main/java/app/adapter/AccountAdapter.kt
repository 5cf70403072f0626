/*
 * Backs a RecyclerView of accounts from an internal UserPasswordInfo list, each row showing a name
 * and a logo. Callers change the list only through clear, refresh, add and remove, and each of
 * these sends the matching change notification so the view stays in sync. onCreateViewHolder
 * attaches one click listener per holder. onBindViewHolder picks the logo source for each row:
 * inline icon data first, then an icon file, then a letter avatar.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bridge.PasswordManagerApi.UserPasswordInfo
import app.ui.binding.ItemLogoBinding
import app.ui.util.DebounceClickListener
import app.ui.util.ViewUtils
import com.blankj.utilcode.util.FileUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey

class AccountAdapter : RecyclerView.Adapter<AccountAdapter.AccountHolder>() {
    class AccountHolder(var binding: ItemLogoBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Backing list. allData hands out this same object typed as a read-only List, so it reflects
     * later changes.
     */
    private val list: MutableList<UserPasswordInfo> = mutableListOf()
    var itemClick: (Int) -> Unit = {}
    val allData: List<UserPasswordInfo> get() {
        return list
    }

    fun clear() {
        list.clear()
        notifyDataSetChanged()
    }

    fun refresh(items: List<UserPasswordInfo>) {
        list.clear()
        list.addAll(items)
        notifyDataSetChanged()
    }

    fun add(item: UserPasswordInfo) {
        list.add(item)
        // The new item sits at the last index. For example, a list of 3 grows to 4 and index 3 is
        // reported as inserted.
        notifyItemInserted(list.count() - 1)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun remove(position: Int) {
        list.removeAt(position)
        notifyItemRemoved(position)
    }

    override fun onBindViewHolder(holder: AccountHolder, position: Int) {
        val item = list[position]
        holder.binding.tvName.text = item.Name
        val iconData = item.IconData
        // Non-empty IconData takes precedence over IconPath, even when the icon file exists.
        if (iconData != null && iconData.isNotEmpty()) {
            holder.binding.ivLogo.visibility = View.VISIBLE
            holder.binding.tvLogo.visibility = View.GONE
            Glide.with(holder.itemView)
                .load(item.IconData)
                .into(holder.binding.ivLogo)
        } else if (FileUtils.isFileExists(item.IconPath)) {
            holder.binding.ivLogo.visibility = View.VISIBLE
            holder.binding.tvLogo.visibility = View.GONE
            Glide.with(holder.itemView.context)
                .load(item.IconPath)
                .signature(ObjectKey(item.Url))
                .into(holder.binding.ivLogo)
        } else {
            holder.binding.ivLogo.visibility = View.GONE
            holder.binding.tvLogo.visibility = View.VISIBLE
            holder.binding.tvLogo.text = ViewUtils.getFirstChar(item.Name)
           // BackgroundColor must be a key of PasswordRandomColorList, otherwise the !! throws.
           holder.binding.tvLogo.setBackgroundResource(PasswordRandomColorList[item.BackgroundColor]!!)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountHolder {
        val binding = ItemLogoBinding.inflate(LayoutInflater.from(parent.context), parent, false);
        val holder = AccountHolder(binding)
        holder.itemView.setOnClickListener(object : DebounceClickListener() {
            override fun click(view: View) {
                // The position is read when the row is clicked, not when it is bound, so it
                // follows later inserts and removals.
                itemClick(holder.adapterPosition)
            }
        })
        return holder
    }

}
