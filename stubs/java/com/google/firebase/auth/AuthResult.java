// Part of the Firebase Authentication stand-in (see FirebaseAuth): the answer of a sign-in.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
