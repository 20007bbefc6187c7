// Stand-in for the Hume channel reader (com.bytedance.hume.readapk.HumeSDK).
package com.bytedance.hume.readapk;

import android.content.Context;

/**
 * The channel is written into the signed package by the store's packer; a package built here
 * carries none, so it reads as empty.
 */
public class HumeSDK {
    public static String getChannel(Context context) {
        return "";
    }
}
