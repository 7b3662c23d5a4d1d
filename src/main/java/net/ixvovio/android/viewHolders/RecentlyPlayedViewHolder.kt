/*
 * Shows one recently played entry in a RecyclerView row: from inflates the row layout through data
 * binding, and bind writes the entry's title into it.
 */
package net.ixvovio.android.viewHolders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import net.ixvovio.android.R
import net.ixvovio.android.database.entities.RecentlyPlayedTable
import net.ixvovio.android.databinding.RowRecentBinding

class RecentlyPlayedViewHolder private constructor(private val binding: RowRecentBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(link: RecentlyPlayedTable){
        binding.title.text = link.title
    }

    companion object {
        fun from(parent: ViewGroup): RecentlyPlayedViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
            // so the layout params are resolved against it.
            val binding = DataBindingUtil.inflate<RowRecentBinding>(layoutInflater, R.layout.row_recent, parent, false)
            return RecentlyPlayedViewHolder(binding)
        }
    }
}
