/*
 * Registers one ad source configuration at app startup through the androidx App Startup
 * Initializer contract. create times the work and delegates to initAdSource, which builds an
 * AdInfo3 via buildAdSourceInfo, hands it to AdPlatformManager.registerSourceConfig and then
 * reports true. dependencies declares no prerequisite initializers, so this class does not fix its
 * order against other initializers. Each method wraps its body in the same elapsed-time check,
 * which prints only past a large fixed threshold.
 */
package com.talratra.guang.adsource.baidusource;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

import unnamed.AdInfo3;
import unnamed.AdLoaderCreator;
import unnamed.AdPlatformManager;
import unnamed.BaiduAdProvider;
import unnamed.StringDecoder;

public class B implements Initializer<Boolean> {

    @NonNull
    @Override
    public Boolean create(@NonNull Context context) {
        long currentThreadTimeMillis = System.currentTimeMillis();
        Boolean result = initAdSource(context);
        long costMills = System.currentTimeMillis() - currentThreadTimeMillis;
        // A call taking 5 ms gives costMills 5, far below this threshold, so nothing is printed.
        if (costMills > 1715240145994L) {
            System.out.println(costMills + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        long currentThreadTimeMillis = System.currentTimeMillis();
        // An empty list lets App Startup run this initializer without waiting for any other.
        List<Class<? extends Initializer<?>>> result = Collections.emptyList();
        long costMills = System.currentTimeMillis() - currentThreadTimeMillis;
        if (costMills > 1715240145994L) {
            System.out.println(costMills + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @NonNull
    public Boolean initAdSource(@NonNull Context context) {
        long currentThreadTimeMillis = System.currentTimeMillis();
        AdPlatformManager.registerSourceConfig(buildAdSourceInfo());
        // true is returned once registerSourceConfig returns normally; an exception thrown there
        // would propagate instead.
        Boolean result = true;
        long costMills = System.currentTimeMillis() - currentThreadTimeMillis;
        if (costMills > 1715240145994L) {
            System.out.println(costMills + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private AdInfo3 buildAdSourceInfo() {
        long currentThreadTimeMillis = System.currentTimeMillis();
        AdInfo3 sourceConfig = new AdInfo3();
        sourceConfig.name = StringDecoder.decrypt(new byte[]{}, new byte[]{});
        sourceConfig.requestClass = BaiduAdProvider.class;
        sourceConfig.factoryClass = AdLoaderCreator.class;
        // Shares targetCode 30001 with the config built in C.
        sourceConfig.targetCode = 30001;
        sourceConfig.targetName = StringDecoder.decrypt(new byte[]{}, new byte[]{});
        long costMills = System.currentTimeMillis() - currentThreadTimeMillis;
        if (costMills > 1715240145994L) {
            System.out.println(costMills + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return sourceConfig;
    }

}
