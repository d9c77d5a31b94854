/*
 * Grid item whose imgUrl is an int, unlike title, redirectUrl and isLocal, which are strings.
 */
package com.lornelio.flowers.bean;

public class IndexGridViewInfo {

    public int imgUrl;
    public String title;
    public String redirectUrl;
    public String isLocal;

}
