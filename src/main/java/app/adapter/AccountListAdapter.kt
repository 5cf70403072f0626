/*
 * Shows password entries in a RecyclerView, switching every row between a compact layout with an
 * arrow and a detailed layout with the password, URL and 2FA code. refresh() replaces the whole
 * backing list and rebinds every row. The host assigns the click callbacks, which are public
 * properties. Each callback gets the row's adapter position as read at click time, so the host
 * looks up the entry through allData.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.bridge.PasswordManagerApi

import app.ui.binding.AccountHeaderBinding
import app.ui.binding.AccountItemBinding
import app.ui.util.ViewUtils

import com.blankj.utilcode.util.FileUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey

import java.util.ArrayList

/**
 * Each row's layout is chosen from the list size. getItemViewType follows the same threshold, so
 * after refresh() crosses it no holder of the old layout is reused. onBindViewHolder fills whichever
 * holder kind it gets.
 */
class AccountListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * allData returns this same list, not a copy, so edits made through it reach the RecyclerView
     * only at the next notify call.
     */
    private val list = ArrayList<PasswordManagerApi.UserPasswordInfo>()

    /**
     * Every callback defaults to a no-op, so a tap does nothing until the host assigns one.
     */
    var itemClick: (Int, View) -> Unit = { _, _ -> }
    var passwordCopyClick: (Int) -> Unit = { _ -> }
    var usernameCopyClick: (Int) -> Unit = {_ ->  }
    var urlClick: (Int) -> Unit = {}
    var twoFaCopyClick: (Int) -> Unit = {}
    /**
     * Receives the row's password text and eye icon so the host can change both directly.
     */
    var changerPasswordVisibleClick: (Int, TextView, ImageView) -> Unit = { _, _, _ -> }

    val allData get() = list

    override fun getItemCount() = list.size

    /**
     * Every row gets the same type: 1 when there are three or more entries, 0 otherwise (2 entries
     * give 0, 3 give 1).
     */
    override fun getItemViewType(position: Int) = if (list.size > 2) 1 else 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = list[position]
        // The holder's class, not the view type, decides which fields are filled.
        if (holder is ArrowItemHolder) {
            holder.binding.tvName.text = item.Name
            holder.binding.tvAccountName.text = item.UserName
            loadImg(item, holder.binding.ivLogo, holder.binding.tvLogo)
            // The arrow is hidden for entries that ViewUtils.isInvalid reports true for.
            if (ViewUtils.isInvalid(item)) {
                holder.binding.ivArrow.visibility = View.GONE
            } else {
                holder.binding.ivArrow.visibility = View.VISIBLE
            }
        } else if (holder is PasswordItemHolder) {
            holder.binding.tvName.text = item.Name
            holder.binding.tvAccountName.text = item.UserName
            loadImg(item, holder.binding.ivLogo, holder.binding.tvLogo)
            // A null or empty password hides the whole password group.
            if (item.PlaintextPassword?.isNotEmpty() == true) {
                holder.binding.gpPassword.visibility = View.VISIBLE
                holder.binding.tvPassword.text = item.PlaintextPassword
            } else {
                holder.binding.gpPassword.visibility = View.GONE
            }
            holder.binding.tvUrl.text = item.Url
            if (item.AuthInfo.Secret?.isNotEmpty() == true) {
                holder.binding.gp2fa.visibility = View.VISIBLE
                // A code shorter than six characters shows as blank, and characters past the sixth
                // are dropped: "123456" becomes "123 456".
                val code = PasswordManagerApi.Generate2FaCodeBySecret(item.AuthInfo.Secret)
                // Shown as two groups of three digits
                holder.binding.tv2faCode.text = if (code.length >= 6)
                    "${code.substring(0, 3)} ${code.substring(3, 6)}"
                else
                    ""
            } else {
                holder.binding.gp2fa.visibility = View.GONE
            }
        }
    }

    // Shows the stored icon if its file exists, else the first letter on a colored background
    private fun loadImg(item: PasswordManagerApi.UserPasswordInfo, ivLogo: ImageView, tvLogo: TextView) {
        if (FileUtils.isFileExists(item.IconPath)) {
            ivLogo.visibility = View.VISIBLE
            tvLogo.visibility = View.GONE
            // Keying the Glide signature on the URL makes a changed URL load a fresh image even
            // when the icon path is unchanged.
            Glide.with(ivLogo.context).load(item.IconPath).signature(ObjectKey(item.Url)).into(ivLogo)
        } else {
            ivLogo.visibility = View.GONE
            tvLogo.visibility = View.VISIBLE
            tvLogo.text = ViewUtils.getFirstChar(item.Name)
            // BackgroundColor must be a key in PasswordRandomColorList, or the !! throws a
            // NullPointerException.
            val colorResId = PasswordRandomColorList[item.BackgroundColor]!!
            tvLogo.setBackgroundResource(colorResId)
        }
    }


    // With more than two entries each row is a compact one with an arrow;
    // otherwise rows show password, URL and 2FA code directly
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (list.size > 2) {
            val binding = AccountHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val holder = ArrowItemHolder(binding)
            // Listeners are attached once per holder, and adapterPosition is read at tap time, so
            // a reused holder reports its current row.
            holder.itemView.setOnClickListener {
                itemClick(holder.adapterPosition, holder.binding.ivArrow)
            }
            return holder
        } else {
            val binding = AccountItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val holder = PasswordItemHolder(binding)


            // Each control in the detailed row maps to one callback: copy icon, account name, URL,
            // 2FA code and eye icon.
            binding.ivCopyPassword.setOnClickListener {
                passwordCopyClick(holder.adapterPosition)
            }

            binding.tvAccountName.setOnClickListener {
                usernameCopyClick(holder.adapterPosition)
            }

            binding.tvUrl.setOnClickListener {
                urlClick(holder.adapterPosition)
            }

            binding.tv2faCode.setOnClickListener {
                twoFaCopyClick(holder.adapterPosition)
            }

            binding.ivSee.setOnClickListener {
                changerPasswordVisibleClick(holder.adapterPosition, holder.binding.tvPassword, holder.binding.ivSee)
            }
            return holder
        }
    }

    /**
     * Copies the elements, so later changes to the caller's list do not affect the adapter.
     * Rebinding everything also re-queries view types, so going from 2 to 3 entries switches all
     * rows to the compact layout.
     */
    fun refresh(list: List<PasswordManagerApi.UserPasswordInfo>) {
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    class PasswordItemHolder(var binding: AccountItemBinding) : RecyclerView.ViewHolder(binding.root)


    class ArrowItemHolder(var binding: AccountHeaderBinding) : RecyclerView.ViewHolder(binding.root)

}
