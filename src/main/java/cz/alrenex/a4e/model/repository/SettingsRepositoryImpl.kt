/*
 * Reads the reminder interval from Java user preferences, giving 15 minutes when none is stored.
 */
package cz.alrenex.a4e.model.repository

import java.util.prefs.Preferences

internal class SettingsRepositoryImpl : SettingsRepository {

    private val preferences = Preferences.userNodeForPackage(SettingsRepositoryImpl::class.java)

    override fun getNotificationsInterval() = preferences.getInt("notificationsInterval", 15)
}
