// Stand-in for android-job's JobManager: the device's scheduler is not here, so it keeps, by tag,
// when each scheduled job is due (epoch ms); a(tag) cancels.
package b.e.a.a

object h_2 {
    internal val due = mutableMapOf<String, Long>()

    fun schedule(tag: String, time: Long) = due.put(tag, time)

    fun a(tag: String) = due.remove(tag)
}
