/*
 * Forwards application startup to ObjectBox.init, which builds the shared store.
 */
package net.ixvovio.android.database

import android.content.Context

object ObjectBoxInitializer {
    fun init(context: Context) {
        ObjectBox.init(context)
    }
}
