/*
 * Pairs a session with a flag telling whether it is liked.
 */
package cz.alrenex.a4e.model

data class SessionData(val session: Session, val isLiked: Boolean)
