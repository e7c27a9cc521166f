/*
 * Streams the signed-in user wrapped, as RxJava forbids null items.
 */
package cz.alrenex.a4e.model.repository;

import a.a.a.f.v;

import com.google.firebase.auth.FirebaseUser;

import m.d.n_2;

public interface UserRepository {

    n_2<v<FirebaseUser>> observeCurrentUser();

}
