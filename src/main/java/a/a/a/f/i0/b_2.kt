package a.a.a.f.i0

import b.e.a.a.h_2

import cz.alrenex.a4e.model.Session

class b_2 {

    companion object j {

        /** Schedules the reminder of [session], [interval] minutes before it starts. */
        fun a(session: Session, interval: Int) {
            h_2.schedule("session_notification_job_${session.id}", session.start - interval * 60_000L)
        }
    }
}
