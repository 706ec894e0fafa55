/*
 * Plain holder for a server reply: an int status and a message string, read and written through
 * getters and setters with no checks.
 */
package com.milelia.entity;

/**
 * 服务器的应答，status 1 成功，0 失败
 */
public class ResponseResult {
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
