package unnamed

import android.content.res.Resources
import android.net.Uri
import android.view.View
import android.widget.ImageView

// The helpers the chatbot's components call in their Kotlin form (written from those callers):
// hide(view)/show(view), the decrypted link of a button, an image from its address, the keyboard,
// dp to pixels and a YouTube link's video id.

fun hide(view: View?) = view?.let { UiExtensionsKt.hide(it) }

fun show(view: View?) = view?.let { UiExtensionsKt.show(it) }

fun String.decryptString(): String? = UiExtensionsKt.decryptString(this)

fun ImageView.loadImage(url: String) = UiExtensionsKt.loadImage(this, url)

fun View.hideKeyboard() = AmountFormatter2.hideKeyboard(this)

val Double.toRawPx: Int get() = (this * Resources.getSystem().displayMetrics.density).toInt()

/** The v parameter of a watch link, else the link's last path segment (youtu.be/ID). */
fun String?.youtubeVideoId(): String {
    val uri = Uri.parse(this.orEmpty())
    return uri.getQueryParameter("v") ?: uri.lastPathSegment.orEmpty()
}
