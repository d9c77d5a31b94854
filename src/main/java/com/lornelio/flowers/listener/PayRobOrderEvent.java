/*
 * Event object pairing a type string with an integer position, both set by its constructor.
 */
package com.lornelio.flowers.listener;

public class PayRobOrderEvent {
    public String type = "";
    public int position = 0;

    public PayRobOrderEvent(String type, int position) {
        this.type = type;
        this.position = position;
    }
}
