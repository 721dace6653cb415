/*
 * Starts the app process in a fixed order: first the context holder and utility library, then
 * storage, the class mappings and the plugins, then the main business service with its video
 * player, and last AppInitializer's startup and config. The early steps sit in a static method so
 * a plain Application can run them as well, and onCreate adds the service and initializer steps
 * after them.
 */
package com.syvetor.main;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.main.IMainBusinessService;

import unnamed.AdRequest3;
import unnamed.AppContextHolder;
import unnamed.AppInitializer;
import unnamed.ClassAliasRegistry;
import unnamed.ClassMappingRegistrar;
import unnamed.PluginRegistry;
import unnamed.StorageManager;

/**
 * 应用入口：注册各模块的插件与服务，再交给 AppInitializer 完成启动初始化
 */
public class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs first so the registries are filled before the main service and AppInitializer below
        // are fetched and started.
        initStorageAndPlugins(this);

        IMainBusinessService mainService = ComponentManager.Companion.getInstance().getMainBusinessService();
        mainService.init(this);
        mainService.initVideoPlayer();

        AppInitializer initializer = AppInitializer.getInstance();
        initializer.onStartup();
        initializer.initWithConfig(new AdRequest3());
    }

    /**
     * 启动的前几步：应用、存储、插件（测试在普通 Application 下也走这几步）
     */
    public static void initStorageAndPlugins(Application app) {
        AppContextHolder.setApplication(app);
        Utils.init(app);

        // 这个构建没有 ARouter 的路由表（没有注解处理器生成的 routes 类），不初始化 ARouter：
        // 带 @Route 的主业务服务和内容sdk服务由 ComponentManager 直接创建

        // 插件初始化时就读写存储，先初始化存储
        StorageManager.getInstance().init();

        // 接口 -> 实现类的映射，再由 PluginRegistry 创建并初始化各插件
        ClassMappingRegistrar.registerAll();
        // Aliases are registered after the mappings, and both come before
        // PluginRegistry.initialize, which receives the application.
        ClassAliasRegistry.registerAll();
        PluginRegistry.initialize(app);
    }
}
