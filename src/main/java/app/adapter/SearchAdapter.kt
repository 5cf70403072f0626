/*
 * Holds a list of AppSearchResult rows and shows each row's name, with a round icon when it has an
 * icon id. Every method that changes the list sends a matching RecyclerView notification. On each
 * bind, any icon load still running for the holder is cancelled, and the placeholder is shown. The
 * icon bytes are then fetched on the IO dispatcher inside the activity's lifecycleScope and handed
 * to Glide. Row taps go through a debounced listener to itemClick with the row's current position.
 */
package app.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import app.bridge.PasswordManagerApi
import app.bridge.PasswordManagerApi.AppSearchResult

import app.ui.binding.SearchItemBinding

import app.ui.util.DebounceClickListener
import app.ui.util.ViewUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zz.acnsdp.R
import com.zz.acnsdp.ui.MainActivity

import com.bumptech.glide.load.resource.bitmap.CircleCrop

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchAdapter(var activity: MainActivity) :
    RecyclerView.Adapter<SearchAdapter.SearchViewHolder>() {
    private val list =
        mutableListOf<AppSearchResult>()

    fun add(item: AppSearchResult) {
        list.add(item)
        // The new item is always the last one, so only that index is announced.
        notifyItemInserted(list.size - 1)
    }

    /**
     * The items are appended, but the whole list is redrawn rather than the inserted range.
     */
    fun addAll(list: List<AppSearchResult>) {
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clear() {
        list.clear()
        notifyDataSetChanged()

    }

    /**
     * Returns the backing list itself, so later add, remove or refresh calls show up through it.
     */
    val allData: List<AppSearchResult> get() {
        return list
    }

    override fun getItemCount() = list.size
    @SuppressLint("NotifyDataSetChanged")
    fun refresh(data: List<AppSearchResult>) {
        // Contents are replaced in place, so the list object handed out by allData stays the
        // same.
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * The position must be in range, or removeAt throws before any notification is sent.
     */
    fun remove(position: Int) {
        list.removeAt(position)
        notifyItemRemoved(position)
    }

    override fun onBindViewHolder(holder: SearchViewHolder, position: Int) {
        val item = list[position]
        holder.binding.tvName.text = item.AppName
        ViewUtils.log("onBindViewHolder:${item}")
        // A rebound holder drops the icon load of its earlier item.
        holder.iconJob?.cancel()
        Glide.with(holder.itemView.context).clear(holder.binding.ivSearch)
        // True only when the id is non-null and non-empty; for a null id the expression is null,
        // which is not equal to false.
        if (item.AppIconImgId?.isNullOrEmpty() == false) {
            // The icon bytes are loaded off the main thread, then shown with Glide
            holder.iconJob = activity.lifecycleScope.launch(Dispatchers.Main) {
                val icon = withContext(Dispatchers.IO) {
                    PasswordManagerApi.GetAppIcon_NotAllowedInMainThread(item.AppIconImgId)
                }
                Glide.with(holder.itemView.context).load(icon).apply(
                    RequestOptions.bitmapTransform(CircleCrop())
                ).into(holder.binding.ivSearch)
            }

            // The placeholder is set right away; the coroutine is dispatched later, so the fetched
            // icon replaces it once it arrives.
            holder.binding.ivSearch.setImageResource(R.drawable.default_img)
        } else {
            holder.binding.ivSearch.setImageResource(R.drawable.default_img)
        }
        // A new listener is set on each bind, and adapterPosition is read when the tap happens.
        holder.itemView.setOnClickListener(object : DebounceClickListener() {
            override fun click(v: View) {
                itemClick(holder.adapterPosition)
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchViewHolder {
        val binding = SearchItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SearchViewHolder(binding)
    }

    class SearchViewHolder(var binding: SearchItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The icon coroutine most recently started for this holder, or null if none was started.
         */
        var iconJob: Job? = null
    }

    /**
     * Does nothing until the owner assigns a handler.
     */
    var itemClick: (Int) -> Unit = {}
}
