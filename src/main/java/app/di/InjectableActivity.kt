package app.di

import android.os.Bundle
import androidx.datastore.preferences.protobuf.r1_2
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.crashlytics.internal.metadata.h_2
import components.GeneratedComponentOwner
import app.util6.ButtonComposables
import latam.valnodor.MainActivity
import listeners.InjectOnContextAvailable
import managers.ActivityComponentManager
import managers.HiltViewModelHolder
import app.account2.PipelineNode
import app.analytics.AuthRepository
import viewmodel.ViewModelFactory
import viewmodelfactory.ViewModelEntryPoint
import viewmodelfactory.ViewModelOwnerScope
import java.util.Objects

abstract class InjectableActivity : FragmentActivity(), GeneratedComponentOwner {

    @JvmField
    var extrasHolder: h_2? = null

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
        // Every subclass must be a MainActivity, because this cast runs during construction and
        // throws ClassCastException for any other subclass.
        addOnContextAvailableListener(
            InjectOnContextAvailable(this as MainActivity, 1)
        )
    }

    final override fun generatedComponent(): Any =
        componentManager().generatedComponent()

    final override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
            val delegate = super.defaultViewModelProviderFactory
            val entryPoint = ButtonComposables.get(this, ViewModelEntryPoint::class.java) as ActivityComponent
            val impl = entryPoint.viewModelKeys()
            val fn = PipelineNode(22, entryPoint.singletonComponent, entryPoint.retainedComponent)
            return ViewModelOwnerScope(impl, Objects.requireNonNull(delegate), fn)
        }

    // Double-checked lazy creation of the component manager
    fun componentManager(): ActivityComponentManager =
        componentManager ?: synchronized(componentLock) {
            // This second check inside the lock keeps two racing threads from each creating a
            // manager.
            componentManager ?: ActivityComponentManager(this, 0).also { componentManager = it }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val cm = componentManager().delegate as ActivityComponentManager
        val owner = cm.storeOwner

        val factory = ViewModelFactory((cm.delegate as InjectableActivity), 2)
        val store = owner.viewModelStore
        val extras = owner.defaultViewModelCreationExtras

        val provider = AuthRepository(store, factory, extras)
        val modelClass = HiltViewModelHolder::class
        // The key is null for local and anonymous classes, and those cannot be stored.
        val key = r1_2.n(modelClass)
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The key uses ViewModelProvider's default-key format, so one HiltViewModelHolder is
        // shared per store.
        val vm = provider.getViewModel("androidx.lifecycle.ViewModelProvider.DefaultKey:".plus(key), modelClass)
        val viewModel = vm as HiltViewModelHolder
        val holder = viewModel.handleHolder
        this@InjectableActivity.extrasHolder = holder
        // Extras are stored only when none are held yet, and the call throws if holder.a is false.
        if (holder.b == null) {
            val newExtras = defaultViewModelCreationExtras
            if (!holder.a) {
                throw IllegalStateException("setExtras should only be called for an Activity that extends ComponentActivity")
            }
            holder.b = newExtras
        }
    }

    final override fun onDestroy() {
        super.onDestroy()
        // The holder lives in the view-model store, which can outlive this activity, so its extras
        // are cleared here.
        extrasHolder?.b = null
    }
}
