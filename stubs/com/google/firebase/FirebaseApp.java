/*
 * Stand-in for Firebase's app handle (com.google.firebase), which Maven Central does not serve
 * here: the push SDK only passes it on.
 */
package com.google.firebase;

public class FirebaseApp {
}
