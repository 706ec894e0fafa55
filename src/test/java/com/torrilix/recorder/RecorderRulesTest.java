/*
 * Checks two low-level rules with plain JUnit and no Android runtime. The ring-buffer tests first
 * move the buffer near its end or fill it, then check the return codes of write and the
 * available() counts. The byte-order tests compare fixed byte pairs with their expected short
 * values.
 */
package com.torrilix.recorder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.iflytek.lockscreen.ivp.AudioRingBuffer;

import org.junit.Test;

/** The rules recording rests on: the ring buffer's wrap and full handling, the byte order. */
public class RecorderRulesTest {
    /**
     * Must equal the buffer's own size: the full-buffer test expects CAPACITY - 2 bytes to be
     * stored, and the wrap test relies on landing 10 bytes before the end.
     */
    private static final int CAPACITY = 960000;

    @Test
    public void ringBufferWrapsAroundInOrder() {
        AudioRingBuffer ring = new AudioRingBuffer();
        // Writing and then reading CAPACITY - 10 bytes leaves the buffer empty but 10 bytes from
        // its end, so the 20-byte write below has to wrap past the end.
        byte[] big = new byte[CAPACITY - 10];
        ring.write(big, big.length);
        ring.read(big, big.length);
        byte[] in = new byte[20];
        for (int i = 0; i < in.length; i++) {
            in[i] = (byte) (i + 1);
        }
        // 0 is the success code of write; -1, in the next test, is the refusal.
        assertEquals(0, ring.write(in, in.length));
        assertEquals(20, ring.available());
        byte[] out = new byte[20];
        ring.read(out, 20);
        assertArrayEquals(in, out);
        assertEquals(0, ring.available());
    }

    @Test
    public void fullRingBufferRefusesWritesUntilARead() {
        AudioRingBuffer ring = new AudioRingBuffer();
        byte[] all = new byte[CAPACITY];
        assertEquals(0, ring.write(all, all.length));
        // All CAPACITY bytes are offered and accepted, yet only CAPACITY - 2 are expected to be
        // held, and the buffer then counts as full.
        assertEquals(CAPACITY - 2, ring.available());
        assertEquals(-1, ring.write(new byte[1], 1));
        ring.read(new byte[10], 10);
        assertEquals(0, ring.write(new byte[1], 1));
        // 959998 held, minus 10 read, plus 1 written gives 959989, which is CAPACITY - 11.
        assertEquals(CAPACITY - 11, ring.available());
    }

    @Test
    public void bytesToShortFollowsTheByteOrder() {
        BytesTransUtil util = BytesTransUtil.getInstance();
        // Big-endian {1, 2} is 1*256 + 2 = 258, and little-endian is 2*256 + 1 = 513; {0xfe, 0xff}
        // little-endian is 0xfffe, which as a signed short is -2.
        assertEquals(258, util.bytesToShort(new byte[]{1, 2}, true));
        assertEquals(513, util.bytesToShort(new byte[]{1, 2}, false));
        assertEquals(-2, util.bytesToShort(new byte[]{(byte) 0xfe, (byte) 0xff}, false));
        // The odd fifth byte is expected to be dropped, which leaves 2 samples; {1, 0} reads as
        // 256 on a big-endian platform and as 1 otherwise.
        short[] samples = util.bytesToShortArray(new byte[]{1, 0, 2, 0, 9});
        assertEquals(2, samples.length);
        assertEquals(util.isBigEndian() ? 256 : 1, samples[0]);
    }

    @Test(expected = IllegalArgumentException.class)
    public void bytesToShortRefusesMoreThanTwoBytes() {
        BytesTransUtil.getInstance().bytesToShort(new byte[3], true);
    }
}
