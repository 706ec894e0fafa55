package com.torrilix.recorder;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {
	private static int bufferSize = 1024;

	/**
	 * Each path becomes one entry named by the part after the last "/", e.g. "/a/b/1_x.pcm"
	 * becomes "1_x.pcm". Two paths with the same file name make putNextEntry throw. On any failure
	 * the partial archive is deleted and false is returned.
	 */
	public static boolean compress(List<String> list, String zipFilePath) {
		try {
			BufferedInputStream origin = null;
			FileOutputStream dest = new FileOutputStream(zipFilePath);

			ZipOutputStream out = new ZipOutputStream(
					new BufferedOutputStream(dest));

			byte data[] = new byte[bufferSize];

			for (int i = 0; i < list.size(); i++) {                     //遍历文件列表，将其添加到压缩包
				Log.v("Compress", "Adding: " + list.get(i));

				FileInputStream fi = new FileInputStream(list.get(i));
				origin = new BufferedInputStream(fi, bufferSize);
				ZipEntry entry = new ZipEntry(list.get(i).substring(list.get(i).lastIndexOf("/") + 1));
				out.putNextEntry(entry);

				int count;

				while ((count = origin.read(data, 0, bufferSize)) != -1) {
					out.write(data, 0, count);
				}
				origin.close();
			}

			// Closing finishes the archive and closes the file stream.
			out.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			new File(zipFilePath).delete();
			return false;
		}
	}
}
