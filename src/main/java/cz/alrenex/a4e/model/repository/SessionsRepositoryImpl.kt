/*
 * Reads and writes the "sessions" database collection.
 */
package cz.alrenex.a4e.model.repository

import b.g.c.o.e0
import b.g.c.o.l_2
import b.g.c.o.p_2

import cz.alrenex.a4e.model.Session

import m.d.n_2

internal class SessionsRepositoryImpl(private val firestore: p_2) : SessionsRepository {

    override fun observeCollection(): n_2<List<Session>> {
        // Each subscriber gets its own listener, which emits the whole collection on every change.
        return n_2.create { emitter ->
            val listenerRegistration = firestore.a("sessions").a { snapshots ->
                emitter.onNext(snapshots.mapNotNull { it.a(Session::class.java) })
            }
            // Disposing removes the listener so emissions stop.
            emitter.setDisposable(a.a.a.f.b_2.a(Runnable { listenerRegistration.a() }))
        }
    }

    override fun incrementLikeCount(id: String) = changeLikeCount(id, 1)

    override fun decrementLikeCount(id: String) = changeLikeCount(id, -1)

    /**
     * Merges an increment into likeCount and keeps the other fields; a missing count starts at 0,
     * so one like gives 1.
     */
    private fun changeLikeCount(id: String, by: Long) =
            firestore.a("sessions").b(id).a(mapOf("likeCount" to l_2.c(by)), e0.c)
}
