/*
 * Stand-in for Firebase's com.google.firebase.iid.InstanceIdResult: the push token that
 * FirebaseInstanceId (also a stand-in) issued.
 */
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
