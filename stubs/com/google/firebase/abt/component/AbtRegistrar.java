// Stand-in for com.google.firebase.abt.component.AbtRegistrar (Firebase).
package com.google.firebase.abt.component;

public class AbtRegistrar {
}
