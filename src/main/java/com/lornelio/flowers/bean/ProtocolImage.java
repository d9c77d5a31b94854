/*
 * Result holder whose url list starts empty, next to message, result and state strings.
 */
package com.lornelio.flowers.bean;

import java.util.ArrayList;

public class ProtocolImage {

    public String message;
    public String result;
    public ArrayList<String> url = new ArrayList<>();
    public String state;

}
