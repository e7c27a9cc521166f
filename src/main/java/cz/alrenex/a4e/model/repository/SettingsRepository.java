package cz.alrenex.a4e.model.repository;

public interface SettingsRepository {

    /** How long before a liked session its reminder comes, in minutes. */
    int getNotificationsInterval();

}
