/*
 * Plays view animations from the app's anim resources. The round animations start a second
 * resource when the first ends, a button press opens an activity after a short delay, and the
 * press and release animations keep their end state.
 */
package com.calvivik.tradeunion.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;

import com.calvivik.tradeunion.R;

public class TSHAnim {


	/**
	 * Plays mkin_index_action with overshoot and, when it ends, mkin_index_action_s with overshoot
	 * as well.
	 */
	public static void roundAction(Context context, View i){
		final Animation am = AnimationUtils.loadAnimation(context, R.anim.mkin_index_action);
		am.setInterpolator(new OvershootInterpolator());

		i.startAnimation(am);
		am.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {

			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				Animation am2 = AnimationUtils.loadAnimation(context, R.anim.mkin_index_action_s);
				am2.setInterpolator(new OvershootInterpolator());
				i.startAnimation(am2);
			}
		});
	}
	/**
	 * Same two-stage sequence as roundAction, but with an accelerating interpolator on both
	 * stages.
	 */
	public static void roundAction2(Context context, View i){
		final Animation am = AnimationUtils.loadAnimation(context, R.anim.mkin_index_action);
		am.setInterpolator(new AccelerateInterpolator());

		i.startAnimation(am);
		am.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {

			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				Animation am2 = AnimationUtils.loadAnimation(context, R.anim.mkin_index_action_s);
				am2.setInterpolator(new AccelerateInterpolator());
				i.startAnimation(am2);

			}
		});
	}



	/**
	 * Posts the start of target on the handler 50 ms later and plays mkin_bus_button right away,
	 * so the press animation begins before the new activity opens.
	 */
	public static void busButtonAnim(final Activity context, View v, final Class target, Handler handler){

		handler.postDelayed(new Runnable() {
			public void run() {
				context.startActivity(new Intent(context , target));

			}
		}, 50);
		Animation am = AnimationUtils.loadAnimation(context, R.anim.mkin_bus_button);
		am.setInterpolator(new OvershootInterpolator());
		v.startAnimation(am);
	}

	public static void buttonAnimDown(Activity context, View v){
		Animation am = AnimationUtils.loadAnimation(context, R.anim.mkin_bus_button);
		am.setInterpolator(new AccelerateDecelerateInterpolator());
		// setFillAfter keeps the pressed end state once the animation finishes, so the view stays
		// down until buttonAnimUp plays mkin_bus_button_up.
		am.setFillAfter(true);
		v.startAnimation(am);


	}
	public static void buttonAnimUp(Activity context, View v){
		Animation am = AnimationUtils.loadAnimation(context, R.anim.mkin_bus_button_up);
		am.setInterpolator(new AccelerateDecelerateInterpolator());
		am.setFillAfter(true);
		v.startAnimation(am);


	}






}
