/*
 * Caches application identity values in static fields: version name, label, package name, a SHA1
 * signing fingerprint joined with the package name, and an API key. Each getter fills its field
 * from the PackageManager on the first successful call and returns the cached value after that.
 * Failures are logged through ErrorLogger instead of being thrown. The API key comes from manifest
 * meta-data, with a 32-character key kept in the k.store file as the fallback; setApiKey writes
 * that file on the SdkCore executor. isKeyValid checks the cached signature string, or else the
 * package name, against the character set of isSafeName.
 */
package com.umeng.core.pro;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.Locale;

public class AppIdentity {

    /**
     * An empty string marks the value as not loaded yet, so getVersionName queries the
     * PackageManager again.
     */
    public static String versionName = "";

    public static String appLabel = "";

    public static String packageName = "";

    /**
     * Null until getSignatureHash succeeds. isKeyValid sets it back to null when the cached text
     * fails the character check.
     */
    public static String signatureHash = null;

    /**
     * Null or empty makes getApiKey look the key up again.
     */
    public static String apiKey = "";

    /**
     * Latches: once true, isKeyValid returns true at once without checking anything.
     */
    public static boolean keyValid = false; //是否安全

    /**
     * Checks signatureHash first. A valid one sets keyValid, and a non-empty invalid one is
     * discarded and gives false. packageName gets the same treatment only when signatureHash is
     * empty. When both are empty, or anything throws, the result is true. Example: "0A:FF:com.x"
     * passes, because ':' lies in the '0'..':' range and '.' is allowed.
     */
    public static boolean isKeyValid() {
        try {
            if (keyValid) {
                return true;
            }
            if (isSafeName(signatureHash)) {
                keyValid = true;
                return true;
            } else if (!TextUtils.isEmpty(signatureHash)) {
                keyValid = false;
                signatureHash = null;
                return false;
            } else {
                if (isSafeName(packageName)) {
                    keyValid = true;
                    return true;
                } else if (!TextUtils.isEmpty(packageName)) {
                    keyValid = false;
                    packageName = null;
                    return false;
                }
            }
            return true;
        } catch (Throwable e) {
        }
        return true;
    }

