package app.di

import dagger.internal.DoubleCheck
import dagger.internal.Provider

/** A provider of one binding of [AppComponent], made once and then shared. */
typealias CachedProvider = Provider<Any>

object Providers {
    /** The binding [id] of [component], built on the first get() and kept. */
    @JvmStatic
    fun cached(component: AppComponent, id: Int): CachedProvider = DoubleCheck.provider(SwitchingProvider(component, id))
}
