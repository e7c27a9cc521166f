// Stand-ins for RxJava 2: n_2 Observable, w Single, b_2 Completable. Each wraps the RxJava object
// and hands every call on to it.
package m.d

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Single
import m.d.e0.g
import m.d.e0.o_2

class n_2<T>(val observable: Observable<T>) {
    companion object {
        fun <T> create(source: ObservableOnSubscribe<T>) = n_2(Observable.create(source))

        fun <T> just(item: T) = n_2(Observable.just(item))
    }

    fun <R> switchMap(mapper: (T) -> n_2<R>) = n_2(observable.switchMap { mapper(it).observable })

    fun <R> map(mapper: (T) -> R) = n_2(observable.map(mapper))

    fun firstOrError() = w(observable.firstOrError())

    fun subscribe(onNext: g<in T>, onError: g<in Throwable>) = observable.subscribe(onNext, onError)
}

/** b(g) subscribe, a(g) doOnSuccess, b(o_2) map. */
class w<T>(val single: Single<T>) {
    fun b(onSuccess: g<in T>) = single.subscribe(onSuccess)

    fun a(onSuccess: g<in T>) = w(single.doOnSuccess(onSuccess))

    fun <R> b(mapper: o_2<in T, out R>) = w<R>(single.map(mapper))
}

class b_2(val completable: io.reactivex.Completable)
