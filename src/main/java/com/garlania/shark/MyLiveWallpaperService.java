/*
 * Runs a libGDX live wallpaper. When the application is created, the service stores the default
 * display and itself in static fields. It then starts the engine with a config that turns off GL20
 * and with a listener that extends RipplesRender. The nested listener receives wallpaper offset
 * and preview-state callbacks but ignores both.
 */
package com.garlania.shark;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;
import com.badlogic.gdx.backends.android.AndroidWallpaperListener;

public class MyLiveWallpaperService extends AndroidLiveWallpaperService {
        /**
         * Set only in onCreateApplication, so this and display stay null until that runs.
         */
        public static MyLiveWallpaperService instance = null;
        public static final String SHARED_PREFS_NAME = "rwallpaper_settings";
        public static Display display = null;

        
    	@Override
        public void onCreateApplication() {
    		super.onCreateApplication();
    		// Fetched before initialize, so the display is already set when engine startup begins.
    		display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
    				.getDefaultDisplay();

    		instance = this;
            AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
            // With false, the libGDX backend uses OpenGL ES 1.x rather than 2.0.
            config.useGL20 = false;
                
            ApplicationListener listener = new MyLiveWallpaperListener(getApplicationContext());
                
            // Starts the engine with this listener and config; both must be fully built before
            // this call.
            initialize(listener, config);
        }
    	
    	
    	
    	@Override
    	public void onDestroy()
    	{
    		super.onDestroy();    		
    	}
        
        
    public static class MyLiveWallpaperListener extends RipplesRender
                    implements AndroidWallpaperListener {

            public MyLiveWallpaperListener(Context context) {
                    super(context);
            }
            
            /**
             * Left empty, so scrolling between home screens does not move the rendered scene.
             */
            public void offsetChange(float xOffset, float yOffset,
                            float xOffsetStep, float yOffsetStep, int xPixelOffset,
                            int yPixelOffset) {
            }

            public void previewStateChange(boolean isPreview) {
            }

    }

}
