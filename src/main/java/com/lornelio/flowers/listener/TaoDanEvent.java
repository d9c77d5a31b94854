package com.lornelio.flowers.listener;

/**
 * 切换到套单页指定分类的事件
 */
public class TaoDanEvent {
    public String title;

    public TaoDanEvent(String title) {
        this.title = title;
    }
}
