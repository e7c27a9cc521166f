// Stand-in for Timber: a_2.d.a(throwable) logs the error.
package q.a

object a_2 {
    object d {
        fun a(throwable: Throwable) = throwable.printStackTrace()
    }
}
