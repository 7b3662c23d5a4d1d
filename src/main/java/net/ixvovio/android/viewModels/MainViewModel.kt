/*
 * Keeps the recently played list for the UI in step with the ObjectBox store. It loads every row
 * when created, and each add or remove writes to the box and then reloads the whole list into
 * items. ObjectBox.init must have run first.
 */
package net.ixvovio.android.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import net.ixvovio.android.database.ObjectBox
import net.ixvovio.android.database.entities.RecentlyPlayedTable
import net.ixvovio.android.database.entities.RecentlyPlayedTable_

import studio.zaldafen.commons.messages.AlertMessage
import studio.zaldafen.commons.utils.LiveMessageEvent

class MainViewModel : ViewModel() {

    val alertEvent: LiveMessageEvent<AlertMessage> = LiveMessageEvent()

    /**
     * This one list instance is cleared, refilled and set on _items again, so observers always
     * receive the same object.
     */
    private val list: MutableList<RecentlyPlayedTable> = ObjectBox.boxStore.boxFor(RecentlyPlayedTable::class.java).query().build().find()
    private val _items = MutableLiveData<List<RecentlyPlayedTable>>()

    init {
        _items.value = list
    }

    val items: LiveData<List<RecentlyPlayedTable>>
        get() = _items

    private fun refreshItems() {
        list.clear()
        list.addAll(ObjectBox.boxStore.boxFor(RecentlyPlayedTable::class.java).query().build().find())
        // setValue must run on the main thread, so addToRecents and removeItemAtIndex must be
        // called there.
        _items.value = list
    }

    fun addToRecents(link: String) {
        val box = ObjectBox.boxStore.boxFor(RecentlyPlayedTable::class.java)
        // Re-adding a title deletes the old row first, so each title is stored once, under a new
        // id.
        val existingItem = box.query().equal(RecentlyPlayedTable_.title, link).build().findFirst()
        if (existingItem != null) {
            box.remove(existingItem)
        }
        box.put(RecentlyPlayedTable(title = link))
        refreshItems()
    }

    fun removeItemAtIndex(position: Int) {
        val box = ObjectBox.boxStore.boxFor(RecentlyPlayedTable::class.java)
        // position must be a valid index into items.value, or get throws.
        items.value?.get(position)?.let { box.remove(it) }
        refreshItems()
    }
}
