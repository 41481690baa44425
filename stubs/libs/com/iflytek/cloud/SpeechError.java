// Stand-in for iFlytek speech's SpeechError: written from this app's callers.
package com.iflytek.cloud;

/**
 * Carries only a message; iFlytek's SpeechError also carries an error code.
 */
public class SpeechError extends Exception {

    public SpeechError(String message) {
        super(message);
    }
}