    /**
     * If the lookup throws, including NameNotFoundException, it prints the stack trace and returns
     * the cached apiKey unchanged, which may be "" or null.
     */
    public static String getApiKeySafely(Context context) {
        try {
            return getApiKey(context);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return apiKey;
    }

    /**
     * Returns "" in three cases: k.store is missing, its text is not 32 characters, or reading
     * fails. A read failure also deletes the file, so the next call treats the key as absent.
     */
    public static String readStoredKey(Context context) {
        String file = StorageHelper.getFilePath(context, "k.store");
        File f = new File(file);
        if (!f.exists()) {
            return "";
        }
        InputStream is = null;
        String key = "";
        try {
            is = new FileInputStream(f);
            // The buffer is sized by available(), and the content is taken from a single read
            // call.
            byte[] keyBuffer = new byte[is.available()];
            is.read(keyBuffer);
            String k = CoreUtil.bytesToString(keyBuffer);
            // only a 32-character key is accepted
            if (k.length() == 32) {
                key = k;
            }
        } catch (Throwable e) {
            ErrorLogger.log(e, "AI", "gKe");
            try {
                if (f.exists()) {
                    f.delete();
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        } finally {
            try {
                if (null != is) {
                    is.close();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return key;
    }

    /**
     * A null or empty key is ignored, and the cached key stays as it was. With a context the key
     * is also written to k.store asynchronously, so a readStoredKey right after this call may not
     * see it yet.
     */
    public static void setApiKey(Context context, String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        apiKey = key;
        if (null != context) {
            storeKey(context, key);
        }
    }

    /**
     * Loads the label only while the cached value is "". On failure it logs and keeps "", so the
     * next call tries again.
     */
    public static String getAppLabel(Context context) {
        try {
            if (!"".equals(appLabel)) {
                return appLabel;
            }
            PackageManager pm = context.getPackageManager();
            appLabel = (String) pm.getApplicationLabel(pm
                    .getApplicationInfo(context.getPackageName(), 0));
        } catch (Throwable e) {
            ErrorLogger.log(e, "AI", "gAN");
        }
        return appLabel;
    }

    /**
     * Accepts a non-empty string only if every char is in 'A'..'z' in char order (this also covers
     * the punctuation between 'Z' and 'a'), in '0'..':', or is '.'. The first other char reports
     * the whole string to SdkCore as an errorPackage event and returns false. Null or empty
     * returns false without a report. Example: "com.example.app" passes, and "com-app" stops at
     * '-'.
     */
    public static boolean isSafeName(String str) {
        if (!TextUtils.isEmpty(str)) {
            str.toCharArray();
            for (char c : str.toCharArray()) {
                if (('A' <= c && c <= 'z') || ('0' <= c && c <= ':') || c == '.') {
                } else {
                    try {
                        SdkCore.reportEvent(CoreUtil.getContext(), str, "errorPackage");
                    } catch (Throwable e) {
                    }
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Returns the cached value when it is non-empty. Otherwise it reads PackageInfo.versionName,
     * and on failure it logs and maps a null result to "".
     */
    public static String getVersionName(Context context) {
        try {
            if (!"".equals(versionName)) {
                return versionName;
            }
            PackageManager pm = context.getPackageManager();
            PackageInfo pinfo = null;
            pinfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pinfo.versionName;
        } catch (Throwable e) {
            ErrorLogger.log(e, "AI", "gAV");
        }
        return versionName != null ? versionName : "";
    }

    /**
     * Reloads only when the cache is null or empty. Lookup order: the meta-data string, then
     * readStoredKey when the bundle is absent or has no such entry. If the package is not found,
     * NameNotFoundException goes to the caller.
     */
    public static String getApiKey(Context context) throws PackageManager.NameNotFoundException {
        if (apiKey == null || apiKey.equals("")) {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo == null) {
                return apiKey;
            }

            Bundle metaData = appInfo.metaData;
            if (metaData == null) {
                apiKey = readStoredKey(context);
                return apiKey;
            }
            apiKey = metaData.getString("com.amap.api.v2.apikey");
            if (apiKey == null) {
                apiKey = readStoredKey(context);
            }
        }
        return apiKey;
    }

    /**
     * Digests the first signing certificate with SHA1 and writes each byte as two upper-case hex
     * digits followed by a colon, then appends the package name. Example: digest bytes 0x0A and
     * 0xFF followed by package "com.x" give "0A:FF:com.x". On failure it logs and returns the
     * previous signatureHash, which is null at first.
     */
    public static String getSignatureHash(Context context) {
        try {
            int flags = PackageManager.GET_SIGNATURES;
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), flags);
            byte[] bs = packageInfo.signatures[0].toByteArray();
            MessageDigest localMessageDigest = MessageDigest.getInstance("SHA1");
            byte[] arrayOfByte = localMessageDigest.digest(bs);
            StringBuffer localStringBuffer = new StringBuffer();
            for (int i = 0; i < arrayOfByte.length; i++) {
                String str = Integer.toHexString(arrayOfByte[i] & 0xFF).toUpperCase(Locale.US);
                // toHexString drops a leading zero, so 0x0A would give just "A". This padding
                // keeps every byte two digits wide.
                if (str.length() == 1) {
                    localStringBuffer.append("0");
                }
                localStringBuffer.append(str);
                localStringBuffer.append(":");
            }
            String pkgName = packageInfo.packageName;
            if (isSafeName(pkgName)) {
                pkgName = packageInfo.packageName;
            }
            // When packageName is already cached, its value replaces the name taken from
            // PackageInfo.
            if (!TextUtils.isEmpty(packageName)) {
                pkgName = getPackageName(context);
            }

            signatureHash = localStringBuffer.append(pkgName).toString();
        } catch (Throwable e) {
            ErrorLogger.log(e, "AI", "gsp");
        }
        return signatureHash;
    }

    /**
     * Caches the package name from the context on the first call. A null or empty cache triggers
     * the lookup again.
     */
    public static String getPackageName(Context context) {
        try {
            if (packageName != null && !"".equals(packageName)) {
                return packageName;
            }
            packageName = context.getPackageName();
            if (!isSafeName(packageName)) {
                packageName = context.getPackageName();
            }
        } catch (Throwable e) {
            ErrorLogger.log(e, "AI", "gpck");
        }
        return packageName;
    }

    /**
     * Overwrites k.store with the CoreUtil.stringToBytes encoding of the key, creating parent
     * directories first. The work runs on the SdkCore executor, off the caller's thread. Failures
     * are only logged, so the caller never learns whether the write happened. readStoredKey
     * decodes the file with CoreUtil.bytesToString.
     */
    public static void storeKey(final Context context, final String key) {
        SdkCore.getExecutor().submit(new Runnable() {
            @Override
            public void run() {
                OutputStream os = null;
                try {
                    String file = StorageHelper.getFilePath(context, "k.store");
                    File f = new File(file);
                    if (!f.getParentFile().exists()) {
                        f.getParentFile().mkdirs();
                    }
                    os = new FileOutputStream(f);
                    os.write(CoreUtil.stringToBytes(key));
                } catch (Throwable e) {
                    ErrorLogger.log(e, "AI", "stf");
                } finally {
                    try {
                        if (null != os)
                            os.close();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Initializes NetworkClient first and ignores any failure from it. It then resolves the key
     * like getApiKeySafely, except that errors go to ErrorLogger.
     */
    public static String initAndGetApiKey(Context context) {
        try {
            NetworkClient.init(context);
        } catch (Throwable e) {
        }
        try {
            return getApiKey(context);
        } catch (Throwable e) {
            ErrorLogger.log(e, "AI", "gKy");
        }
        return apiKey;
    }

}
