/*
 * Wraps a single message string that the constructor sets; the field is public, so it can be
 * replaced later.
 */
package com.lornelio.flowers.bean;

public class MessageEvent {
    public String message;

    public MessageEvent(String message) {
        this.message = message;
    }
}
