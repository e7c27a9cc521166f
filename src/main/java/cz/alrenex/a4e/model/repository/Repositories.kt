/*
 * Wires the repositories from one auth and one database instance.
 */
package cz.alrenex.a4e.model.repository

import b.e.a.a.h_2
import b.g.c.o.p_2

import com.google.firebase.auth.FirebaseAuth

/** The start of the model. */
class Repositories(auth: FirebaseAuth, firestore: p_2) {

    val userRepository: UserRepository = UserRepositoryImpl(auth)

    val sessionsRepository: SessionsRepository = SessionsRepositoryImpl(firestore)

    /**
     * Shares the same user and sessions repositories, plus the job scheduler and stored settings.
     */
    val myProgramRepository: MyProgramRepository = MyProgramRepositoryImpl(h_2, userRepository,
            sessionsRepository, SettingsRepositoryImpl(), firestore)
}
