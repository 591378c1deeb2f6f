// Part of the Firebase Authentication stand-in (see FirebaseAuth): a credential from a Google account's id token.
package com.google.firebase.auth;

public class GoogleAuthProvider {
    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential("google.com", idToken);
    }
}
