/*
 * Shows a list of languages in a RecyclerView, drawing the selected entry with a checked box, bold
 * font and accent color, and the rest with an unchecked box, regular font and dark color. Tapping
 * an unselected row builds a new list where only that language is selected and submits it, so the
 * diff callback rebinds the changed rows. The registered listener, if any, is then told of the
 * tap.
 */
package com.example.hueabc.ui.component.language.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.example.hueabc.R
import com.example.hueabc.data.dto.model.Language
import com.example.hueabc.databinding.ItemLanguageBinding
import com.example.hueabc.utils.diffutil.LanguageDiffUtil
import com.example.hueabc.utils.viewPerformClick

class LanguageAdapter(context: Context) :
    ListAdapter<Language, LanguageAdapter.LanguageViewHolder>(LanguageDiffUtil()) {

    /**
     * Loaded on first use and then shared by every row.
     */
    val typefaceBold: Typeface? by lazy {
        ResourcesCompat.getFont(context, R.font.sf_pro_rounded_bold)
    }

    val typefaceRegular: Typeface? by lazy {
        ResourcesCompat.getFont(context, R.font.sf_pro_rounded_regular)
    }

    /**
     * Optional; taps still update the selection when no listener is set.
     */
    private var onClick: IOnClickLanguage? = null

    fun setOnClickListener(onClickListener: IOnClickLanguage) {
        onClick = onClickListener
    }

    interface IOnClickLanguage {
        fun onClick(language: Language)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val binding = ItemLanguageBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return LanguageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        holder.bindData(getItem(position))
    }

    inner class LanguageViewHolder(private val binding: ItemLanguageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindData(language: Language) {
            binding.tvNameFlag.text = language.langName
            binding.icFlag.setImageResource(language.icon)
            // Both branches set every styled property, because a recycled holder would otherwise
            // keep the previous row's look.
            if (language.selected) {
                binding.ivStatus.setImageResource(R.drawable.ic_checkbox_selected)
                binding.tvNameFlag.typeface = typefaceBold
                binding.tvNameFlag.setTextColor(itemView.context.getColor(R.color.purple_8BA5FF))
                itemView.isSelected = true
            } else {
                binding.ivStatus.setImageResource(R.drawable.ic_checkbox_unselected)
                binding.tvNameFlag.typeface = typefaceRegular
                binding.tvNameFlag.setTextColor(itemView.context.getColor(R.color.black_20293C))
                itemView.isSelected = false
            }
            itemView.viewPerformClick {
                // A tap on the already selected row skips the resubmission but still notifies the
                // listener.
                if (!language.selected) {
                    setSelectedLanguage(language)
                }
                onClick?.onClick(language)
            }
        }
    }

    // Marks only the given language as selected and resubmits the list
    fun setSelectedLanguage(language: Language) {
        // Builds a new list with copies rather than changing items in place. For example, tapping
        // B in [A selected, B] gives [A unselected, B selected].
        val newList = currentList.map { item ->
            if (item == language) item.copy(selected = true) else item.copy(selected = false)
        }
        // The list is diffed against the current one, and only rows whose items changed are
        // rebound.
        submitList(newList)
    }
}
