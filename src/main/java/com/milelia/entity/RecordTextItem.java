/*
 * Serializable holder for one sentence to record, holding its number and text; the tests pass a
 * list of these as an Intent extra.
 */
package com.milelia.entity;

import java.io.Serializable;

/**
 * 一条录音文本，由fastjson从JSON数组填充
 */
public class RecordTextItem implements Serializable {
    private int number; //文本序号
    private String text;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
