// Stand-in for com.google.firebase.datatransport.TransportRegistrar (Firebase).
package com.google.firebase.datatransport;

public class TransportRegistrar {
}
