/*
 * Registers a content source with the plugin framework. It reports a fixed code and name and
 * builds BaiduContentHandler instances from params and config. On the first nativeInit call of an
 * instance, it registers an activity lifecycle timer and then loads a plugin with a minimum
 * version requirement.
 */
package com.talratra.guang.content.baidu;

import android.app.Application;
import android.content.Context;

import com.talratra.guang.content.base.model.ContentConfig;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaiduContentHandler;
import unnamed.BaseInitializer;
import unnamed.ContentFragmentProvider;
import unnamed.ContentLoaderFactory;
import unnamed.FeatureConfig;
import unnamed.Factory;
import unnamed.ActivityLifecycleTimer;
import unnamed.PluginLoader;
import unnamed.StringDecoder;
import unnamed.Style;
import unnamed.ContentParams;

public final class BaiduModule extends BaseInitializer
        implements ContentLoaderFactory {

  public static final String moduleName = StringDecoder.decode(new byte[]{}, new byte[]{});
  private boolean pendingLifecycleRegistration = true;

  @Override
  public int getCode() {
    return 3001;
  }

  @Override
  public String codeName() {
    return StringDecoder.decode(new byte[]{},
            new byte[]{}
    );
  }

  @Override
  public ContentFragmentProvider createLoader(Context context, ContentParams config,
                                              ContentConfig rule) {
    return new BaiduContentHandler(context, config, rule);
  }

  @Override
  public void loadInfo(Context context, ContentParams config, ContentConfig rule) {
    // Returns silently if initialisation has not completed or the params carry no style. In those
    // cases the caller gets no callback at all.
    if (!checkInit()) {
      return;
    }
    Style listener = config.getStyle();
    if (null == listener) {
      return;
    }
    List<String> adIds = rule.channelIds;
    // A null channel list falls back to a single default id, while an empty list is passed on
    // unchanged.
    if (adIds == null) {
      adIds = new ArrayList<>();
      adIds.add(String.valueOf(1090));
    }
    listener.onLoaded(new BaiduContentHandler(context, config, rule), adIds);
  }

  @Override
  public boolean nativeInit(Application application, FeatureConfig config) {
    // The flag stops repeated init calls on this instance from registering the lifecycle callbacks
    // more than once.
    if (pendingLifecycleRegistration) {
      pendingLifecycleRegistration = false;
      application.registerActivityLifecycleCallbacks(new ActivityLifecycleTimer());
    }
    PluginLoader loader = Factory.create(
            StringDecoder.decode(new byte[]{},
                    new byte[]{})
    ).setMinVersion(30000)
            .setVersion(StringDecoder.decode(new byte[]{},
                    new byte[]{})
            );
    loader.load(application);
    // Initialisation succeeds only if the loader reports the plugin as loaded after load returns.
    return loader.isLoaded();
  }
}
