/*
 * Tests the package's binding adapters on plain Robolectric views. The inset adapters should add
 * the platform status or navigation bar height to one margin or padding, and only when given true.
 * The HTML adapters should turn markup into styled spans, and setSpannedTextAndColor should colour
 * only the first match. The last test checks that loadImage puts a decoded local file into an
 * ImageView.
 */
package studio.zaldafen.commons.bindingAdapter

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.os.Looper.getMainLooper
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.ViewGroup.MarginLayoutParams
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class CommonBindingAdaptersTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Reads the platform dimension directly, with no fallback, so the test relies on a resource
     * being found.
     */
    private fun bar(name: String) =
        context.resources.getDimensionPixelSize(context.resources.getIdentifier(name, "dimen", "android"))

    /**
     * The margins start at 0, so any change an adapter makes shows up.
     */
    private fun view() = FrameLayout(context).apply { layoutParams = MarginLayoutParams(10, 10) }

    /**
     * The order is top margin, bottom margin, padding top, padding bottom, and each entry in
     * expected follows it.
     */
    private fun FrameLayout.insets() = (layoutParams as MarginLayoutParams).let {
        listOf(it.topMargin, it.bottomMargin, paddingTop, paddingBottom)
    }

    /**
     * The order matches expected.
     */
    private val adapters = listOf<(FrameLayout, Boolean?) -> Unit>(::setAutoTranslucentStatus,
        ::setAutoTranslucentNavigationForView, ::setAutoTranslucentStatusPadding,
        ::setAutoTranslucentNavigation, ::setAutoTranslucentNavigationForViewPadding)

    @Test
    fun insetsAdaptersAddTheBarHeightOnlyWhenTrue() {
        val status = bar("status_bar_height")
        val navigation = bar("navigation_bar_height")
        // A zero height would make the true case look the same as false.
        assertTrue(status > 0 && navigation > 0)
        // For example, entry 2 is the status padding adapter, which should set only padding top to
        // the status height.
        val expected = listOf(listOf(status, 0, 0, 0), listOf(0, navigation, 0, 0), listOf(0, 0, status, 0),
            listOf(0, 0, 0, navigation), listOf(0, 0, 0, navigation))
        adapters.forEachIndexed { i, adapter ->
            val view = view()
            // Null and false must both leave all four values at 0.
            adapter(view, null)
            adapter(view, false)
            assertEquals(listOf(0, 0, 0, 0), view.insets())
            adapter(view, true)
            assertEquals(expected[i], view.insets())
        }
    }

    @Test
    fun htmlAdaptersStyleMarkup() {
        val view = TextView(context)
        // The bold tag should become a BOLD StyleSpan over characters 0 to 4.
        setHtmlText(view, "<b>bold</b>")
        assertEquals("bold", view.text.toString())
        assertEquals(Typeface.BOLD, (view.text as Spanned).getSpans(0, 4, StyleSpan::class.java).single().style)

        // An empty string is expected to keep the previous text.
        setSpannableHtmlText(view, "")
        assertEquals("bold", view.text.toString())
        // The inline CSS colour should come back as a red ForegroundColorSpan over "red".
        setSpannableHtmlText(view, "<span style=\"color: #ff0000;\">red</span>")
        assertEquals("red", view.text.toString())
        assertEquals(Color.RED, (view.text as Spanned).getSpans(0, 3, ForegroundColorSpan::class.java).single().foregroundColor)
        // The word "span" inside plain text must come through as written.
        setSpannableHtmlText(view, "<b>a spaniel</b>")
        assertEquals("a spaniel", view.text.toString())
    }

    @Test
    fun spannedTextColoursTheFirstOccurrenceOnly() {
        val view = TextView(context).apply { text = "a link, a link" }
        // "link" first occurs at index 2, so the span covers 2 to 6, and the second match at 10
        // stays uncoloured.
        view.setSpannedTextAndColor("link", Color.BLUE)
        val span = (view.text as Spanned).getSpans(0, view.text.length, ForegroundColorSpan::class.java).single()
        assertEquals(2 to 6, (view.text as Spanned).run { getSpanStart(span) to getSpanEnd(span) })

        // With no match, the text must still be Spanned, but carry no colour span.
        view.text = "no match"
        view.setSpannedTextAndColor("link", Color.BLUE)
        assertEquals(0, (view.text as Spanned).getSpans(0, 8, ForegroundColorSpan::class.java).size)
    }

    @Test
    fun imageUrlShowsTheImage() {
        val file = File.createTempFile("image", ".png").apply { deleteOnExit() }
        // A 3 by 2 PNG, so the decoded size can be checked.
        ImageIO.write(BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", file)
        val view = ImageView(context)
        loadImage(view, file.toURI().toString())
        // Waits at most 50 rounds of 20 ms, idling the main looper each time so that work posted
        // to it can set the drawable.
        repeat(50) { if (view.drawable == null) { Thread.sleep(20); shadowOf(getMainLooper()).idle() } }
        val bitmap = (view.drawable as BitmapDrawable).bitmap
        assertEquals(3 to 2, bitmap.width to bitmap.height)
    }
}
