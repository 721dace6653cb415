/*
 * Registers a second ad source configuration when App Startup runs this Initializer. Unlike the
 * other initializers here, initAdSource builds and registers the AdInfo3 inline and takes no
 * Context, so create ignores its context argument. The config pairs AdSdkInitializer as request
 * class with AdLoaderFactory6 as factory under target code 30001. dependencies reports none.
 */
package com.talratra.guang.adsource.csjsource;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

import unnamed.AdInfo3;
import unnamed.AdLoaderFactory6;
import unnamed.AdPlatformManager;
import unnamed.AdSdkInitializer;
import unnamed.StringDecoder;

public class C implements Initializer<Boolean> {

    @NonNull
    public Boolean initAdSource() {
        long currentThreadTimeMillis = System.currentTimeMillis();
        AdInfo3 sourceConfig = new AdInfo3();
        sourceConfig.name = StringDecoder.decrypt(new byte[]{}, new byte[]{});
        sourceConfig.requestClass = AdSdkInitializer.class;
        sourceConfig.factoryClass = AdLoaderFactory6.class;
        sourceConfig.targetCode = 30001;
        sourceConfig.targetName = StringDecoder.decrypt(new byte[]{}, new byte[]{});
        // Registration happens only after all five fields are set, so the manager never receives a
        // partly filled config from this method.
        AdPlatformManager.registerSourceConfig(sourceConfig);
        Boolean result = true;
        long costMills = System.currentTimeMillis() - currentThreadTimeMillis;
        if (costMills > 1715240145268L) {
            System.out.println(costMills + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @NonNull
    @Override
    public Boolean create(@NonNull Context context) {
        long currentThreadTimeMillis = System.currentTimeMillis();
        Boolean result = initAdSource();
        long costMills = System.currentTimeMillis() - currentThreadTimeMillis;
        if (costMills > 1715240145268L) {
            System.out.println(costMills + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        long currentThreadTimeMillis = System.currentTimeMillis();
        // With no dependencies, App Startup is free to run this before or after the other ad
        // source initializers.
        List<Class<? extends Initializer<?>>> result = Collections.emptyList();
        long costMills = System.currentTimeMillis() - currentThreadTimeMillis;
        if (costMills > 1715240145268L) {
            System.out.println(costMills + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
