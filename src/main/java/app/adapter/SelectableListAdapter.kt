/*
 * Lists lock-time options, marking with an icon each entry whose IsSelected flag is true. A row
 * tap goes through DebounceClickListener and passes the row's current position to itemClick.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.bridge.PasswordManagerApi

import app.ui.binding.IconTextBinding
import app.ui.util.DebounceClickListener

class SelectableListAdapter(var list: List<PasswordManagerApi.LockTimeInfo>) : RecyclerView.Adapter<SelectableListAdapter.SelectableItemHolder>() {

    /**
     * Assigning a value rebinds every row, even though binding reads each item's IsSelected flag
     * rather than this value.
     */
    var selectedTime: Long = 30L
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var itemClick: (Int) -> Unit = {}

    val allData get() = list

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: SelectableItemHolder, position: Int) {
        val item = list[position]
        holder.binding.tv.text = item.Title
        // Several items may show the mark at once if several flags are true.
        if (item.IsSelected) holder.binding.iv.visibility = View.VISIBLE
        else holder.binding.iv.visibility = View.GONE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectableItemHolder {
        val binding = IconTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = SelectableItemHolder(binding)
        // Attached once per holder, and the position is read at tap time, so a reused holder
        // reports its current row.
        holder.itemView.setOnClickListener(object : DebounceClickListener() {
            override fun click(view: View) {
                itemClick(holder.adapterPosition)
            }
        })
        return holder
    }

    class SelectableItemHolder(var binding: IconTextBinding) : RecyclerView.ViewHolder(binding.root)
}
