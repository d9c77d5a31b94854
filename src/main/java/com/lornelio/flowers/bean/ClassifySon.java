/*
 * Public-field record holding ids, a code and a name, plus an isSelected flag that starts false.
 */
package com.lornelio.flowers.bean;

public class ClassifySon {
    public String id;
    public String classifyConId;
    public String classifySonCode;
    public String classifySonName;
    public boolean isSelected;

}
