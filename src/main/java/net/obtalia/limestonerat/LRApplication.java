package net.obtalia.limestonerat;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import net.obtalia.limestonerat.utility.PushRechecker;

/**
 * The start: readies the image loader for the first row that shows an image, and confirms the
 * push token once per install.
 */
public class LRApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

        new PushRechecker(this).runRecheck();
    }
}
