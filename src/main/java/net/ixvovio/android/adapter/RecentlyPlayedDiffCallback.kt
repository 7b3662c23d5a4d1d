/*
 * Rows whose titles match count as the same item, and they count as unchanged when their ids also
 * match, so a new id under an old title is redrawn.
 */
package net.ixvovio.android.adapter

import androidx.recyclerview.widget.DiffUtil
import net.ixvovio.android.database.entities.RecentlyPlayedTable

class RecentlyPlayedDiffCallback: DiffUtil.ItemCallback<RecentlyPlayedTable>() {

    override fun areItemsTheSame(oldItem: RecentlyPlayedTable, newItem: RecentlyPlayedTable): Boolean
            = oldItem.title == newItem.title

    override fun areContentsTheSame(oldItem: RecentlyPlayedTable, newItem: RecentlyPlayedTable): Boolean
            = oldItem.id == newItem.id

}
