/*
 * Event object carrying one integer position, set by its constructor.
 */
package com.lornelio.flowers.listener;

public class CollectionEvent {
    public int position;

    public CollectionEvent(int position) {
        this.position = position;
    }
}
