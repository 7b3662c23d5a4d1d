package net.ixvovio.android.activities

import android.os.Bundle
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity

/**
 * Streams the link it was opened with (its intent data).
 */
class PlayerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        val player = VideoView(this)
        setContentView(player)
        player.setVideoURI(intent.data)
        player.start()
    }
}
