/*
 * Loads the picture once into a direct RGBA buffer and builds a fixed grid of W×W points over clip
 * space, two triangles a cell. Each frame it runs a damped wave step over two height arrays and
 * turns the height slopes into shifted texture coordinates. create must run before resize, which
 * uploads pixels of size width by height. resize must run before render, since it binds the
 * texture and enables the client arrays that render's pointers feed.
 */
package com.garlania.shark;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;

/**
 * Draws the wallpaper's picture over the screen on a grid and ripples it where the screen is
 * touched: a wave on the grid's heights bends the picture's coordinates, spreads and dies away.
 */
public class RipplesRender implements ApplicationListener {
	/** Grid cells a side. */
	private static final int N = 32, W = N + 1;
	private final Context context;
	/**
	 * render writes each new step into the older array and then swaps the two, so no array is
	 * allocated per frame; border entries are never written and stay 0.
	 */
	private float[] heights = new float[W * W], previous = new float[W * W];
	private ByteBuffer pixels;
	/** The picture's size; GLES 1.x wants its sides powers of two. */
	private int width, height;
	private FloatBuffer vertices, texCoords;
	private ShortBuffer indices;

	public RipplesRender(Context context) {
		this.context = context;
	}

	public void create() {
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.texture);
		width = bitmap.getWidth();
		height = bitmap.getHeight();
		int[] argb = new int[width * height];
		bitmap.getPixels(argb, 0, width, 0, 0, width, height);
		pixels = ByteBuffer.allocateDirect(argb.length * 4);
		for (int p : argb)
			pixels.put((byte) (p >> 16)).put((byte) (p >> 8)).put((byte) p).put((byte) (p >>> 24));
		pixels.flip();
		vertices = floats();
		texCoords = floats();
		// Each cell has 6 short indices of 2 bytes, hence 12 bytes a cell; W*W = 1089 points fits
		// in a short.
		indices = ByteBuffer.allocateDirect(N * N * 12).order(ByteOrder.nativeOrder()).asShortBuffer();
		for (int k = 0; k < W * W; k++) {
			int i = k % W, j = k / W;
			// Row 0 is the top: i = 0..N maps x to -1..1 and j maps y to 1..-1, so i = 16 gives x
			// = 0.
			vertices.put(2f * i / N - 1).put(1 - 2f * j / N);
			if (i < N && j < N)
				indices.put(new short[] { (short) k, (short) (k + 1), (short) (k + W), (short) (k + 1), (short) (k + W + 1), (short) (k + W) });
		}
		vertices.flip();
		indices.flip();
	}

	private static FloatBuffer floats() {
		// Each of the W*W points holds 2 floats of 4 bytes, hence 8 bytes a point.
		return ByteBuffer.allocateDirect(W * W * 8).order(ByteOrder.nativeOrder()).asFloatBuffer();
	}

	/** Runs after each new GL surface, so the picture is uploaded again when the context was lost. */
	public void resize(int w, int h) {
		GL10 gl = Gdx.gl10;
		gl.glBindTexture(GL10.GL_TEXTURE_2D, 1);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, width, height, 0, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pixels);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	}

	public void render() {
		if (Gdx.input.isTouched()) {
			// The border's heights stay 0, so a touch there starts from the next point in.
			int i = Math.max(1, Gdx.input.getX() * N / Gdx.graphics.getWidth());
			int j = Math.max(1, Gdx.input.getY() * N / Gdx.graphics.getHeight());
			heights[Math.min(j, N - 1) * W + Math.min(i, N - 1)] = 1;
		}
		float[] next = previous;
		for (int j = 1; j < N; j++)
			for (int i = 1; i < N; i++) {
				int k = j * W + i;
				// next still holds the frame before last, so this is half the four neighbours' sum
				// minus that older value. For example, a lone 1 gives each neighbour 0.5 on the
				// next step. The next line keeps 31/32 of it, so the wave dies away.
				float h = (heights[k - 1] + heights[k + 1] + heights[k - W] + heights[k + W]) / 2 - next[k];
				next[k] = h - h / 32;
			}
		previous = heights;
		heights = next;
		// clear resets the position and limit, so all W*W pairs are rewritten each frame.
		texCoords.clear();
		for (int k = 0; k < W * W; k++) {
			int i = k % W, j = k / W;
			boolean inner = i > 0 && i < N && j > 0 && j < N;
			// The height slope across the point shifts u. Border points keep plain i/N and j/N, so
			// the picture's edges stay pinned, and a flat sheet maps the picture 0..1 unchanged.
			texCoords.put((i + (inner ? heights[k - 1] - heights[k + 1] : 0)) / N);
			texCoords.put((j + (inner ? heights[k - W] - heights[k + W] : 0)) / N);
		}
		texCoords.flip();
		GL10 gl = Gdx.gl10;
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertices);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoords);
		// indices.limit() is N*N*6 = 6144, which covers every cell.
		gl.glDrawElements(GL10.GL_TRIANGLES, indices.limit(), GL10.GL_UNSIGNED_SHORT, indices);
	}

	public void pause() {
	}

	public void resume() {
	}

	public void dispose() {
	}
}
