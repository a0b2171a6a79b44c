/*
 * Rotates a view about its Y axis around a given centre, interpolating the angle from the start to
 * the end degrees on each frame.
 */
package com.melverio.jx.view;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 绕 Y 轴的 3D 翻转动画(depthZ、axis、reverse 只为调用方的签名保留)。
 */
public class Rotate3dAnimation extends Animation {
    public static final int ROTATE_Y_AXIS = 1;

    private final float fromDegrees, toDegrees, centerX, centerY;
    private Camera camera;

    public Rotate3dAnimation(float fromDegrees, float toDegrees, float centerX, float centerY,
                             float depthZ, int axis, boolean reverse) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The animation framework calls initialize before the first applyTransformation, which
        // relies on this camera.
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        Matrix matrix = t.getMatrix();
        // save and restore leave the camera unrotated, so each frame starts from scratch.
        camera.save();
        // Example: from 0 to 90 at interpolatedTime 0.5 gives 45 degrees.
        camera.rotateY(fromDegrees + (toDegrees - fromDegrees) * interpolatedTime);
        camera.getMatrix(matrix);
        camera.restore();
        // Moving the centre to the origin before the camera matrix and back afterwards makes the
        // rotation pivot on (centerX, centerY) rather than the top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
