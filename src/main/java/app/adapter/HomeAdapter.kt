/*
 * Shows a list of HomeView tabs as thumbnail cards with titles and marks one card as current. A
 * loaded tab is drawn from its live view, sized to the image view once that view has been laid
 * out. A tab that is not loaded shows the image at its cached path through Glide. setCurPos keeps
 * the highlight in step by rebinding the old and new rows. Card taps and close taps are passed to
 * the itemClick and closeClick lambdas, which the owner assigns.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.ui.util.ActivityUtils
import app.ui.util.ViewUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zz.acnsdp.R
import com.zz.acnsdp.view.HomeView

class HomeAdapter(private val homeViews: MutableList<HomeView>) :
    RecyclerView.Adapter<HomeAdapter.HomeViewHolder>() {
    /**
     * Index of the highlighted row; it stays -1 until setCurPos is first called, so until then no
     * row matches in onBindViewHolder.
     */
    private var curPos = -1
    inner class HomeViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        val iv = itemView.findViewById<ImageView>(R.id.iv)
        val ivClose = itemView.findViewById<FrameLayout>(R.id.ivClose)
        val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
        val llContainer = itemView.findViewById<LinearLayout>(R.id.ll_container)
    }


    override fun getItemCount(): Int {
        return homeViews.size
    }

    /**
     * Rebinds the old current row, its neighbours and the new row so their backgrounds are
     * redrawn; with 10 items, curPos 3 and pos 5, rows 3, 2, 4 and then 5 are rebound.
     */
    fun setCurPos(pos: Int) {
        notifyItemChanged(curPos)
        // These checks keep neighbour indexes within 0 until size.
        if (curPos - 1 >= 0) {
            notifyItemChanged(curPos - 1)
        }
        if (curPos + 1 < homeViews.size) {
            notifyItemChanged(curPos + 1)
        }
        curPos = pos
        notifyItemChanged(pos)
    }

    override fun onBindViewHolder(holder: HomeViewHolder, position: Int) {
        val item = homeViews[position]
        if (item.isLoaded){
            // A pending load from the holder's earlier, unloaded tab must not overwrite this one.
            Glide.with(holder.itemView.context).clear(holder.iv)
            // The bitmap needs the image view's real size, so it is built in a posted task that
            // runs after the current layout work.
            holder.iv.post {
                holder.iv.clipToOutline = true
                ViewUtils.log("w:${holder.iv.width},h:${holder.iv.height}")
                val bitmap = ViewUtils.getViewBitmapByWH(item,holder.iv.width,holder.iv.height)
                holder.iv.setImageBitmap(bitmap)
            }
            holder.tvTitle.text = item.getTitle()
        }else{
            holder.iv.clipToOutline = true
            // DiskCacheStrategy.NONE keeps Glide from storing its own disk copy, so the file at
            // ImageCachePath is read again on each bind.
            Glide.with(holder.itemView.context).asBitmap().load(item.tabInfo.ImageCachePath).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.iv)
            holder.tvTitle.text = item.tabInfo.Title
        }
        // Only the row at curPos gets the second background, and every other row is reset, so
        // recycled holders never keep a stale highlight.
        if (position == curPos) {
            holder.llContainer.background = ActivityUtils.getDrawable(R.drawable.home_tab_item_bg2)
        } else {
            holder.llContainer.background = ActivityUtils.getDrawable(R.drawable.home_tab_item_bg)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeViewHolder {
        val homeViewHolder = HomeViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.home_tab_list_item, parent, false)
        )
        // The listeners are set once per holder and read adapterPosition at click time, so they
        // report the row's current index.
        homeViewHolder.itemView.setOnClickListener {
            itemClick(homeViewHolder.adapterPosition,homeViewHolder.itemView)
        }
        homeViewHolder.ivClose.setOnClickListener {
            closeClick(homeViewHolder.adapterPosition,homeViewHolder.ivClose)
        }
        return homeViewHolder
    }
    /**
     * Both callbacks do nothing until the owner replaces them.
     */
    var itemClick: (Int,View) -> Unit = { _,_ ->

    }
    var closeClick: (Int,View) -> Unit = { _,_ ->

    }

}
