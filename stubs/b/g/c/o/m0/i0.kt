// Stand-in for Cloud Firestore's listener registration: a() removes the listener.
package b.g.c.o.m0

class i0(private val remove: () -> Unit) {
    fun a() = remove()
}
