/*
 * Lazily builds one shared OkHttpClient with 15-second write, read and connect timeouts and an
 * HttpInterceptor, and returns that same instance to every caller after the first successful
 * build.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 单例OkHttpClient，双重检查锁定确保只创建一次，统一设置超时时间和拦截器
 */
public final class OkHttpHolder {

    // 持有OkHttpClient的静态变量
    private static OkHttpClient client;

    public static OkHttpClient getClient() {
        long startTime = System.currentTimeMillis();

        // 检查客户端实例是否为空，双重检查锁定避免多线程创建多个实例
        if (client == null) {
            // 通过 synchronized 关键字避免多线程同时修改客户端实例
            synchronized (OkHttpHolder.class) {
                // A RuntimeException or Error thrown while building is rethrown after the timing
                // check, leaving client null so the next call tries to build again.
                try {
                    if (client == null) {
                        // 创建OkHttpClient.Builder对象，设置超时时间和拦截器
                        client = new OkHttpClient.Builder()
                                // 设置写超时时间为15秒
                                .writeTimeout(15000, TimeUnit.MILLISECONDS)
                                // 设置读超时时间为15秒
                                .readTimeout(15000, TimeUnit.MILLISECONDS)
                                // 设置连接超时时间为15秒
                                .connectTimeout(15000, TimeUnit.MILLISECONDS)
                                // 添加拦截器
                                .addInterceptor(new HttpInterceptor())
                                .build();
                    }
                } catch (RuntimeException | Error e) {
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1715240151009L) {
                        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw e;
                }
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240151009L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns the instance built by whichever thread first passed the inner null check inside
        // the lock.
        return client;
    }
}
