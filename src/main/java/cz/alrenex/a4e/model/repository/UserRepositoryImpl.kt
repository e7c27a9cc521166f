/*
 * Turns sign-in changes into a stream of optional users.
 */
package cz.alrenex.a4e.model.repository

import a.a.a.f.v

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser

import m.d.n_2

internal class UserRepositoryImpl(private val auth: FirebaseAuth) : UserRepository {

    override fun observeCurrentUser(): n_2<v<FirebaseUser>> {
        return n_2.create { emitter ->
            val listener = { user: FirebaseUser? -> emitter.onNext(v(user)) }
            auth.listeners += listener
            // Emits the current user at once, since the listener only hears later changes; signed
            // out emits an empty wrapper.
            listener(auth.currentUser)
            emitter.setDisposable(a.a.a.f.b_2.a(Runnable { auth.listeners -= listener }))
        }
    }
}
