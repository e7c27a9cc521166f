/*
 * Streams the sessions collection and changes a session's stored like count by one.
 */
package cz.alrenex.a4e.model.repository;

import cz.alrenex.a4e.model.Session;

import java.util.List;

import m.d.n_2;

public interface SessionsRepository {

    n_2<List<Session>> observeCollection();

    void incrementLikeCount(String id);

    void decrementLikeCount(String id);

}
