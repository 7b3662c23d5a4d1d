/*
 * One stored recently played title; id 0 marks a new row that ObjectBox numbers on put.
 */
package net.ixvovio.android.database.entities

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class RecentlyPlayedTable(
    @Id
    var id: Long = 0,
    var title: String?,
)
