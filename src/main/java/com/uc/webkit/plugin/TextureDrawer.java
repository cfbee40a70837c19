/*
 * Each drawer keeps its own shader program, attribute handles and quad buffer. draw builds the
 * program when it is missing, draws the fixed quad with the given matrix, and then resets
 * attribute and texture state. drawTexture asks the plugin view for a texture's matrix and then
 * calls draw. SurfaceTextureLayer instead passes its own matrix straight to draw.
 */
package com.uc.webkit.plugin;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws an external (SurfaceTexture) texture over the whole viewport with its transform matrix,
 * blended over what is already drawn. Runs on the render thread; the shader program is built on
 * first use in the current GL context.
 */
final class TextureDrawer
{
    /**
     * The texture matrix transforms each corner's coordinates, so the frame's crop and flip apply.
     */
    private static final String VERTEX_SHADER =
            "attribute vec4 aPosition;\n"
            + "attribute vec4 aTexCoord;\n"
            + "uniform mat4 uTexMatrix;\n"
            + "varying vec2 vTexCoord;\n"
            + "void main() {\n"
            + "  gl_Position = aPosition;\n"
            + "  vTexCoord = (uTexMatrix * aTexCoord).xy;\n"
            + "}\n";
    /**
     * External OES textures need their own sampler type and extension, and the #extension line
     * must come before any other statement.
     */
    private static final String FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\n"
            + "uniform samplerExternalOES sTexture;\n"
            + "varying vec2 vTexCoord;\n"
            + "void main() {\n"
            + "  gl_FragColor = texture2D(sTexture, vTexCoord);\n"
            + "}\n";
    /** A triangle strip over the viewport: x, y, then s, t. */
    private static final float[] QUAD = {
            -1f, -1f, 0f, 0f,
            1f, -1f, 1f, 0f,
            -1f, 1f, 0f, 1f,
            1f, 1f, 1f, 1f,
    };

    private final PluginSurfaceView view;
    private final FloatBuffer quad;
    /**
     * 0 means not built yet, or the last build failed.
     */
    private int program;
    private int positionHandle;
    private int texCoordHandle;
    private int matrixHandle;

    TextureDrawer(PluginSurfaceView view)
    {
        this.view = view;
        // Direct and in native order, as GL vertex pointers need; 16 floats take 64 bytes.
        this.quad = ByteBuffer.allocateDirect(QUAD.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        this.quad.put(QUAD).position(0);
    }

    /** For layers that know their own transform (SurfaceTextureLayer). */
    TextureDrawer()
    {
        this(null);
    }

    /** Draws a texture of the plugin view, taking its newest frame and transform from the core. */
    final void drawTexture(int textureId)
    {
        float[] matrix = view.getTransformMatrix(textureId);
        // A null matrix means the view has none for that texture, and nothing is drawn.
        if (matrix != null) {
            draw(textureId, matrix);
        }
    }

    final void draw(int textureId, float[] matrix)
    {
        // glIsProgram is false for a name that is not a program in the current context, as after a
        // new context is made, so the program is built again.
        if (program == 0 || !GLES20.glIsProgram(program)) {
            program = buildProgram();
            if (program == 0) {
                // On a failed build nothing is drawn, and the next call tries again.
                return;
            }
            positionHandle = GLES20.glGetAttribLocation(program, "aPosition");
            texCoordHandle = GLES20.glGetAttribLocation(program, "aTexCoord");
            matrixHandle = GLES20.glGetUniformLocation(program, "uTexMatrix");
        }
        GLES20.glUseProgram(program);
        GLES20.glEnable(GLES20.GL_BLEND);
        // Premultiplied-alpha blending: a pixel of alpha 0.25 keeps 0.75 of what is below and adds
        // its own colour.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        // The sampler uniform is never set, so it reads unit 0, its default.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GLES20.glUniformMatrix4fv(matrixHandle, 1, false, matrix, 0);
        quad.position(0);
        // A stride of 16 bytes is one vertex of four floats; the buffer's position is the start
        // offset, 0 for x, y.
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 16, quad);
        GLES20.glEnableVertexAttribArray(positionHandle);
        // Two floats in, where s, t begin.
        quad.position(2);
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 16, quad);
        GLES20.glEnableVertexAttribArray(texCoordHandle);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // Disabling and unbinding keep this draw's state from reaching other GL code on the
        // thread.
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(texCoordHandle);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
    }

    private static int buildProgram()
    {
        int vertex = compile(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER);
        int fragment = compile(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER);
        if (vertex == 0 || fragment == 0) {
            return 0;
        }
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
        int[] linked = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linked, 0);
        // A failed link deletes the program and returns 0, which draw treats as having no program.
        if (linked[0] == 0) {
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }

    private static int compile(int type, String source)
    {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        // A failed compile deletes the shader and returns 0; a 0 from either shader stops
        // buildProgram.
        if (compiled[0] == 0) {
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }
}
