/*
 * Shows three tiles that open the airplane, train and bus query activities. A tap plays a scale
 * animation on the tile, then starts the matching activity 300 ms later. One MKClick listener
 * serves all three tiles and tells them apart by view id, and the shared Handler runs each delayed
 * start.
 */
package com.calvivik.mydy.activities.traffic;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.traffic.airplane.DYQueryAirplane;
import com.calvivik.mydy.activities.traffic.bus.DYQueryBus;
import com.calvivik.mydy.activities.traffic.train.DYQueryTrain;

public class MKTraffic extends AppCompatActivity {
    /**
     * Created while the activity is constructed on the main thread, so its delayed posts run on
     * the main looper.
     */
    private final Handler mHandler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mktransaction);
        MKClick click =new MKClick();
        LinearLayout mkTypeAir= findViewById(R.id.mkTypeAir);
        LinearLayout mkTypeTrain= findViewById(R.id.mkTypeTrain);
        LinearLayout mkTypeBus= findViewById(R.id.mkTypeBus);
        mkTypeAir.setOnClickListener(click);
        mkTypeTrain.setOnClickListener(click);
        mkTypeBus.setOnClickListener(click);
        Animation mk_transaction_btn_touch = AnimationUtils.loadAnimation(this, R.anim.mk_transaction_btn_touch);
        Animation mk_transaction_btn_up = AnimationUtils.loadAnimation(this, R.anim.mk_transaction_btn_up);



    }



    /**
     * Loads a new scale animation on every tap, with an accelerate-decelerate interpolator, so
     * taps on different tiles never share one animation object.
     */
    private void tabAnim(View tabView){
        Animation mk_tab_sacle = AnimationUtils.loadAnimation(this, R.anim.mk_tab_sacle);
        mk_tab_sacle.setInterpolator(new AccelerateDecelerateInterpolator());
        tabView.startAnimation(mk_tab_sacle);

    }

    private class MKClick implements  View.OnClickListener{
        @Override
        public void onClick(View view) {
            tabAnim(view);
            // The 300 ms wait lets the scale animation play before the next activity covers this
            // screen; an id other than the three tiles starts nothing.
            mHandler.postDelayed(() -> {
                switch (view.getId()){
                    case R.id.mkTypeAir:
                        startActivity(new Intent(MKTraffic.this,DYQueryAirplane.class));
                        break;
                    case R.id.mkTypeTrain:
                        startActivity(new Intent(MKTraffic.this,DYQueryTrain.class));
                        break;
                    case R.id.mkTypeBus:
                        startActivity(new Intent(MKTraffic.this,DYQueryBus.class));
                        break;
                    default:
                        break;

                }
            },300);


        }
    }
}
