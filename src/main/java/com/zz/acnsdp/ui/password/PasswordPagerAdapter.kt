/*
 * Feeds a ViewPager2 from a list of fragments that already exist, giving one page per entry in
 * list order.
 */
package com.zz.acnsdp.ui.password

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class PasswordPagerAdapter(
    var list: List<Fragment>,
    fragmentActivity: FragmentActivity
) : FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int {
        return list.size
    }

    override fun createFragment(position: Int): Fragment {
        return list[position]
    }
}
