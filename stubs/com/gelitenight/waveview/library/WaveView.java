// Stand-in for the WaveView library (outside code): a sine wave filled to the water level inside a circle or square.
package com.gelitenight.waveview.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import app.shape.Shape;

public class WaveView extends View {
    private static final float BASE_AMPLITUDE = 0.05f;

    /** Colour of the wave behind. */
    public int behindWaveColor = 0x28FFFFFF;
    /** Colour of the wave in front. */
    public int frontWaveColor = 0x3CFFFFFF;
    /** The cached wave shader: one wave period at half height; null means rebuild. */
    public BitmapShader waveShader;

    private float waterLevelRatio = 0.5f;
    private float amplitudeRatio = BASE_AMPLITUDE;
    private float waveShiftRatio;
    private boolean showWave;
    private Shape shape = Shape.CIRCLE;
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(0);
    }

    /** Draws both waves (one period wide, level at half height) into a bitmap used as a shader. */
    public void createShader() {
        int w = getWidth();
        int h = getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(2);
        float level = h / 2f;
        float amplitude = h * BASE_AMPLITUDE;
        double step = 2 * Math.PI / w;
        float[] front = new float[w];
        for (int x = 0; x < w; x++) {
            front[x] = (float) (level + amplitude * Math.sin(x * step));
        }
        // The behind wave is the same curve a quarter period further on.
        paint.setColor(behindWaveColor);
        for (int x = 0; x < w; x++) {
            canvas.drawLine(x, front[(x + w / 4) % w], x, h, paint);
        }
        paint.setColor(frontWaveColor);
        for (int x = 0; x < w; x++) {
            canvas.drawLine(x, front[x], x, h, paint);
        }
        waveShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
        wavePaint.setShader(waveShader);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        waveShader = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        float border = borderPaint.getStrokeWidth();
        if (showWave) {
            if (waveShader == null) {
                createShader();
            }
            if (waveShader != null) {
                // Stretch the wave height for the amplitude, then move it sideways and to the level.
                matrix.setScale(1f, amplitudeRatio / BASE_AMPLITUDE, 0, h / 2f);
                matrix.postTranslate(waveShiftRatio * w, (0.5f - waterLevelRatio) * h);
                waveShader.setLocalMatrix(matrix);
                if (shape == Shape.CIRCLE) {
                    canvas.drawCircle(w / 2f, h / 2f, Math.min(w, h) / 2f - border, wavePaint);
                } else {
                    canvas.drawRect(border, border, w - border, h - border, wavePaint);
                }
            }
        }
        if (border > 0) {
            if (shape == Shape.CIRCLE) {
                canvas.drawCircle(w / 2f, h / 2f, (Math.min(w, h) - border) / 2f, borderPaint);
            } else {
                canvas.drawRect(border / 2f, border / 2f, w - border / 2f, h - border / 2f, borderPaint);
            }
        }
    }

    /** Sets the border's width (px) and colour. */
    public void setBorder(int borderWidth, int borderColor) {
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColor);
        invalidate();
    }

    public void setShapeType(Shape shape) {
        this.shape = shape;
        invalidate();
    }

    public void setShowWave(boolean showWave) {
        this.showWave = showWave;
        invalidate();
    }

    public float getWaterLevelRatio() { return waterLevelRatio; }

    public void setWaterLevelRatio(float ratio) {
        waterLevelRatio = ratio;
        invalidate();
    }

    public void setWaveShiftRatio(float ratio) {
        waveShiftRatio = ratio;
        invalidate();
    }

    public void setAmplitudeRatio(float ratio) {
        amplitudeRatio = ratio;
        invalidate();
    }
}
