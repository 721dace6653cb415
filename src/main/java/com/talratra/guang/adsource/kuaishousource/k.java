/*
 * Registers an ad source configuration under target code 30002 when App Startup invokes this
 * Initializer, following the same create, initAdSource, newAdSourceInfo path as G. The difference
 * lies in the classes it pairs: AdSdkAdapter as request class and SecondaryAdLoaderFactory as
 * loader factory. initAdSource builds a fresh AdInfo3 on each call and hands it to
 * AdPlatformManager.registerSourceConfig before returning true. dependencies declares no
 * prerequisites.
 */
package com.talratra.guang.adsource.kuaishousource;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

import unnamed.AdInfo3;
import unnamed.AdPlatformManager;
import unnamed.AdSdkAdapter;
import unnamed.SecondaryAdLoaderFactory;
import unnamed.StringDecoder;

public class k implements Initializer<Boolean> {

    /**
     * Builds the config without registering it; initAdSource is the only caller shown, and it
     * performs the registration.
     */
    private AdInfo3 newAdSourceInfo() {
        long currentThreadTimeMillis = System.currentTimeMillis();
        AdInfo3 sourceConfig = new AdInfo3();
        sourceConfig.name = StringDecoder.decrypt(new byte[]{}, new byte[]{});
        sourceConfig.requestClass = AdSdkAdapter.class;
        sourceConfig.factoryClass = SecondaryAdLoaderFactory.class;
        sourceConfig.targetCode = 30002;
        sourceConfig.targetName = StringDecoder.decrypt(new byte[]{}, new byte[]{});
        long costMills = System.currentTimeMillis() - currentThreadTimeMillis;
        // Each method compares elapsed wall-clock milliseconds against this same constant; for
        // example, a 3 ms build gives costMills 3, so the print is skipped.
        if (costMills > 1715240145468L) {
            System.out.println(costMills + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return sourceConfig;
    }


    @NonNull
    @Override
    public Boolean create(@NonNull Context context) {
        long currentThreadTimeMillis = System.currentTimeMillis();
        // The Context is forwarded, but initAdSource does not read it.
        Boolean result = initAdSource(context);
        long costMills = System.currentTimeMillis() - currentThreadTimeMillis;
        if (costMills > 1715240145468L) {
            System.out.println(costMills + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        long currentThreadTimeMillis = System.currentTimeMillis();
        List<Class<? extends Initializer<?>>> result = Collections.emptyList();
        long costMills = System.currentTimeMillis() - currentThreadTimeMillis;
        if (costMills > 1715240145468L) {
            System.out.println(costMills + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @NonNull
    public Boolean initAdSource(@NonNull Context context) {
        long currentThreadTimeMillis = System.currentTimeMillis();
        AdPlatformManager.registerSourceConfig(newAdSourceInfo());
        // create reports success whenever registerSourceConfig returns normally; only an escaping
        // exception changes that outcome.
        Boolean result = true;
        long costMills = System.currentTimeMillis() - currentThreadTimeMillis;
        if (costMills > 1715240145468L) {
            System.out.println(costMills + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
