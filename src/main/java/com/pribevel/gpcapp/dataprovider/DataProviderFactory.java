/*
 * Lazily builds one shared DataProvider by loading a jar from app-private storage with
 * DexClassLoader and creating com.pribevel.gpc.GpcSDK from it. getProvider loads the jar at
 * getDexJarPath, first copying a bundled asset there if no jar exists, and falls back to that
 * bundled copy when a stored jar fails to load. downloadJarIfNeed asks HttpManager for the current
 * jar version, keeps each version in its own folder under libs_gpc, and copies it over the active
 * jar path. Both methods take the same lock, so an update cannot overwrite the jar while
 * getProvider is loading it.
 */
package com.pribevel.gpcapp.dataprovider;

import android.content.Context;

import com.blankj.utilcode.util.FileUtils;
import com.pribevel.common.log.SLLog;
import com.pribevel.gpcapp.application.GPCApplication;
import com.pribevel.gpcapp.http.HttpManager;
import com.pribevel.gpcapp.http.response.JarVersion;
import com.pribevel.net.HttpUtil;
import com.pribevel.sdk.DataProvider;
import com.pribevel.sdk.response.BaseDataResponseBean;
import com.pribevel.sdk.response.BaseResponseBean;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.locks.ReentrantLock;

public final class DataProviderFactory {

    /**
     * Being reentrant, the lock lets getProvider call itself on the fallback path while still
     * holding it.
     */
    private static ReentrantLock reentrantLock = new ReentrantLock();

    /**
     * Shared cache of the loaded provider; null means the next getProvider call loads it again
     * from disk.
     */
    static DataProvider dataProvider;

    public static DataProvider getProvider() {

        reentrantLock.lock();
        try {
            if (dataProvider == null) {
                String dexJarPath = getDexJarPath();
                File file = new File(dexJarPath);
                // Records whether a jar was already on disk before this call; only then is a
                // failed load retried below.
                boolean downloaded = file.exists();
                try {
                    if (!downloaded) {
                        // copyLocal only prints its own errors, so a failed copy shows up only
                        // when the class loader cannot use the file.
                        copyLocal(dexJarPath);
                    }

                    // DexClassLoader needs a private writable folder for its optimized output; the
                    // app's "dex" directory serves that purpose.
                    String dexCacheFolder = GPCApplication.getContext().getDir("dex", Context.MODE_PRIVATE).getAbsolutePath();

                    // The app's own class loader is the parent, so classes loaded from the jar
                    // resolve DataProvider to the same class this file casts to.
                    ClassLoader classLoader = new DexClassLoader(dexJarPath, dexCacheFolder, null,
                            GPCApplication.getContext().getClassLoader());

                    // 反射创建对象
                    Class clzz = classLoader.loadClass("com.pribevel.gpc.GpcSDK");
                    // newInstance needs a public no-argument constructor on the loaded class; its
                    // absence ends up in the catch below.
                    dataProvider = (DataProvider)clzz.newInstance();

                    // 必须在静态对象创建完成后调用
                    dataProvider.init(GPCApplication.getContext());
                } catch (Exception e) {
                    // Any failure while copying, loading, creating or initialising ends here; the
                    // jar file is deleted so the next attempt does not reuse it.
                    e.printStackTrace();
                    if (file.exists()) {
                        file.delete();
                    }
                    dataProvider = null;
                    // 下载的 jar 损坏时改用内置的 jar 再加载一次
                    if (downloaded) {
                        // Example: a stored jar is corrupt, so downloaded is true. It is deleted,
                        // the recursive call finds no file, copies the bundled asset and loads
                        // that. If the bundled copy also fails, downloaded is false in that call
                        // and it returns null.
                        return getProvider();
                    }
                }
            }

            return dataProvider;
        } finally {
            reentrantLock.unlock();
        }
    }

    /**
     * Copies the bundled asset to the given file path in a single read, with a buffer sized from
     * available(); errors are printed, not thrown.
     */
    private static void copyLocal(String toDirPath) {
        InputStream is = null;
        FileOutputStream fos = null;

        try {

            is = GPCApplication.getContext().getAssets().open("libgpc-1.0.0.so");

            fos = new FileOutputStream(toDirPath);
            byte[] byteArray = new byte[is.available()];
            is.read(byteArray, 0, byteArray.length);
            fos.write(byteArray, 0, byteArray.length);
            fos.flush();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * The active jar path is fixed, so both loading and update copies target the same file, which
     * is why both public methods lock.
     */
    private static String getDexJarPath() {
        return GPCApplication.getContext().getDir("libgpc", Context.MODE_PRIVATE)
                + File.separator + "libgpc.jar";
    }

    /**
     * Waits for HttpManager.getJarVersion while holding the lock, so a concurrent getProvider call
     * blocks until this finishes.
     */
    public static void downloadJarIfNeed() {
        reentrantLock.lock();

        try {
            BaseDataResponseBean<JarVersion> base = HttpManager.getJarVersion();

            // A failed version check leaves the active jar and the cached provider untouched.
            if (!base.isOk()) {
                return;
            }

            String dexJarPath = getDexJarPath();
            File file = new File(dexJarPath);

            JarVersion jarVersion = base.getData();

            // Each version name gets its own subfolder containing libgpc.jar, so a version already
            // fetched is not downloaded again.
            String versionFilePath = GPCApplication.getContext().getDir("libs_gpc", Context.MODE_PRIVATE)
                    + File.separator + jarVersion.getVersionname() + File.separator + "libgpc.jar";
            file = new File(versionFilePath);

            // This branch replaces the active jar but leaves dataProvider as it is; only the
            // fresh-download branch below clears it.
            if (file.exists()) { // 已经下载好的版本
                String dexJarPathTmp = getDexJarPath();
                File fileTmp = new File(dexJarPathTmp);

                if (fileTmp.exists()) {
                    fileTmp.delete();
                }

                FileUtils.copy(file, fileTmp);
            } else {
                String destPath = file.getAbsolutePath();
                // The download goes into the version folder first and is copied to the active path
                // only on success, so a failed download leaves the jar in use unchanged.
                BaseResponseBean responseBean = HttpUtil.downloadFile(jarVersion.getDownloadurl(), destPath);

                if (responseBean.isOk()) {

                    InputStream is = null;
                    FileOutputStream fos = null;

                    try {


                        is = new FileInputStream(versionFilePath);

                        fos = new FileOutputStream(dexJarPath);
                        byte[] byteArray = new byte[is.available()];
                        is.read(byteArray, 0, byteArray.length);
                        fos.write(byteArray, 0, byteArray.length);
                        fos.flush();
                        // Clearing the cache makes the next getProvider call load the new jar;
                        // because it happens under the lock, no load can be in progress at the
                        // same time.
                        dataProvider = null;

                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    // A failure is logged only when it has a cause; the method returns normally in
                    // both cases.
                    if (responseBean.getCause() != null) {
                        SLLog.e("http", responseBean.getCause(), responseBean.getResmsg());
                    }
                }
            }

        } finally {
            reentrantLock.unlock();
        }

    }

}
