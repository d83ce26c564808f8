package app.di

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import latam.valnodor.MainActivity
import java.util.Objects

abstract class InjectableActivity : ComponentActivity(), GeneratedComponentManager<Any> {

    @JvmField
    var extrasHolder: SavedStateHandleHolder? = null

    /**
     * Volatile is needed so that the unlocked first read in componentManager() sees a fully built
     * manager.
     */
    @Volatile
    @JvmField
    var componentManager: ActivityComponentManager? = null

    @JvmField
    val componentLock = Any()

    @JvmField
    var injected = false

    init {
        // Every subclass must be a MainActivity, because inject casts to it and throws
        // ClassCastException for any other subclass.
        addOnContextAvailableListener { inject() }
    }

    /** Hands the activity its services, once, as soon as it has a context. */
    fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as ComponentImpl).injectMainActivity(this as MainActivity)
        }
    }

    final override fun generatedComponent(): Any =
        componentManager().generatedComponent()

    final override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
            val delegate = super.defaultViewModelProviderFactory
            // Hilt's factory over the activity component's view-model keys and builder.
            return DefaultViewModelFactories.getActivityFactory(this, Objects.requireNonNull(delegate))
        }

    // Double-checked lazy creation of the component manager
    fun componentManager(): ActivityComponentManager =
        componentManager ?: synchronized(componentLock) {
            // This second check inside the lock keeps two racing threads from each creating a
            // manager.
            componentManager ?: ActivityComponentManager(this).also { componentManager = it }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The holder lives in the activity's retained view model, so one is shared per store.
        val holder = componentManager().savedStateHandleHolder
        this@InjectableActivity.extrasHolder = holder
        // Extras are stored only when none are held yet.
        if (holder.isInvalid) {
            holder.setExtras(defaultViewModelCreationExtras)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The holder lives in the view-model store, which can outlive this activity, so its extras
        // are cleared here.
        extrasHolder?.clear()
    }
}
