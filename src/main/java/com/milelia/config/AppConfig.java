/*
 * Keeps app settings in a properties file under the storage root and caches them in one static
 * Properties object. init creates the config folder and, if the file is missing, fills a new file
 * with the defaults bundled at /assets/property.properties; if the file exists, it just loads it.
 * getProperty and getAppType read through the cache and load it lazily when init has not run.
 * setAppType updates the cache and rewrites the whole file. The file is only read while the cache
 * is null, so changes made to the file after the first load are not picked up.
 */
package com.milelia.config;

import com.iflytek.lockscreen.ivp.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;

/**
 * app的一些配置信息
 */
public class AppConfig {
    private static String currentValue = "";
    //配置文件存放路径
    public static String configFilePath = FileUtils.getStorageRoot() + "acme_recorder/config/config.properties";
    //配置文件目录
    public static String configDirectory = FileUtils.getStorageRoot() + "/acme_recorder/config";
    /**
     * Stays null until init, loadProperties or getProperty runs.
     */
    private static Properties properties;

    //应用类型，-1表示尚未加载
    private static int appType = -1;

    /**
     * 初始化配置信息
     */
    public static void init() {
        File directory = new File(configDirectory);
        // mkdirs also creates any missing parent folders, so the config file can then be created
        // inside this folder.
        if (!directory.exists()) {
            directory.mkdirs();
        }
        File file = new File(configFilePath);
        // If the file is missing, the bundled defaults are copied into a new file; if it exists,
        // it is loaded as is.
        if (!file.exists()) {
            //如果不存在主动创建一个，并写入默认配置
            try {
                file.createNewFile();
                Properties config = new Properties();
                InputStream inputStream = AppConfig.class.getResourceAsStream("/assets/property.properties");
                config.load(inputStream);
                inputStream.close();
                // The file was just created and is empty, so this load gives an empty set, which
                // the defaults then fill.
                properties = new Properties();
                //设置文件输入流
                InputStream stream = new FileInputStream(file);
                //加载属性文件
                properties.load(stream);
                stream.close();
                //设置文件输出流
                FileOutputStream outStream = new FileOutputStream(file);
                Enumeration<?> enumeration = config.propertyNames();
                // Every bundled key is copied, so the newly saved file holds exactly the default
                // keys and values.
                if (enumeration.hasMoreElements()) {
                    while (enumeration.hasMoreElements()) {
                        String propertyName = (String) enumeration.nextElement();
                        properties.setProperty(propertyName, config.getProperty(propertyName));
                    }

                }
                //保存到文件
                properties.store(outStream, null);
                outStream.close();
            } catch (IOException e) {
                // The error is only printed; if it happens before properties is assigned, the
                // cache stays null and a later getProperty loads the file instead.
                e.printStackTrace();
            }
        } else {
            //加载配置
            loadProperties();
        }
    }

    /**
     * Sets the key in memory and rewrites the whole file from the cached set, so every cached key
     * is saved, not just this one. properties must already have been filled by init,
     * loadProperties or getProperty.
     */
    private static void saveProperty(String key, String value) {
        File file = new File(configFilePath);
        try {
            properties.setProperty(key, value);
            FileOutputStream outStream = new FileOutputStream(file);
            try {
                properties.store(outStream, null);
                outStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void setAppType(int type) {
        // The cache is set before the save, so getAppType returns the new type even if writing the
        // file fails.
        appType = type;
        saveProperty("appType", "" + type);
    }

    public static int getAppType() {
        // -1 means the type has not been read yet, so the stored value is parsed on the first call
        // only and the cached number is reused after that.
        if (appType == -1) {
            //加载app类型
            appType = Integer.parseInt(getProperty("appType"));
        }
        return appType;
    }

    /**
     * Creates an empty file if none exists. It reads the file only while properties is null, so in
     * one process the file is read at most once.
     */
    private static void loadProperties() {
        File file = new File(configFilePath);
        if (!file.exists()) {
            //如果文件不存在,主动创建一个
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (properties == null) {
            properties = new Properties();
            //设置文件输入流
            FileInputStream stream = null;
            // If the file cannot be opened, properties stays an empty, non-null set, and later
            // calls do not retry the load.
            try {
                stream = new FileInputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            //加载属性文件
            try {
                if (stream != null) {
                    properties.load(stream);
                    stream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null for a key the file does not contain.
     */
    public static String getProperty(String key) {
        if (properties == null) {
            loadProperties();
        }
        return properties.getProperty(key);
    }
}
