package net.ixvovio.android.database.entities

import io.objectbox.annotations.Entity
import io.objectbox.annotations.Id

/**
 * An id of 0 marks a new row, and ObjectBox assigns the id on put.
 */
@Entity
data class RecentlyPlayedTable(
    @Id
    var id: Long = 0,
    var title: String?,
)
