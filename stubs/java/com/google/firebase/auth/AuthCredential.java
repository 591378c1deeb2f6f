// Part of the Firebase Authentication stand-in (see FirebaseAuth): what a sign-in is asked with.
package com.google.firebase.auth;

public class AuthCredential {
    final String provider, idToken;

    AuthCredential(String provider, String idToken) {
        this.provider = provider;
        this.idToken = idToken;
    }
}
