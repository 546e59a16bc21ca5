package unnamed;

import android.content.Context;
import android.opengl.GLSurfaceView;

/**
 * GLView for rendering video in a Surface.
 */
public final class VideoSurfaceView extends GLSurfaceView implements VideoOutputRenderer {

	public static final int NO_FLAGS;

	static {
		NO_FLAGS = 0;
	}

	public final VideoFrameRenderer renderer;

	public VideoSurfaceView(Context context) {
		super(context, null);
		renderer = new VideoFrameRenderer(this);
		setPreserveEGLContextOnPause(true);
		// GLSurfaceView requires the client version to be set before setRenderer.
		setEGLContextClientVersion(2);
		setRenderer(renderer);
		// Frames are drawn only after requestRender.
		setRenderMode(RENDERMODE_WHEN_DIRTY);
	}

	@Deprecated
	public VideoOutputRenderer getVideoDecoderOutputBufferRenderer() {
		return this;
	}

	public void setOutputBuffer(VideoOutputBuffer outputBuffer) {
		// A render is requested only when no buffer was pending. Replacing an undrawn buffer goes
		// to bufferReplaced instead, and the replaced buffer goes back to the decoder.
		VideoOutputBuffer replaced = renderer.pendingBuffer.getAndSet(outputBuffer);
		if (replaced == null) {
			renderer.surfaceView.requestRender();

		} else {
			RenderChecks.bufferReplaced();
			replaced.release();
		}

	}

}
