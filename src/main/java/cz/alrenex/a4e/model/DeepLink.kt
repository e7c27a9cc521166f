/*
 * A ProgramLink puts a program id at the end of its URL.
 */
package cz.alrenex.a4e.model

sealed class DeepLink(val url: String) {

    class ProgramLink(id: String) : DeepLink("https://example.com/program/$id")
}
