/*
 * Serializable holder of six public strings. The field names begin with a capital letter and are
 * used as they stand.
 */
package com.lornelio.flowers.bean;

import java.io.Serializable;

public class InvitationPoliteDialogBean implements Serializable {
    public String InvitationRules;
    public String InvitationSample;
    public String InvitationSampleOne;
    public String InvitationSampleTwo;
    public String InvitationSampleThree;
    public String InvitationSampleFour;
}
