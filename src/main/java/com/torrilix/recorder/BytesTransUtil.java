/*
 * Converts raw bytes into 16-bit shorts. It can convert one value of up to two bytes, or a whole
 * buffer read in consecutive pairs. Unless the caller names a byte order, it uses the platform's
 * native one. One lazily created instance is handed out by getInstance.
 */
package com.torrilix.recorder;

import java.nio.ByteOrder;

public class BytesTransUtil {

	private String tag = "BytesTransUtil";
	
	private static BytesTransUtil instance;
	
	private BytesTransUtil(){
		
	}

	public static BytesTransUtil getInstance() {
		if(instance==null){
			instance=new BytesTransUtil();
		}
		return instance;
	}


	public boolean isBigEndian(){
		return ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN;
	}


	public short bytesToShort(byte[] b,boolean isBigEndian) {
		if(b==null){
			throw new IllegalArgumentException("byte array is null!");
		}
		if(b.length>2){
			throw new IllegalArgumentException("byte array size > 2 !");
		}
		
		short result=0;
		if (isBigEndian) {
			
			for(int i=0;i<b.length;i++){
				result =(short) (result << 8);
				result =(short) (result | (b[i] & 0xff));
			}
		} else {
			// Little-endian reads from the last byte back, so {0x34, 0x12} gives 0x1234. An empty
			// array gives 0.
			for(int i=b.length-1;i>=0;i--){
				result =(short) (result << 8);
				result =(short) (result | (b[i] & 0xff));
			}
		}
		return result;
	}
	
	public short bytesToShort(byte[] b) {
		return bytesToShort(b,isBigEndian());
	}
	
	public short[] bytesToShortArray(byte[] b) {
		// An odd trailing byte is dropped: 5 bytes give 2 shorts.
		short[] result = new short[b.length / 2];
	
		for (int i = 0; i < result.length; i++) {
			byte[] b2 = new byte[2];
			for (int j = 0; j < 2; j++) {
				b2[j] = b[(2 * i + j)];
			}
			result[i] = bytesToShort(b2);
		}
		
		return result;
	}

}
