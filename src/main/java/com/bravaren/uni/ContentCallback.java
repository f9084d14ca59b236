/*
 * Callback type with a single method, so a lambda can serve as the receiver.
 */
package com.bravaren.uni;

// Receives one downloaded body (null when the download failed).
public interface ContentCallback {
    void onResult(String json);
}
