package support.view.view

import android.graphics.drawable.Drawable
import android.view.View

fun View.applyBackground(drawable: Drawable) {
    background = drawable
}
