/*
 * Resolves the app's channel string and keeps it in static fields. getChannel first takes the
 * value from ChannelUtils2.getChannel, and only when that is empty does it scan the installed
 * APK's zip entries through loadChannelEntry. The scanned entry name is cached, so after the first
 * scan later calls split the cached name instead of reading the archive again.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ApkChannelReader2 {

    private static final String entryPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 渠道号
     */
    public static String channel;

    /**
     * 用来缓存渠道名entry的字符串
     */
    private static String channelEntry;

    /**
     * 初始化渠道名entry字符串
     */
    private static synchronized void loadChannelEntry(Context context){
        long startTime = System.currentTimeMillis();
        ApplicationInfo appInfo = context.getApplicationInfo();
        String sourceDir = appInfo.sourceDir;
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        ZipFile zipFile = null;
        try {
            // Opens the installed APK itself; every entry is checked and a later match overwrites
            // an earlier one, so the last entry with the prefix wins.
            zipFile = new ZipFile(sourceDir);
            Enumeration entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                if (entryName.startsWith(prefix)) {
                    channelEntry = entryName;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Runs even after an IOException, so channelEntry never stays null once a scan has
            // run.
            if (channelEntry == null) {
                channelEntry = "";
            }
            // 耗时日志
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145772L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 获取渠道号，必要时扫描安装包中的entry
     */
    public static String getChannel(Context context){
        long startTime = System.currentTimeMillis();

        if (TextUtils.isEmpty(channel)) {
            channel = ChannelUtils2.getChannel(context);

            if (TextUtils.isEmpty(channel)) {

                    // 获取渠道号entry
                if(channelEntry == null){
                    loadChannelEntry(context);
                }

                String[] entryInfoList = channelEntry.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                channel = "";
                // For example, a name that splits into three parts yields the second part, while
                // "" splits into one element and leaves channel empty.
                if (entryInfoList.length >= 2) {
                    channel = entryInfoList[1];
                }
                try {
                    // Only a check: the string form is kept, so "007" stays "007", while "12a" or
                    // a value beyond int range becomes "".
                    Integer.parseInt(channel);
                } catch (Exception e) {
                    channel = "";
                }
            }
        }

        String result = channel;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145772L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }



}
