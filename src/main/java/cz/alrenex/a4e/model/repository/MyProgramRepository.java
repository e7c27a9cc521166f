/*
 * Declares operations on the user's own program: observing it in short or full form, toggling a
 * session like, switching sharing on or off, and producing a string for sharing.
 */
package cz.alrenex.a4e.model.repository;

import cz.alrenex.a4e.model.SessionData;
import cz.alrenex.a4e.model.UserProgram;
import cz.alrenex.a4e.model.UserProgramFull;

import m.d.n_2;
import m.d.w;

public interface MyProgramRepository {

    n_2<UserProgram> observeMyProgram();

    n_2<UserProgramFull> observeMyProgramFull();

    void likeOrUnlikeSession(SessionData session);

    void setUserProgramSharingEnabled(boolean sharingEnabled);

    w<String> shareProgram();

}
