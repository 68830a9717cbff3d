// Stand-in for com.google.firebase.sessions.FirebaseSessionsRegistrar (Firebase).
package com.google.firebase.sessions;

public class FirebaseSessionsRegistrar {
}
