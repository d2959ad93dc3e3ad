/*
 * Stand-in for Firebase Auth's FirebaseUser: the signed-in account.
 */
package com.google.firebase.auth;

public class FirebaseUser {
    final String email;

    FirebaseUser(String email) {
        this.email = email;
    }
}
