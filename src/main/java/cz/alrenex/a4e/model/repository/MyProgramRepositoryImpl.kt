/*
 * Keeps each signed-in user's program of liked sessions in a "userPrograms" document keyed by the
 * user's id, and exposes it as streams. Every write and stream starts from
 * userRepository.observeCurrentUser(): writes act on its first value only, while observeMyProgram
 * opens a new document listener on each user change, and observeMyProgramFull joins that program
 * with the sessions collection. The constructor subscribes at once and keeps previousUser as
 * shared state, so that a move away from an anonymous user writes the old document's liked ids to
 * the new account's document.
 */
package cz.alrenex.a4e.model.repository

import a.a.a.f.i0.b_2
import a.a.a.f.v

import b.e.a.a.h_2
import b.g.a.b.m.e
import b.g.c.o.e0
import b.g.c.o.g0
import b.g.c.o.l_2
import b.g.c.o.p_2

import com.google.firebase.auth.FirebaseUser

import cz.alrenex.a4e.model.DeepLink
import cz.alrenex.a4e.model.SessionData
import cz.alrenex.a4e.model.UserProgram
import cz.alrenex.a4e.model.UserProgramFull
import cz.alrenex.a4e.model.exception.EntityNotFoundException

import m.d.e0.g
import m.d.e0.o_2
import m.d.n_2
import m.d.w

import q.a.a_2

internal class MyProgramRepositoryImpl(private val jobManager: h_2,
                                       private val userRepository: UserRepository,
                                       private val sessionsRepository: SessionsRepository,
                                       private val settingsRepository: SettingsRepository,
                                       private val firestore: p_2) : MyProgramRepository {

    /**
     * Last user seen by the init subscription; null before the first emission or when an emission
     * holds no user. The next emission is compared against it to detect a move away from an
     * anonymous account.
     */
    private var previousUser: PreviousUser? = null

    init {
        // if the anonymous user logs in, migrate its liked sessions to the new account
        userRepository.observeCurrentUser().subscribe({ user ->
            if (previousUser?.isAnonymous == true && user.a?.g()?.not() == true) {
                val task = firestore.a("userPrograms")
                        .b(previousUser!!.uid)
                        .a(g0.DEFAULT)
                task.a(e<b.g.c.o.h_2> {
                    val program = it.a(UserProgram::class.java)

                    // A missing or unreadable old document gives an empty set, so the array passed
                    // to l_2.b is then empty.
                    val data = mapOf(UserProgram::likedSessionsIds.name to l_2.b(*(program?.likedSessionsIds
                            ?: emptySet<String>()).toTypedArray()))
                    firestore.a("userPrograms").b(user.a!!.f())
                            .a(data, e0.c)
                })
            }
            // Updated only after the check above, so the check always compares against the user
            // from the previous emission.
            previousUser = user.a?.let { PreviousUser(it.f(), it.g()) }
        }) { a_2.d.a(it) }
    }

    override fun likeOrUnlikeSession(sessionData: SessionData) {
        userRepository.observeCurrentUser()
                .firstOrError()
                .b(g<v<FirebaseUser>> {
                    if (it.a()) {
                        val session = sessionData.session
                        val sessionId = session.id

                        // Example: session id "42" gives the tag "session_notification_job_42";
                        // jobManager.a receives this tag before either branch runs, on both like
                        // and unlike.
                        val jobTag = "session_notification_job_$sessionId"
                        jobManager.a(jobTag)

                        // isLiked is the state before this call: a liked session has its like
                        // count decremented, while an unliked one has it incremented and is passed
                        // with the notification interval to b_2.j.
                        val data = if (sessionData.isLiked) {
                            sessionsRepository.decrementLikeCount(sessionId)
                            mapOf(UserProgram::likedSessionsIds.name to l_2.a(sessionId))
                        } else {
                            sessionsRepository.incrementLikeCount(sessionId)
                            b_2.j.a(session, settingsRepository.getNotificationsInterval())
                            mapOf(UserProgram::likedSessionsIds.name to l_2.b(sessionId))
                        }
                        // When it.a() is false, nothing is written and no like count changes.
                        firestore.a("userPrograms").b(it.a!!.f())
                                .a(data, e0.c)
                    }
                })
    }

    override fun observeMyProgram(): n_2<UserProgram> {
        // switchMap disposes the previous user's stream, and with it that stream's document
        // listener, each time the current user changes.
        return userRepository.observeCurrentUser()
                .switchMap { user ->
                    if (user.a()) {
                        val document = firestore.a("userPrograms").b(user.a!!.f())
                        n_2.create<UserProgram> { emitter ->
                            val listenerRegistration = document.a { snapshot, error ->
                                if (error != null) {
                                    emitter.onError(error)
                                }
                                if (snapshot != null) {
                                    // A document that doesn't exist yet yields an empty program
                                    // carrying the user's id instead of an error; a deserialized
                                    // program also has its id set from the user.
                                    val program = if (snapshot.a()) {
                                        snapshot.a(UserProgram::class.java)?.apply { id = user.a!!.f() }
                                    } else {
                                        UserProgram(id = user.a!!.f())
                                    }
                                    if (program != null) {
                                        emitter.onNext(program)
                                    } else {
                                        emitter.onError(EntityNotFoundException())
                                    }
                                }
                            }
                            // stop listening for document changes once the stream is disposed
                            emitter.setDisposable(a.a.a.f.b_2.a(Runnable { listenerRegistration.a() }))
                        }
                    } else {
                        // With no user, a single program with an empty id is emitted.
                        n_2.just(UserProgram(""))
                    }
                }
    }

    override fun observeMyProgramFull(): n_2<UserProgramFull> {
        // Each new program restarts the sessions subscription; for example, liked ids {"a","c"}
        // and sessions a, b, c give a full program built from a and c.
        return observeMyProgram().switchMap { program ->
            sessionsRepository.observeCollection().map { sessions ->
                val sessionsLiked = sessions.filter { program.likedSessionsIds.contains(it.id) }

                program.toUserProgramFull(sessionsLiked)
            }
        }
    }

    override fun setUserProgramSharingEnabled(sharingEnabled: Boolean) {
        userRepository.observeCurrentUser()
                .firstOrError()
                .b(g<v<FirebaseUser>> {
                    if (it.a()) {
                        // Only the isPublic field is written, keyed by the UserProgram property
                        // name so a rename keeps the two in step.
                        val data = mapOf(UserProgram::isPublic.name to sharingEnabled)
                        firestore.a("userPrograms").b(it.a!!.f())
                                .a(data, e0.c)
                    }
                })
    }

    override fun shareProgram(): w<String> {
        // Takes the first program only; the consumer turns sharing on as a side effect, and the
        // function maps the program's id to the ProgramLink URL.
        return observeMyProgram()
                .firstOrError()
                .a(g<UserProgram> { setUserProgramSharingEnabled(true) })
                .b(o_2<UserProgram, String> { DeepLink.ProgramLink(it.id).url })
    }

    /**
     * Holds the uid and anonymity of the last observed user, stored in previousUser.
     */
    class PreviousUser(val uid: String, val isAnonymous: Boolean)
}
