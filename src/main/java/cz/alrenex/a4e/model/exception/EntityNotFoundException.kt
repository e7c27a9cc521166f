/*
 * Signals a missing entity; it carries no message or cause.
 */
package cz.alrenex.a4e.model.exception

class EntityNotFoundException : Exception()
