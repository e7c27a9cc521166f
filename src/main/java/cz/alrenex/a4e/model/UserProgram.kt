/*
 * Holds a program's id, liked session ids and sharing flag; toUserProgramFull adds the matching
 * sessions.
 */
package cz.alrenex.a4e.model

data class UserProgram(var id: String = "",
                       val likedSessionsIds: List<String> = emptyList(),
                       val isPublic: Boolean = false) {

    fun toUserProgramFull(likedSessions: List<Session>) = UserProgramFull(this, likedSessions)
}
