/*
 * Drives the program repository through auth and database objects built in each test, then checks
 * emitted values, stored fields and scheduled reminders. Each test builds a fresh auth and
 * database, but the scheduler's due map is a single shared object, so reminder tags must differ
 * between tests.
 */
package cz.alrenex.a4e.model.repository

import b.e.a.a.h_2
import b.g.c.o.p_2

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser

import cz.alrenex.a4e.model.DeepLink
import cz.alrenex.a4e.model.SessionData
import cz.alrenex.a4e.model.UserProgram

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class MyProgramRepositoryTest {

    private val auth = FirebaseAuth()
    private val firestore = p_2()
    private val repositories = Repositories(auth, firestore)
    private val myProgram = repositories.myProgramRepository

    /**
     * Merges fields into a document and tells its listeners, as a repository write would.
     */
    private fun write(path: String, vararg fields: Pair<String, Any>) = firestore.merge(path, mapOf(*fields))

    /**
     * Returns null when the document or the field is missing.
     */
    private fun field(path: String, name: String) = firestore.documents[path]?.get(name)

    @Test
    fun observesTheProgramOfTheCurrentUser() {
        val programs = myProgram.observeMyProgram().observable.test()
        auth.currentUser = FirebaseUser("u", false)
        write("userPrograms/u", "likedSessionsIds" to listOf("s1"), "isPublic" to true)
        // Before sign-in the program is UserProgram(""); signing in gives an empty program with id
        // u, and the write then adds the likes and the sharing flag.
        programs.assertValues(UserProgram(""), UserProgram("u"), UserProgram("u", listOf("s1"), true))
    }

    @Test
    fun observesTheLikedSessionsAnewWhenTheProgramOrTheSessionsChange() {
        auth.currentUser = FirebaseUser("u", false)
        write("sessions/s2", "id" to "s2")
        val programs = myProgram.observeMyProgramFull().observable.test()
        write("userPrograms/u", "likedSessionsIds" to listOf("s2", "s3"))
        write("sessions/s3", "id" to "s3")
        // The full program is rebuilt when either the program or the sessions change: no program
        // gives no sessions, liked ids with no session are left out, so s3 only appears once its
        // document is written.
        assertEquals(listOf(listOf(), listOf("s2"), listOf("s2", "s3")),
                programs.values().map { full -> full.likedSessions.map { it.id } })
    }

    @Test
    fun likingAndUnlikingChangesTheProgramTheLikeCountAndTheReminder() {
        write("sessions/s4", "id" to "s4", "start" to 100_000_000L)
        val session = repositories.sessionsRepository.observeCollection().observable.blockingFirst().single()
        val reminder = "session_notification_job_s4"
        myProgram.likeOrUnlikeSession(SessionData(session, false))
        // Signed out, liking writes nothing and schedules no reminder.
        assertEquals(setOf("sessions/s4"), firestore.documents.keys)
        assertNull(h_2.due[reminder])

        auth.currentUser = FirebaseUser("u", false)
        myProgram.likeOrUnlikeSession(SessionData(session, false))
        assertEquals(listOf("s4"), field("userPrograms/u", "likedSessionsIds"))
        assertEquals(1L, field("sessions/s4", "likeCount"))
        // With the default 15-minute interval the reminder is due at 100,000,000 - 900,000 =
        // 99,100,000 ms.
        assertEquals(100_000_000L - 15 * 60_000, h_2.due[reminder])

        myProgram.likeOrUnlikeSession(SessionData(session, true))
        assertEquals(listOf<String>(), field("userPrograms/u", "likedSessionsIds"))
        assertEquals(0L, field("sessions/s4", "likeCount"))
        // Unliking removes the id, lowers the count to 0 and cancels the reminder.
        assertNull(h_2.due[reminder])
    }

    @Test
    fun enablesAndDisablesSharing() {
        auth.currentUser = FirebaseUser("u", false)
        myProgram.setUserProgramSharingEnabled(true)
        assertEquals(true, field("userPrograms/u", "isPublic"))
        myProgram.setUserProgramSharingEnabled(false)
        assertEquals(false, field("userPrograms/u", "isPublic"))
    }

    @Test
    fun sharingEnablesItAndGivesTheLinkOfTheProgram() {
        auth.currentUser = FirebaseUser("u", false)
        // Sharing returns the program's link, built from the user id.
        assertEquals(DeepLink.ProgramLink("u").url, myProgram.shareProgram().single.blockingGet())
        assertEquals(true, field("userPrograms/u", "isPublic"))
    }

    @Test
    fun onlyAnAnonymousUsersLikesAreCarriedToTheAccountItSignsInTo() {
        auth.currentUser = FirebaseUser("anonymous", true)
        write("userPrograms/anonymous", "likedSessionsIds" to listOf("s8"))
        write("userPrograms/account", "likedSessionsIds" to listOf("s9"))
        auth.currentUser = FirebaseUser("account", false)
        // Signing in from an anonymous user appends its likes after the account's own.
        assertEquals(listOf("s9", "s8"), field("userPrograms/account", "likedSessionsIds"))

        auth.currentUser = FirebaseUser("other", false)
        // Switching from a non-anonymous account carries nothing, so no program document is
        // created.
        assertNull(firestore.documents["userPrograms/other"])
    }
}
