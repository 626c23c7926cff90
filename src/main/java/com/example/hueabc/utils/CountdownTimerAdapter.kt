/*
 * Lists countdown durations in seconds and highlights one of them as selected. The choice lives in
 * _selectedTimer, which setSelectedTimer sets from outside. Each row's click handler also sets it,
 * reports it through ICallBack and then redraws every row. If nothing is selected when a row for 0
 * is bound, binding itself selects 0. setListTimer only swaps the list, so the RecyclerView shows
 * the new list only after a notify call made elsewhere.
 */
package com.example.hueabc.utils

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.example.hueabc.R
import com.example.hueabc.databinding.ItemPopupCountdownTimerBinding

class CountdownTimerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Matched by value against each row's timer, so equal values in the list would all show as
     * selected.
     */
    private var _selectedTimer: Int? = null
    private var listTimer: List<Int> = emptyList()
    private var onClickListener: ICallBack? = null

    fun setOnClickListener(onClickListener: ICallBack) {
        this.onClickListener = onClickListener
    }

    fun setListTimer(list: List<Int>) {
        listTimer = list
    }

    fun setSelectedTimer(timer: Int) {
        _selectedTimer = timer
    }

    interface ICallBack {
        fun onPickTimer(timer: Int)
    }

    inner class CountdownTimerViewHolder(private val binding: ItemPopupCountdownTimerBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindData(timer: Int) {
            binding.tvTimer.text = "${timer}s"
            // Default choice: with nothing selected, the first bound row whose value is 0 becomes
            // selected. For example, the list [0, 5, 10] shows 0s highlighted.
            if (_selectedTimer == null && timer == 0) {
                _selectedTimer = timer
            }
            if (_selectedTimer == timer) {
                binding.tvTimer.setTextColor(
                    ContextCompat.getColor(
                        itemView.context, R.color.black
                    )
                )
                // A selected row gets black text and the selected view state; every other row gets
                // white text and is not selected.
                itemView.isSelected = true
            } else {
                binding.tvTimer.setTextColor(
                    ContextCompat.getColor(
                        itemView.context, R.color.white
                    )
                )
                itemView.isSelected = false
            }
            itemView.viewPerformClick {
                _selectedTimer = timer
                onClickListener?.onPickTimer(timer)
                // A full rebind is needed because the row that was selected before, wherever it
                // sits in the list, has to go back to white text.
                notifyDataSetChanged()

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CountdownTimerViewHolder(
            ItemPopupCountdownTimerBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val timer = listTimer[position]
        // onCreateViewHolder only ever creates CountdownTimerViewHolder, so this check passes for
        // every holder this adapter makes.
        if (holder is CountdownTimerViewHolder) {
            holder.bindData(timer)
        }
    }

    override fun getItemCount(): Int {
        return listTimer.size
    }


}
