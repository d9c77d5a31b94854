/*
 * Event object carrying one string, named refresh, set by its constructor.
 */
package com.lornelio.flowers.listener;

public class HomeEvent {
    public String refresh;

    public HomeEvent(String refresh) {
        this.refresh = refresh;
    }
}
