/*
 * Declares the operations for programs a user follows: observing the followed list, observing one
 * full program by id, and starting or stopping following by id.
 */
package cz.alrenex.a4e.model.repository;

import a.a.a.f.v;

import cz.alrenex.a4e.model.UserProgram;
import cz.alrenex.a4e.model.UserProgramFull;

import java.util.List;

import m.d.b_2;
import m.d.n_2;

public interface FollowedProgramsRepository {

    n_2<List<UserProgram>> observeFollowedUserPrograms();

    n_2<v<UserProgramFull>> observeUserProgram(String id);

    b_2 startFollowing(String id);

    b_2 stopFollowing(String id);

}
