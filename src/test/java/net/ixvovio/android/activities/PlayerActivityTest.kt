/*
 * Checks that the player screen plays the link it is opened with. It builds the activity with an
 * intent carrying the link, then reads the VideoView shadow for the URI and the playback state.
 */
package net.ixvovio.android.activities

import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.widget.VideoView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVideoView

@RunWith(RobolectricTestRunner::class)
class PlayerActivityTest {

    @Test
    fun playsTheLinkItWasOpenedWith() {
        val intent = Intent(RuntimeEnvironment.getApplication(), PlayerActivity::class.java)
            .setData(Uri.parse("http://a/1.mp4"))
        // Setup runs onCreate, which sets the URI and starts playback.
        val activity = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
        // setContentView puts the VideoView as the only child of the content frame.
        val player = shadowOf(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as VideoView)
        assertEquals("http://a/1.mp4", player.videoURIString)
        // START means start() was called.
        assertEquals(ShadowVideoView.START, player.currentVideoState)
    }
}
