/*
 * Drives the wallpaper service under Robolectric: it creates the engine and surface, then swaps in
 * a proxy GL. The proxy records the texture-coordinate buffer at each glDrawElements call. The
 * test then sends touches and calls render directly in place of the GL thread. A touch must change
 * the drawn coordinates within one frame. After release, 3000 frames must bring them back exactly
 * to the still picture.
 */
package com.garlania.shark;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import java.nio.FloatBuffer;
import java.util.Arrays;

import javax.microedition.khronos.opengles.GL10;

import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGL10;
import com.badlogic.gdx.utils.GdxNativesLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperTest.PlainEngine.class)
public class WallpaperTest {
	/** Plays the system's engine wrapper, which Robolectric can't build on SDK 35: no preview. */
	@Implements(WallpaperService.Engine.class)
	public static class PlainEngine {
		@Implementation
		protected boolean isPreview() {
			return false;
		}
	}

	private FloatBuffer texCoords;
	private float[] drawn;

	@Test
	public void touchesRippleThePictureAndDieAway() {
		// No native libgdx libraries are loaded on the test JVM.
		GdxNativesLoader.disableNativesLoading = true;
		MyLiveWallpaperService service = Robolectric.setupService(MyLiveWallpaperService.class);
		WallpaperService.Engine engine = service.onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		engine.onSurfaceCreated(engine.getSurfaceHolder());
		assertTrue(service.getApplication() instanceof AppInit);
		assertSame(service, MyLiveWallpaperService.instance);
		// Plays the GL thread with a stand-in GL that keeps the picture's coordinates at each drawing.
		GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, (proxy, method, args) -> {
			if (method.getName().equals("glTexCoordPointer"))
				texCoords = (FloatBuffer) args[3];
			if (method.getName().equals("glDrawElements"))
				texCoords.duplicate().get(drawn = new float[texCoords.limit()]);
			return null;
		});
		Gdx.gl10 = new AndroidGL10(gl);
		((GLSurfaceView.Renderer) Gdx.graphics).onSurfaceChanged(gl, 320, 480);
		float[] still = draw(1);
		// The centre, and the bottom-left corner, where x = 0 is raised to i = 1 and y = 480 gives
		// j = 32, capped to 31.
		for (int[] at : new int[][] { { 160, 240 }, { 0, 480 } }) {
			engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
			assertFalse(Arrays.equals(still, draw(1)));
			engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, at[0], at[1], 0));
			// A delta of 0 demands that the wave has decayed to exactly the still coordinates.
			assertArrayEquals(still, draw(3000), 0);
		}
	}

	/**
	 * Returns the coordinates from the last draw call, which is null if nothing has drawn yet.
	 */
	private float[] draw(int frames) {
		for (int i = 0; i < frames; i++)
			Gdx.app.getApplicationListener().render();
		return drawn;
	}
}
