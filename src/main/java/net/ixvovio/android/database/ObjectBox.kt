/*
 * Holds one app-wide ObjectBox store, built from the application context; init must run before
 * boxStore is read, since lateinit throws until then.
 */
package net.ixvovio.android.database

import android.content.Context

import io.objectbox.BoxStore

import net.ixvovio.android.database.entities.MyObjectBox

object ObjectBox {

    lateinit var boxStore: BoxStore
        private set

    fun init(context: Context) {
        boxStore = MyObjectBox.builder()
            .androidContext(context.applicationContext)
            .build()
    }

}
