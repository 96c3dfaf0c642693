/*
 * A Y-axis flip animation that turns a view through 180 degrees about its own centre. It runs over
 * 600 ms at a decelerating pace and uses a Camera to build the 3D rotation into each frame's
 * matrix.
 */
package com.calvivik.mydy.uilib;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

public class RotateAnimation extends Animation {
    int centerX;
    int centerY;
    Camera camera = new Camera();

    public RotateAnimation() {
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // Integer halves, so a 201 px wide view gives centerX 100.
        centerX = width / 2;
        centerY = height / 2;
        setDuration(600);
        setInterpolator(new DecelerateInterpolator());
    }


    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t)    {
        final Matrix matrix = t.getMatrix();
        // save and restore bracket each frame so that rotations never add up across frames.
        camera.save();
        //翻转180度,转到1/2时已经翻转90度了
        camera.rotateY(180F * interpolatedTime);
        camera.getMatrix(matrix);
        //以组件中心轴翻转
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
        camera.restore();
    }
}
