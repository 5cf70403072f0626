/*
 * Lists authenticator entries with their title and a code split into two groups of three. The mode
 * given in the constructor picks styling when holders are created and decides whether the last row
 * gets a spacer when bound. add(), refresh(), remove() and clear() change the backing list and
 * send the matching RecyclerView notification. Copy and menu taps report the row position through
 * the two callbacks.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.R
import app.bridge.AuthenticatorClient.AuthenticateInfo

import app.ui.binding.TwoFaItemBinding

import java.util.ArrayList

/**
 * Holders keep the styling of the type in force when they were created, while the spacer check
 * reads type at every bind.
 */
class CodeListAdapter(var type: Int) : RecyclerView.Adapter<CodeListAdapter.CodeItemHolder>() {
    companion object {
        const val MODE_HOME_PAGE = 1
        const val MODE_SEARCH_PAGE = 2
    }

    private val list = ArrayList<AuthenticateInfo>()

    var dotClick: (Int, View) -> Unit = { _, _ -> }
    var copyClick: (Int) -> Unit = {}

    override fun getItemCount() = list.size

    fun add(info: AuthenticateInfo) {
        list.add(info)
        // The earlier last row is rebound too, so only the new last row keeps the type-1 spacer.
        notifyItemInserted(list.size - 1)
        if (list.size > 1) notifyItemChanged(list.size - 2)
    }

    fun clear() {
        list.clear()
        notifyDataSetChanged()
    }

    val allData get() = list

    fun refresh(list: List<AuthenticateInfo>) {
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * i must be a valid index, or removeAt throws IndexOutOfBoundsException.
     */
    fun remove(i: Int) {
        list.removeAt(i)
        notifyItemRemoved(i)
    }

    override fun onBindViewHolder(holder: CodeItemHolder, position: Int) {
        val item = list[position]
        holder.binding.tvName.text = item.Title
        // A code "482913" shows as "482 913", and one shorter than six characters shows blank.
        holder.binding.tvNum.text = if (item.Code.length >= 6) "${item.Code.substring(0, 3)} ${item.Code.substring(3, 6)}" else ""

        // Listeners are set again on every bind, replacing those of the row the holder showed
        // before.
        holder.binding.ivCopy.setOnClickListener { copyClick(holder.adapterPosition) }
        holder.binding.ivSelect.setOnClickListener {
            dotClick(holder.adapterPosition, it)
        }
        // Type 1 shows a spacer below the last item
        if (type == MODE_HOME_PAGE && holder.adapterPosition == list.size - 1) {
            holder.binding.emptyView.visibility = View.VISIBLE
        } else {
            holder.binding.emptyView.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CodeItemHolder {
        val binding = TwoFaItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        when (type) {
            MODE_SEARCH_PAGE -> {
                // The hex literals exceed Int.MAX_VALUE and so are Long, and toInt() gives the
                // signed ARGB int that the setters expect.
                binding.tvNum.setTextColor(0xFF006BF2.toInt())
                binding.tfcd.setColor(0xFF006BF2.toInt(), 0xFFD8D8D8.toInt())
                binding.ivCopy.setImageResource(R.drawable.ic_qr_copy)
                binding.ivSelect.setImageResource(R.drawable.ic_delete)
                binding.line.visibility = View.GONE
            }
            // Type 3 only hides the select icon, and every other type keeps the layout's defaults.
            3 -> {
                binding.ivSelect.visibility = View.GONE
            }
            else -> {}
        }

        return CodeItemHolder(binding)
    }


    class CodeItemHolder(var binding: TwoFaItemBinding) : RecyclerView.ViewHolder(binding.root)

}
