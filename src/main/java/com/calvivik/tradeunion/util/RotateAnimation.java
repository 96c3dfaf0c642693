/*
 * Turns a view about its vertical axis through up to 180 degrees over 600 ms, slowing down as it
 * goes.
 */
package com.calvivik.tradeunion.util;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

public class RotateAnimation extends Animation {

    int centerX;
    int centerY;
    Camera camera =new Camera();

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);

        // The centre is taken from the view's own size when the animation is initialised.
        centerX =width/2;
        centerY =height/2;

        setDuration(600);
        setInterpolator(new DecelerateInterpolator()); //减速效果
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {

        Matrix matrix =t.getMatrix();
        camera.save();
        //绕Y轴旋转，最多180度，以视图中心为旋转中心
        camera.rotateY(interpolatedTime *180);
        camera.getMatrix(matrix);
        // Moving the origin to the centre before the camera rotation and back afterwards makes the
        // view turn about its middle rather than its left edge.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
        camera.restore();
    }

    




}
