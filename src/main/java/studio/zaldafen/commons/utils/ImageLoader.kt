package studio.zaldafen.commons.utils

import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import java.net.URL
import kotlin.concurrent.thread

/**
 * Shows the image at url in imageView: it is read and decoded off the main thread and set on it.
 * A placeholder other than 0 shows until then; an image that cannot be read leaves the view as it is.
 */
fun loadUrl(imageView: ImageView, url: String?, placeholder: Int) {
    if (placeholder != 0) imageView.setImageResource(placeholder)
    if (url == null) return
    thread {
        val bitmap = runCatching { URL(url).openStream().use(BitmapFactory::decodeStream) }.getOrNull()
        if (bitmap != null) Handler(Looper.getMainLooper()).post { imageView.setImageBitmap(bitmap) }
    }
}
