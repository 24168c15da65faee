/*
 * Frames arrive on the caller's thread through updateFrame, which copies them into buffers the
 * renderer owns and requests a render; the GL thread then uploads those buffers as textures in
 * onDrawFrame and draws a full-view quad. Both sides lock on the renderer, so a frame is never
 * uploaded half-copied and a size change replaces all three buffers together. onSurfaceCreated
 * builds the program and textures before any draw; until the first frame, only a black clear is
 * drawn.
 */
package com.welbefen.ffmpeg;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the decoder's I420 frames in a GLSurfaceView with OpenGL ES 2.0: the Y, U and V planes are
 * uploaded as three luminance textures and a fragment shader turns them into RGB.
 */
public class FrameRenderer implements GLSurfaceView.Renderer {

	private static final String VERTEX_SHADER = "attribute vec4 aPosition;\n"
			+ "attribute vec2 aTexCoord;\n"
			+ "varying vec2 vTexCoord;\n"
			+ "void main() { gl_Position = aPosition; vTexCoord = aTexCoord; }\n";
	/**
	 * Texture samples run 0 to 1, so U and V are centered by subtracting 0.5; the coefficients are
	 * the full-range BT.601 conversion, e.g. y 0.5 with u and v 0.5 gives grey (0.5, 0.5, 0.5).
	 */
	private static final String FRAGMENT_SHADER = "precision mediump float;\n"
			+ "varying vec2 vTexCoord;\n"
			+ "uniform sampler2D texY;\n"
			+ "uniform sampler2D texU;\n"
			+ "uniform sampler2D texV;\n"
			+ "void main() {\n"
			+ "  float y = texture2D(texY, vTexCoord).r;\n"
			+ "  float u = texture2D(texU, vTexCoord).r - 0.5;\n"
			+ "  float v = texture2D(texV, vTexCoord).r - 0.5;\n"
			+ "  gl_FragColor = vec4(y + 1.402 * v, y - 0.344 * u - 0.714 * v, y + 1.772 * u, 1.0);\n"
			+ "}\n";
	/**
	 * Plane i is bound to texture unit i and its sampler set to i in onDrawFrame, so this order
	 * must match planes and textures.
	 */
	private static final String[] SAMPLERS = {"texY", "texU", "texV"};

	private final GLSurfaceView view;
	private final int viewWidth, viewHeight;
	private final FloatBuffer positions = floats(-1, -1, 1, -1, -1, 1, 1, 1);
	/**
	 * Texture v runs opposite to clip y, so the first row of each plane, at v 0, is drawn at the
	 * top of the view.
	 */
	private final FloatBuffer texCoords = floats(0, 1, 1, 1, 0, 0, 1, 0);
	private final int[] textures = new int[3];
	private int program;

	/** The planes of the latest frame, tightly packed; null until the video size is known. */
	private ByteBuffer[] planes;
	private int videoWidth, videoHeight;

	public FrameRenderer(Context context, GLSurfaceView view, int viewWidth, int viewHeight) {
		this.view = view;
		this.viewWidth = viewWidth;
		// The view size only sets the first viewport; onSurfaceChanged replaces it with the
		// surface's real size.
		this.viewHeight = viewHeight;
	}

	/** Sets the picture size of the stream, e.g. 352x288; the frame buffers are made for it. */
	public synchronized void setVideoSize(int width, int height) {
		videoWidth = width;
		videoHeight = height;
		// Chroma planes are half width and half height, a quarter of the luma: 352x288 gives
		// 101376 bytes for Y and 25344 each for U and V.
		planes = new ByteBuffer[] {ByteBuffer.allocateDirect(width * height),
				ByteBuffer.allocateDirect(width * height / 4), ByteBuffer.allocateDirect(width * height / 4)};
	}

	/**
	 * Copies a decoded frame, since the decoder writes the next one into the same buffers, and asks
	 * the view to draw it.
	 */
	public void updateFrame(ByteBuffer y, ByteBuffer u, ByteBuffer v, int width, int height) {
		synchronized (this) {
			// The first frame or a size change reallocates the planes before copying; setVideoSize
			// takes the same monitor again, which Java's reentrant locks allow.
			if (planes == null || width != videoWidth || height != videoHeight) {
				setVideoSize(width, height);
			}
			copy(y, planes[0]);
			copy(u, planes[1]);
			copy(v, planes[2]);
		}
		view.requestRender();
	}

	private static void copy(ByteBuffer from, ByteBuffer to) {
		// The duplicate has its own position and limit, so the decoder's buffer is not moved;
		// clear makes the copy start at index 0.
		ByteBuffer source = from.duplicate();
		source.clear();
		// At most the destination's capacity is copied, so a larger source is cut off instead of
		// overflowing the put.
		source.limit(Math.min(source.capacity(), to.capacity()));
		to.clear();
		to.put(source);
		// flip leaves position 0 and the limit at the bytes written, where glTexImage2D starts
		// reading.
		to.flip();
	}

	@Override
	public void onSurfaceCreated(GL10 unused, EGLConfig config) {
		program = GLES20.glCreateProgram();
		GLES20.glAttachShader(program, shader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
		GLES20.glAttachShader(program, shader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
		GLES20.glLinkProgram(program);
		GLES20.glGenTextures(3, textures, 0);
		for (int texture : textures) {
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
		}
		// One-byte pixels give rows of any width, so alignment 1 stops GL from expecting rows
		// padded to 4 bytes; a 90-pixel row would otherwise be read wrongly.
		GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
		GLES20.glViewport(0, 0, viewWidth, viewHeight);
	}

	@Override
	public void onSurfaceChanged(GL10 unused, int width, int height) {
		GLES20.glViewport(0, 0, width, height);
	}

	@Override
	public void onDrawFrame(GL10 unused) {
		GLES20.glClearColor(0, 0, 0, 1);
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
		synchronized (this) {
			if (planes == null) {
				return;
			}
			GLES20.glUseProgram(program);
			for (int i = 0; i < 3; i++) {
				// Chroma planes are uploaded at half size, e.g. 176x144 for a 352x288 stream.
				int w = i == 0 ? videoWidth : videoWidth / 2;
				int h = i == 0 ? videoHeight : videoHeight / 2;
				GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
				GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
				// The full plane is uploaded on every draw, redefining the texture storage each
				// time.
				GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, w, h, 0,
						GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, planes[i]);
				GLES20.glUniform1i(GLES20.glGetUniformLocation(program, SAMPLERS[i]), i);
			}
		}
		int position = GLES20.glGetAttribLocation(program, "aPosition");
		int texCoord = GLES20.glGetAttribLocation(program, "aTexCoord");
		GLES20.glEnableVertexAttribArray(position);
		GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, positions);
		GLES20.glEnableVertexAttribArray(texCoord);
		GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 0, texCoords);
		GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
	}

	private static int shader(int type, String source) {
		int shader = GLES20.glCreateShader(type);
		GLES20.glShaderSource(shader, source);
		GLES20.glCompileShader(shader);
		return shader;
	}

	private static FloatBuffer floats(float... values) {
		FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		buffer.put(values).position(0);
		return buffer;
	}
}
