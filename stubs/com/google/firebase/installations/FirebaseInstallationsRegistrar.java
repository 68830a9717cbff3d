// Stand-in for com.google.firebase.installations.FirebaseInstallationsRegistrar (Firebase).
package com.google.firebase.installations;

public class FirebaseInstallationsRegistrar {
}
