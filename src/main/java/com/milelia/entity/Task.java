/*
 * Read-only task record: its fields have getters but no setters or constructor, so this class
 * itself never assigns them.
 */
package com.milelia.entity;

/**
 * 任务
 */
public class Task {
    private int id;
    private String name; //任务名称
    private String status; //"参与"表示可参与
    private String remark; //任务描述

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getRemark() {
        return remark;
    }
}
