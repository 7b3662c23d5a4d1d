/*
 * Data-binding adapters that change views from XML attributes. The translucent adapters act only
 * when the flag is true on KitKat or later, adding the status or navigation bar height from Utils
 * to a margin or padding. The HTML adapters turn a string into styled text, and spannableHtmlText
 * rewrites span tags and picks its parse flags by platform version. spannedText with spannedColor
 * colours a substring of the text the TextView already shows.
 */
package studio.zaldafen.commons.bindingAdapter

import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.databinding.BindingAdapter

import studio.zaldafen.commons.utils.Utils
import studio.zaldafen.commons.utils.loadUrl

@BindingAdapter("app:autoTranslucentStatus")
fun setAutoTranslucentStatus(view: ViewGroup, autoTranslucentStatus: Boolean?) {
    if (autoTranslucentStatus == true && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        // The parent must supply MarginLayoutParams or this cast throws; the bar height is added
        // to the existing top margin, not set in its place.
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin += Utils.getStatusBarHeight(view.context)
        view.layoutParams = params
    }
}

@BindingAdapter("app:autoTranslucentStatusPadding")
fun setAutoTranslucentStatusPadding(view: ViewGroup, autoTranslucentStatus: Boolean?) {
    if (autoTranslucentStatus == true && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        view.setPadding(
            view.paddingLeft, view.paddingTop + Utils.getStatusBarHeight(view.context), view.paddingRight, view.paddingBottom
        )
    }
}

@BindingAdapter("app:autoTranslucentNavigation")
fun setAutoTranslucentNavigation(view: ViewGroup, autoTranslucentNavigation: Boolean?) {
    if (autoTranslucentNavigation == true && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        view.setPadding(
            view.paddingLeft,
            view.paddingTop,
            view.paddingRight,
            view.paddingBottom + Utils.getNavigationBarHeight(view.context)
        )
    }
}

@BindingAdapter("app:autoTranslucentNavigationForView")
fun setAutoTranslucentNavigationForView(view: View, autoTranslucentNavigation: Boolean?) {
    if (autoTranslucentNavigation == true && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        // The same margin rule as above, here for the bottom margin of any View.
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.bottomMargin += Utils.getNavigationBarHeight(view.context)
        view.layoutParams = params
    }
}

@BindingAdapter("app:autoTranslucentNavigationForViewPaddding")
fun setAutoTranslucentNavigationForViewPadding(view: View, autoTranslucentNavigation: Boolean?) {
    if (autoTranslucentNavigation == true && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        view.setPadding(
            view.paddingLeft,
            view.paddingTop,
            view.paddingRight,
            view.paddingBottom + Utils.getNavigationBarHeight(view.context)
        )
    }
}

@BindingAdapter("app:htmlText")
fun setHtmlText(textView: TextView, htmlText: String?) {
    // A null string is parsed as empty, so the TextView is cleared rather than left as it was.
    textView.text = HtmlCompat.fromHtml(htmlText.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)
}

@BindingAdapter("app:imageUrl")
fun loadImage(imageView: ImageView, imageURL: String?) {
    loadUrl(imageView, imageURL, 0)
}

@BindingAdapter("app:spannableHtmlText")
fun setSpannableHtmlText(textView: TextView, spannableHtmlText: String?) {

    // An empty string returns early and keeps the current text, while null goes on and, through
    // orEmpty, clears it.
    if (spannableHtmlText != null && spannableHtmlText.isEmpty()) {
        return
    }

    // Red span styles are rewritten as font tags before parsing
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // Example: <span style="color: #ff0000;">Hi</span> becomes <font color='red'>Hi</font>.
        // The six separator flags together give compact mode, which splits block elements with one
        // line break.
        textView.setText(
            Html.fromHtml(
                spannableHtmlText?.replace(
                    Regex("(</?)span\\b"), "$1font"
                )?.replace(
                    "style=\"color: #ff0000;\"", "color='red'"
                )?.trim().orEmpty(), Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV or
                Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING or
                Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM or
                Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST or
                Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH or
                Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE
            ), TextView.BufferType.SPANNABLE
        )
    } else {
        // Below N, HtmlCompat legacy mode separates block elements with blank lines, unlike the
        // branch above.
        textView.setText(
            HtmlCompat.fromHtml(
                spannableHtmlText?.replace(
                    Regex("(</?)span\\b"), "$1font"
                )?.replace(
                    "style=\"color: #ff0000;\"", "color='red'"
                )?.trim().orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY
            ), TextView.BufferType.SPANNABLE
        )
    }
}

/**
 * Both attributes must be bound for this adapter to run, and it colours text already on the
 * TextView, so that text must be set first.
 */
@BindingAdapter("app:spannedText", "app:spannedColor")
fun TextView.setSpannedTextAndColor(spannedText: String, spannedColor: Int) {
    if (spannedText.isNotEmpty() && spannedColor != 0) {
        val spannable = SpannableString(text)
        val colorSpan = ForegroundColorSpan(spannedColor)
        // Finds the first, case-sensitive match; for text "Hello world" and "world", start is 6
        // and the span covers 6 to 11.
        val start = text.indexOf(spannedText)
        // Only color the text when it actually occurs
        if (start >= 0) {
            spannable.setSpan(
                colorSpan,
                start,
                start + spannedText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // The copied text is set back even when there was no match.
        text = spannable
    }
}
