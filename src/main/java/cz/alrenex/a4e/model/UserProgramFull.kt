/*
 * Pairs a program with the Session objects of its liked ids.
 */
package cz.alrenex.a4e.model

data class UserProgramFull(val program: UserProgram, val likedSessions: List<Session>)
