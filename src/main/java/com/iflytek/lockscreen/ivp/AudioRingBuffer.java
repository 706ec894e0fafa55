/*
 * A fixed 960000-byte circular FIFO: the recorder thread writes bytes and a consumer reads them.
 * put, read and reset are synchronized on the instance, but write is not and calls put once per
 * byte, so a long write can interleave with reads.
 */
package com.iflytek.lockscreen.ivp;

/**
 * 环形缓冲区,支持FIFO
 */

public class AudioRingBuffer {
    private byte[] buffer = new byte[capacity];
    private int writePos;
    private int readPos;
    private boolean full = false; // 标记当前满 ,非满标志可从读写相对位置得出
    private static int capacity = 960000;//缓冲区大小(字节)

    //清空缓冲区
    public synchronized void reset() {
        writePos = 0;
        readPos = 0;
        full = false;
    }

    //获取当前可读的数据长度
    public int available() {
        // Adding capacity keeps the difference non-negative across the wrap, e.g. writePos 100 and
        // readPos 959900 give (100 - 959900 + 960000) % 960000 = 200 readable bytes.
        return (writePos - readPos + capacity) % capacity;
    }

    //写入一个字节
    public synchronized int put(byte src) {
        if (full) {
            return -1;
        }

        buffer[writePos++] = src;

        // 判满，写指针跟上读指针，此时读指针即为最老的一个还没被读的数据
        if (writePos == readPos) {
            full = true;
            writePos -= 2;//丢掉2个字节
        }

        // 写指针到达末尾后回绕到开头
        if (writePos >= capacity) {
            writePos = 0;

            // 判满
            if (writePos == readPos) {
                full = true;
                writePos = capacity - 2;//丢掉2个字节
            }
        }

        return 0;
    }



    //写入若干个字节
    public int write(byte[] src, int len) {
        for (int i = 0; i < len; i++) {
            if (put(src[i]) == -1) {
                // write stops at the first byte put refuses; the bytes already put stay in the
                // buffer and the rest of src is dropped.
                return -1;
            }
        }

        return 0;
    }

    //从缓冲区读取len个字节, 不做有效性检查
    public synchronized int read(byte[] dst, int len) {
        if (null == dst) {
            return -1;
        }

        for (int i = 0; i < len; i++) {
            dst[i] = buffer[readPos++];

            if (readPos >= capacity ) {
                readPos = 0;
            }
        }

        full = false;  // 读取操作后必然未满

        return 0;
    }

}
