// Stand-in for Cloud Firestore, whose server is not here: an in-memory store. A write merges into the
// document and tells its listeners and its collection's at once; a new listener, at once too.
package b.g.c.o

import b.g.a.b.m.k
import b.g.c.o.m0.i0

/** The database: the fields of each document by its path; a(name) is a collection. */
class p_2 {
    internal val documents = mutableMapOf<String, Map<String, Any?>>()
    private val listeners = mutableListOf<Pair<String, () -> Unit>>()

    fun a(name: String) = c_2(name)

    private fun listen(path: String, tell: () -> Unit): i0 {
        val listener = path to tell
        listeners += listener
        tell()
        return i0 { listeners -= listener }
    }

    internal fun merge(path: String, data: Map<String, Any?>) {
        val fields = documents[path].orEmpty().toMutableMap()
        data.forEach { (key, value) -> fields[key] = if (value is l_2) value.change(fields[key]) else value }
        documents[path] = fields
        listeners.filter { it.first == path || it.first == path.substringBeforeLast('/') }.forEach { it.second() }
    }

    /** A collection: b(id) a document, a(listener) listens. */
    inner class c_2(private val path: String) {
        fun b(id: String) = f_2("$path/$id")

        fun a(listener: (List<h_2>) -> Unit) = listen(path) {
            listener(documents.filterKeys { it.substringBeforeLast('/') == path }.values.map(::h_2))
        }
    }

    /** A document: a(g0) gets, a(data, e0.c) merges, a(listener) listens. */
    inner class f_2(private val path: String) {
        fun a(source: g0) = k(h_2(documents[path]))

        fun a(data: Map<String, Any?>, options: e0) = merge(path, data)

        fun a(listener: (h_2?, Exception?) -> Unit) = listen(path) { listener(h_2(documents[path]), null) }
    }
}

/** A snapshot: a() whether the document exists, a(type) a new instance with its fields by name. */
class h_2(private val fields: Map<String, Any?>?) {
    fun a() = fields != null

    fun <T> a(type: Class<T>): T? = fields?.let { fields ->
        type.getDeclaredConstructor().newInstance().apply {
            type.declaredFields.filter { it.name in fields }.forEach { it.isAccessible = true; it.set(this, fields[it.name]) }
        }
    }
}

/** Field values: b array union, a array remove, c numeric increment. */
class l_2 private constructor(internal val change: (Any?) -> Any?) {
    companion object {
        fun b(vararg items: Any) = l_2 { (it as? List<*>).orEmpty().let { old -> old + items.filterNot(old::contains) } }

        fun a(vararg items: Any) = l_2 { (it as? List<*>).orEmpty() - items.toSet() }

        fun c(by: Long) = l_2 { ((it as? Number)?.toLong() ?: 0) + by }
    }
}

enum class e0 { c }

enum class g0 { DEFAULT }
