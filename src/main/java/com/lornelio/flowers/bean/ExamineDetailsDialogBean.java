/*
 * Serializable holder of two strings; with no declared serialVersionUID, Java computes one from
 * the class shape.
 */
package com.lornelio.flowers.bean;

import java.io.Serializable;

public class ExamineDetailsDialogBean implements Serializable {
    public String certified;
    public String unauthorized;
}
