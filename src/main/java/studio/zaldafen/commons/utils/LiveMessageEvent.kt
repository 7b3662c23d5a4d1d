package studio.zaldafen.commons.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

/**
 * Carries events as calls on a receiver: a value set here runs on the receiver of each owner that
 * is active.
 */
class LiveMessageEvent<T> : MutableLiveData<T.() -> Unit>() {

    fun setEventReceiver(owner: LifecycleOwner, receiver: T) {
        observe(owner) { event -> receiver.event() }
    }
}
