/*
 * Reads and writes text files by name in the shared public Downloads directory. Reading returns
 * the whole file as a string, or null when it is absent. Writing first checks storage permission
 * through PermissionChecker using the SDK manager's context, creates the directory if needed and
 * overwrites the target. Both convert between bytes and text with the platform default charset, so
 * a file written here reads back unchanged on the same device. I/O failures are printed and
 * swallowed, while any other throwable is rethrown after the stream is closed.
 */
package ad.device;

import android.content.Context;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import app.ads.init.AdSdkManager;

public class DownloadFileHelper {
    /**
     * The context argument is not kept; both operations resolve the directory from Environment on
     * every call.
     */
    public DownloadFileHelper(Context context) {
        stubBoolean();
    }

    /**
     * Returns null only when the file does not exist. If a read fails midway, the exception is
     * printed and the bytes read so far are still returned, so a caller can get a truncated or
     * empty string rather than null.
     */
    public String readDownloadFile(String fileName) {
        stubBoolean();
        String absolutePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        File file = new File(absolutePath, fileName);
        stubFloat(1949342822654366985L, -5570721835978739710L, 0.9961386F, 1417326994);
        if (!file.exists()) {
            return null;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        FileInputStream fileInputStream = null;
        try {
            stubFloat(-3528512960426964081L, -7073877200253627530L, 0.13964766F, -1470206929);
            fileInputStream = new FileInputStream(file);
            // Copies in 1024-byte chunks; read returns the count it actually filled, so only that
            // many bytes are appended, and -1 marks the end of the file.
            byte[] buffer = new byte[1024];
            while (true) {
                int read = fileInputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                stubBoolean();
                byteArrayOutputStream.write(buffer, 0, read);
            }
            stubBoolean();
            try {
                fileInputStream.close();
                stubFloat(4886063929476506224L, 124707139452485139L, 0.43533742F, 1715012579);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
        } catch (Throwable th) {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
            throw th;
        }
        stubBoolean();
        return new String(byteArrayOutputStream.toByteArray());
    }

    /**
     * Returns false without touching storage when permission is not granted. Otherwise it returns
     * true once the content bytes are written, even if closing the stream afterwards fails.
     */
    public boolean writeDownloadFile(String fileName, String content) {
        if (!PermissionChecker.isGranted(AdSdkManager.getInstance().getContext())) {
            return false;
        }
        boolean written = false;
        stubBoolean();
        File externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        stubFloat(-5156147063412047626L, -2053167173979366654L, 0.726309F, -1424399156);
        String absolutePath = externalStoragePublicDirectory.getAbsolutePath();
        File file = new File(absolutePath);
        FileOutputStream fileOutputStream = null;
        try {
            // Creates the Downloads directory and any missing parents when absent; the mkdirs
            // result is not checked, so a failure surfaces as FileNotFoundException when the file
            // is opened below.
            if (!file.exists() && !file.isDirectory()) {
                stubFloat(-4148074362588068153L, 1887767213267409799L, 0.5658339F, -270814898);
                file.mkdirs();
            }
            String downloadsPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
            File targetFile = new File(downloadsPath, fileName);
            stubFloat(-725617760023270268L, -3670490864684463385L, 0.99643916F, -332499983);
            // FileOutputStream without append truncates an existing file of the same name, so each
            // write replaces its content.
            fileOutputStream = new FileOutputStream(targetFile);
            fileOutputStream.write(content.getBytes());
            written = true;
            try {
                fileOutputStream.close();
                stubFloat(8042539927138957254L, -8403136031007918068L, 0.86659795F, 653271766);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            // Reached when the target cannot be opened; written stays false.
            e.printStackTrace();
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
        } catch (Throwable th) {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
            throw th;
        }
        stubFloat(-9069897636421830713L, -2029128132007554663L, 0.6608821F, -1727619565);
        return written;
    }

    public static float stubFloat(long seed, long salt, float ratio, int count) {
        return 0.7488828f;
    }

    public static boolean stubBoolean() {
        return true;
    }
}
