// Stand-in for Firebase Authentication, a sign-in service: whoever signs in sets the current user,
// and the listeners are told of each change.
package com.google.firebase.auth

class FirebaseUser(private val uid: String, private val isAnonymous: Boolean) {
    fun f() = uid

    fun g() = isAnonymous
}

class FirebaseAuth {
    val listeners = mutableListOf<(FirebaseUser?) -> Unit>()

    var currentUser: FirebaseUser? = null
        set(user) {
            field = user
            listeners.toList().forEach { it(user) }
        }
}
