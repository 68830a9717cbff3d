// Stand-in for com.google.firebase.concurrent.ExecutorsRegistrar (Firebase).
package com.google.firebase.concurrent;

public class ExecutorsRegistrar {
}
