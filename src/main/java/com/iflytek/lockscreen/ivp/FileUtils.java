/*
 * Static helpers for the recorder's files, rooted on external storage when it is mounted and on a
 * fixed path otherwise. They create directories, open, write and close streams while swallowing
 * their exceptions, rename finished temporary recordings and count files per type and scene.
 * getRecorderDir is the base that renameTempFiles and countFiles work from.
 */
package com.iflytek.lockscreen.ivp;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 文件操作的工具类文件
 *
 */
public class FileUtils
{

    public static boolean isExternalStorageMounted()
    {
        String state = Environment.getExternalStorageState();
        // Only the MEDIA_MOUNTED state counts; read-only or removed storage makes this return
        // false.
        if (Environment.MEDIA_MOUNTED.equals(state))
        {
            return true;
        }

        else
        {
            return false;
        }

    }

    /**
     * 确保该目录存在，如果不存在，则会创建从出来
     *
     * @param dir 目录路径
     */
    public static void ensureDir(String dir)
    {
        File d = new File(dir);

        if (!d.exists())
        {
            // mkdirs also creates any missing parent directories.
            d.mkdirs();
        }
    }

    /**
     * 获取文件的流
     *
     * @param path 文件路径
     * @return 文件输出流，创建失败时为null
     */
    public static FileOutputStream openOutputStream(String path)
    {
        FileOutputStream fileOutputStream = null;

        try
        {
            // FileOutputStream truncates an existing file at path; if opening fails the exception
            // is logged and null is returned.
            fileOutputStream = new FileOutputStream(path);
        } catch (Exception e)
        {
            Log.d("yumiao", "createerror");
            e.printStackTrace();
        }
        return fileOutputStream;
    }

    /**
     * 往文件中写数据
     *
     * @param os
     *            文件流
     * @param currentBuffer
     *            要写入的数据
     * @param bufsize
     *            从数组开头起写入的长度，-1表示写入整个数组
     */
    public static void writeBytes(FileOutputStream os, byte[] currentBuffer, int bufsize)
    {

        try
        {
            // Any exception, including one from a null stream, is caught and dropped, so the
            // caller gets no sign that the write failed.
            if (-1 == bufsize)
            {
                os.write(currentBuffer);
            } else
            {
                os.write(currentBuffer, 0, bufsize);
            }
        } catch (Exception e)
        {
        }
    }

    /**
     * 关闭文件流
     *
     * @param os 文件流
     */
    public static void closeStream(FileOutputStream os)
    {
        try
        {
            os.close();
        } catch (Exception e)
        {
        }
    }

    /**
     * 将录音目录中含有_ymtemp的临时文件重命名为去掉临时标记的文件名
     */
    public static void renameTempFiles()
    {
        String dir = getRecorderDir();

        File file = new File(dir);
        // File.list returns null when the directory does not exist or is not a directory, which is
        // treated like an empty one.
        String[] files = file.list();

        if (files == null || 0 == files.length)
        {
            return;
        }

        // 检测并重命名
        for (String fn : files)
        {
            if (fn.contains("_ymtemp"))
            {
                // The name is split where ".mp3_ymtemp" begins and the "_ymtemp" suffix is cut
                // off, e.g. "rec1.mp3_ymtemp" gives "rec1" + ".mp3" = "rec1.mp3".
                String newfn = fn.substring(0, fn.length() - ".mp3_ymtemp".length()) + fn.substring(fn.length() - ".mp3_ymtemp".length(), fn.length() - "_ymtemp".length());
                File f = new File(dir + "/" + fn);
                f.renameTo(new File(dir + "/" + newfn));
            }
        }
    }

    public static String getRecorderDir()
    {
        String dir = "";

        if (isExternalStorageMounted())
        {
            dir = Environment.getExternalStorageDirectory().getPath() + "/iflytek_recorder/files";
        } else
        {
            // Without mounted external storage the path falls back to a directory at the
            // filesystem root.
            dir = "/iflytek_recorder/files";
        }

        return dir;
    }

    /**
     * 获取存储的根目录 , 外部存储的路径需要用 Environment.getExternalStorageDirectory().getPath();得到
     *
     * @return 存储根目录，以"/"结尾
     */
    public static String getStorageRoot()
    {
        String root;

        if (isExternalStorageMounted())
        {
            root = Environment.getExternalStorageDirectory().getPath() + "/";
        } else
        {
            root = "/";
        }

        return root;
    }

    public static int countFiles(String filetype, String scene)
    {
        // The path is built as recorder dir/type/scene, e.g. "wav" and "s1" give getRecorderDir()
        // + "/wav/s1".
        String dir = getRecorderDir() + "/" + filetype + "/" + scene;

        File file = new File(dir);
        String[] files = file.list();

        if (files == null || 0 == files.length)
        {
            return 0;
        }

        // Each entry counts, subdirectories included.
        return files.length;
    }
}
