/*
 * Gives a ViewPager2 one page per FragmentData entry and takes each page's fragment from that
 * list.
 */
package com.example.hueabc.ui.component.trending.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.example.hueabc.data.dto.model.FragmentData

class ViewPagerAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    private val fragmentList: List<FragmentData>
) : FragmentStateAdapter(fm, lifecycle) {
    override fun getItemCount(): Int = fragmentList.size

    /**
     * A null fragment yields a new blank Fragment, so that page stays empty.
     */
    override fun createFragment(position: Int): Fragment = fragmentList[position].fragment ?: Fragment()

}
