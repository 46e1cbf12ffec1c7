// Stand-in for the VK SDK's VKUtils (the service can't be had here): the SHA-1 fingerprints of a
// package's signing certificates, upper-case hex; null when there are none.
package com.vk.api.sdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class VKUtils {

    public static String[] getCertificateFingerprint(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) return null;
            String[] result = new String[info.signatures.length];
            for (int i = 0; i < info.signatures.length; i++) {
                byte[] digest = MessageDigest.getInstance("SHA-1").digest(info.signatures[i].toByteArray());
                StringBuilder hex = new StringBuilder();
                for (byte b : digest) hex.append(String.format("%02X", b));
                result[i] = hex.toString();
            }
            return result;
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            return null;
        }
    }

} // VKUtils
