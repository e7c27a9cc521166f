// Stand-ins for Play services tasks: e the success listener, k a task that has its result at once.
package b.g.a.b.m

fun interface e<T> {
    fun a(result: T)
}

class k<T>(private val result: T) {
    fun a(listener: e<in T>) = apply { listener.a(result) }
}
