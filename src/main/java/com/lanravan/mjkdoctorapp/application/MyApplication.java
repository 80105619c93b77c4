/*
 * Sets up process-wide state at startup. onCreate initialises file storage, Fresco, Universal
 * Image Loader, the GalleryFinal picker with a GlideImageLoader, the Baidu map SDK and UMeng
 * sharing, and restores the saved user. The static instance and context fields give code without a
 * Context access to this object. The user field is the in-memory login record: isLogin reads it,
 * and saveUser writes it both in memory and to preferences.
 */
package com.lanravan.mjkdoctorapp.application;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.StrictMode;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.lanravan.mjkdoctorapp.bean.User;
import com.lanravan.mjkdoctorapp.utils.GlideImageLoader;
import com.lanravan.mjkdoctorapp.utils.SpUtil;
import com.lanravan.mjkdoctorapp.utils.Tools;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import org.haitao.common.utils.FileUtils;

public class MyApplication extends Application {
    private static final String TAG="MyApplication";
    /**
     * Assigned in onCreate, so getInstance returns null if it is called before the application has
     * been created.
     */
    public static MyApplication instance;

    public boolean isScroll() {
        return isScroll;
    }

    public void setScroll(boolean scroll) {
        isScroll = scroll;
    }
    /**
     * Defaults to false; this class only stores it, through setScroll, isScroll or direct access,
     * since the field is public.
     */
    public boolean isScroll ;
    public static Context context;
    public User user;
    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before initImageLoader, which asks FileUtils for the directory it uses as the
        // disk cache.
        FileUtils.init(this);
        instance = this;
        initFresco();
        context = this;
        // Reads back whatever saveUser stored under the "user" key; if this yields null, isLogin
        // reports false.
        user = SpUtil.getBeanByFastJson(MyApplication.this, "user", User.class);
        initImageLoader(this);
        initGalleryFinal();
        initMap();
        PlatformConfig.setWeixin(Constants.WX_APP_ID, Constants.WX_APP_SECRET);
        PlatformConfig.setQQZone(Constants.QQ_APP_ID, Constants.QQ_APP_SECRET);

        Config.isNeedAuth=true;
        UMShareAPI.get(this);
        Tools.setContext(instance);

        // From API 24 on, this replaces the VM policy with a builder that has no detections
        // enabled, so any StrictMode VM checks in force before this call stop applying.
        if (Build.VERSION.SDK_INT >= 24) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());

        }
    }
    private void initMap() {
        SDKInitializer.initialize(this);
        SDKInitializer.setCoordType(CoordType.BD09LL);
    }
    /**
     * Walks the running processes and returns the name of the one whose pid matches, or null if
     * none does.
     */
    private String getAppName(int pID) {
        String processName = null;
        ActivityManager am = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
        List l = am.getRunningAppProcesses();
        Iterator i = l.iterator();
        this.getPackageManager();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i.next());
            try {
                if (info.pid == pID) {
                    processName = info.processName;
                    return processName;
                }
            } catch (Exception e) {
            }
        }
        return processName;
    }
    public boolean isLogin() {
        return user != null;
    }

    public static MyApplication getInstance(){
        return instance;
    }




    private void initGalleryFinal() {
        // Teal rgb(0,170,174) colours the title bar, the floating button and selected checks;
        // title text and icons use near-white rgb(247,247,247).
        ThemeConfig theme=new ThemeConfig.Builder()
                .setTitleBarBgColor(Color.rgb(00,170,174))
                .setTitleBarTextColor(Color.rgb(247,247,247))
                .setTitleBarIconColor(Color.rgb(247,247,247))
                .setFabNornalColor(Color.rgb(00,170,174))
                .setFabPressedColor(Color.rgb(00,170,174))
                .setCheckNornalColor(Color.GRAY)
                .setCheckSelectedColor(Color.rgb(00,170,174))

                .build();
        // Every picked image goes through a forced square crop; camera, editing, rotation and
        // preview are all enabled.
        FunctionConfig functionConfig=new FunctionConfig.Builder()
                .setEnableEdit(true)
                .setEnableRotate(true)
                .setEnableCrop(true)
                .setCropSquare(true)
                .setForceCrop(true)
                .setForceCropEdit(true)
                .setEnableCamera(true)
                .setEnablePreview(true)
                .build();
        //配置imageloader
        GlideImageLoader imageloader= new GlideImageLoader();
        CoreConfig coreConfig =  new CoreConfig.Builder(this,imageloader,theme)
                .setNoAnimcation(true)
                .setFunctionConfig(functionConfig)
                .build();
        GalleryFinal.init(coreConfig);
    }


    public static void initImageLoader(Context context) {

        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)

                .build();

        File file = FileUtils.getImageFile();
        // Three threads at one below normal priority (4), with LIFO order so the newest requests
        // load first. The memory cache is capped at an eighth of the maximum heap, for example 32
        // MB on a 256 MB heap. Disk files are named by the MD5 of the URI and the disk cache has
        // no size limit.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration
                .Builder(context)
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 1)   //加载图片是线程的优先级
                .tasksProcessingOrder(QueueProcessingType.LIFO)

                .memoryCache(new UsingFreqLimitedMemoryCache((int) (Runtime.getRuntime().maxMemory() / 8))) //缓存cache的全局配置

                .memoryCacheSizePercentage(13)
                .defaultDisplayImageOptions(defaultOptions)
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())  //用URI的MD5值作为缓存文件名
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .writeDebugLogs()
                .diskCache(new UnlimitedDiskCache(file))
                .build();

        ImageLoader.getInstance().init(config);

    }


    private void initFresco() {
        Fresco.initialize(this);
    }

    public void saveUser(User user) {
        // The in-memory user is updated before it is persisted, so isLogin reflects the change at
        // once.
        this.user = user;
        SpUtil.saveBeanByFastJson(MyApplication.this, "user", user);
    }
}
