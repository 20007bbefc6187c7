/*
 * Reports free bytes with StatFs, as block size times available blocks, for the volume holding the
 * app's external downloads directory (-1 when external storage is not mounted) and for the
 * internal data partition.
 */
package app.ads;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class StorageUtil {

    // 判断外部存储空间是否可用
    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    // 获取外部存储空间剩余容量
    public static long getExternalAvailableBytes(Context context) {
        if (isExternalStorageMounted()) {
            // 外部存储状态正常
            File file = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS); // 获取外部存储下载目录
            StatFs statFs = new StatFs(file.getPath());
            long blockSize = statFs.getBlockSize(); // 获取单个块的大小
            long availableBlocks = statFs.getAvailableBlocks(); // 获取可用的块数
            // For example, 4096-byte blocks × 1,000,000 available blocks gives 4,096,000,000
            // bytes; the product is taken in long arithmetic.
            return blockSize * availableBlocks; // 返回外部存储空间剩余容量
        }
        // 外部存储不可用，返回-1
        return -1;
    }

    // 获取内部存储空间剩余容量
    public static long getInternalAvailableBytes() {
        // Measures the partition holding the system data directory, not the app's own folder.
        StatFs stats = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = stats.getBlockSize(); // 获取单个块的大小
        long availableBlocks = stats.getAvailableBlocks(); // 获取可用的块数
        return blockSize * availableBlocks; // 返回内部存储空间剩余容量
    }
}
