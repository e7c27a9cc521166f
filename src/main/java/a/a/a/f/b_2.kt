package a.a.a.f

import io.reactivex.disposables.Disposables

object b_2 {

    /** A Disposable that runs [action] when disposed. */
    fun a(action: Runnable) = Disposables.fromRunnable(action)
}
