// Stand-in for com.gelitenight.waveview:waveview (not on Maven Central): a plain view that keeps the wave's settings
// (the app animates shift, water level and amplitude through their setters) and draws nothing.
package com.gelitenight.waveview.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class WaveView extends View {
    public enum ShapeType { CIRCLE, SQUARE }

    private ShapeType shapeType = ShapeType.CIRCLE;
    private boolean showWave;
    private int borderWidth, borderColor, behindWaveColor, frontWaveColor;
    private float waveShiftRatio, waterLevelRatio, amplitudeRatio;

    public WaveView(Context context) {
        super(context);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShapeType(ShapeType shapeType) {
        this.shapeType = shapeType;
    }

    public void setShowWave(boolean showWave) {
        this.showWave = showWave;
    }

    public void setBorder(int width, int color) {
        borderWidth = width;
        borderColor = color;
    }

    public void setWaveColor(int behindWaveColor, int frontWaveColor) {
        this.behindWaveColor = behindWaveColor;
        this.frontWaveColor = frontWaveColor;
    }

    public void setWaveShiftRatio(float ratio) {
        waveShiftRatio = ratio;
    }

    public void setWaterLevelRatio(float ratio) {
        waterLevelRatio = ratio;
    }

    public void setAmplitudeRatio(float ratio) {
        amplitudeRatio = ratio;
    }
}
