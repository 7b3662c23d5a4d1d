/*
 * Displays RecentlyPlayedTable rows in a RecyclerView list. Each holder is created through
 * RecentlyPlayedViewHolder.from and bound to the row at its position, and
 * RecentlyPlayedDiffCallback decides which rows change when a new list is submitted.
 */
package net.ixvovio.android.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import net.ixvovio.android.database.entities.RecentlyPlayedTable
import net.ixvovio.android.viewHolders.RecentlyPlayedViewHolder

class RecentlyPlayedAdapter :
        ListAdapter<RecentlyPlayedTable, RecentlyPlayedViewHolder>(RecentlyPlayedDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentlyPlayedViewHolder {
        return RecentlyPlayedViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: RecentlyPlayedViewHolder, position: Int) {

        val item = getItem(position)

        holder.bind(item)

    }
}
