package unnamed;

import android.opengl.GLSurfaceView;

import java.util.concurrent.atomic.AtomicReference;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for ExoPlayer's VideoDecoderGLSurfaceView.Renderer: each draw takes the pending frame
 * as the one shown (no GL drawing; frames carry no pixels here).
 */
public final class VideoFrameRenderer implements GLSurfaceView.Renderer {
    public final GLSurfaceView surfaceView;
    public final AtomicReference<VideoOutputBuffer> pendingBuffer = new AtomicReference<>();
    public VideoOutputBuffer shownBuffer;

    public VideoFrameRenderer(GLSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        VideoOutputBuffer buffer = pendingBuffer.getAndSet(null);
        if (buffer != null) {
            // The frame it replaces is not released; ExoPlayer releases the previous buffer and
            // draws the new one.
            shownBuffer = buffer;
        }
    }
}
