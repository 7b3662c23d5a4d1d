/*
 * Opens the ObjectBox store once at application start, before activities or view models read it.
 */
package net.ixvovio.android.app

import androidx.multidex.MultiDexApplication

import net.ixvovio.android.database.ObjectBoxInitializer

class AppController : MultiDexApplication() {
    override fun onCreate() {
        super.onCreate()
        ObjectBoxInitializer.init(this)
    }
}
