/*
 * Tests the main screen through Robolectric, using only the stored recently-played links, its
 * views and the intents it starts. Each test seeds the ObjectBox store before launching, so the
 * screen reads those links when it starts. It then drives the link field, the stream button and
 * the list rows, and checks three things: the next started intent, the stored titles and the rows
 * shown. The test expects stored order and row order to match.
 */
package net.ixvovio.android.activities

import android.os.Looper.getMainLooper
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import net.ixvovio.android.R
import net.ixvovio.android.database.ObjectBox
import net.ixvovio.android.database.entities.RecentlyPlayedTable
import net.ixvovio.android.viewModels.MainViewModel
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import studio.zaldafen.commons.messages.AlertMessage

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * A getter rather than a stored value, so each use asks the current box store for the box.
     */
    private val box get() = ObjectBox.boxStore.boxFor(RecentlyPlayedTable::class.java)

    private fun launch(vararg links: String): MainActivity {
        // Links go in before the activity is built, so the screen lists them as soon as it starts.
        links.forEach { box.put(RecentlyPlayedTable(title = it)) }
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private val MainActivity.list get() = findViewById<RecyclerView>(R.id.recentsRecycler)!!

    // Lets the list's background diff finish and the main looper run what it posted and lay out.
    private fun MainActivity.rows(): List<String> {
        repeat(4) { Thread.sleep(50); shadowOf(getMainLooper()).idle() }
        // Counts only the children the list has laid out and expects each to be a TextView holding
        // the link.
        return (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
    }

    private fun MainActivity.stream(link: String) {
        findViewById<EditText>(R.id.linkEt)!!.setText(link)
        findViewById<Button>(R.id.streamBtn)!!.performClick()
    }

    /**
     * Robolectric hands out each started intent only once, so every call returns the next intent
     * or null if none is left.
     */
    private fun MainActivity.played() = shadowOf(this).nextStartedActivity?.dataString

    private fun stored() = box.all.map { it.title }

    @Test
    fun startListsTheStoredLinks() {
        assertEquals(listOf("http://a/1.mp4", "http://a/2.mp4"), launch("http://a/1.mp4", "http://a/2.mp4").rows())
    }

    @Test
    fun streamStoresListsAndPlaysTheLinkOnce() {
        val activity = launch("http://a/1.mp4")
        activity.stream("http://a/2.mp4")
        assertEquals("http://a/2.mp4", activity.played())
        // The spaces and an already stored link check that input is trimmed and that the link is
        // moved to the end rather than stored twice, giving [2.mp4, 1.mp4].
        activity.stream(" http://a/1.mp4 ")
        assertEquals("http://a/1.mp4", activity.played())
        assertEquals(listOf("http://a/2.mp4", "http://a/1.mp4"), stored())
        assertEquals(stored(), activity.rows())
    }

    @Test
    fun streamIgnoresBlankInput() {
        val activity = launch()
        activity.stream("  ")
        assertEquals(0, box.count())
        assertNull(activity.played())
    }

    @Test
    fun tapOnARowPlaysItsLink() {
        val activity = launch("http://a/1.mp4", "http://a/2.mp4")
        // Called only so that the rows exist before one is clicked.
        activity.rows()
        // Child 1 is the second stored link, 2.mp4.
        activity.list.getChildAt(1).performClick()
        assertEquals("http://a/2.mp4", activity.played())
    }

    @Test
    fun longPressOnARowRemovesIt() {
        val activity = launch("http://a/1.mp4", "http://a/2.mp4")
        activity.rows()
        // The long press on child 0 should delete 1.mp4 from the store as well as from the list.
        activity.list.getChildAt(0).performLongClick()
        assertEquals(listOf("http://a/2.mp4"), stored())
        assertEquals(stored(), activity.rows())
    }

    @Test
    fun alertEventReachesTheScreensReceiver() {
        val activity = launch()
        var receiver: AlertMessage? = null
        // The activity is resumed after setup, so setting the value runs the lambda at once on the
        // screen's receiver, and this is captured as that receiver.
        ViewModelProvider(activity)[MainViewModel::class.java].alertEvent.value = { receiver = this }
        assertNotNull(receiver)
    }
}
