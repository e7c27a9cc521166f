package a.a.a.f

/** A value that may be missing: a is the value or null, a() whether it is there. */
class v<T>(@JvmField val a: T?) {

    fun a() = a != null
}
