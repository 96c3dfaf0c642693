/*
 * Plays one video full screen. setLayout removes the title bar and sets full screen before a
 * layout id is returned. initView then reads the "extraJson" and "title" intent extras, builds a
 * PlayerView from the URL and title, and starts playback. If either extra is missing, it shows a
 * toast and finishes without creating the player, so onDestroy must null-check playerView.
 */
package com.calvivik.mydy.activities.home;

import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.dou361.ijkplayer.widget.PlayerView;
import com.calvivik.mydy.R;
import com.calvivik.mydy.app.util.AppWindowManager;
import com.calvivik.mydy.base.TSHActivity;
import com.calvivik.mydy.entity.NewsListEntity;

public class TSHIJKPlayerActivity extends TSHActivity{

    PlayerView playerView;
    @Override
    protected int setLayout() {
        // requestWindowFeature only takes effect before a content view is set, so it runs here
        // while the layout id is still being chosen.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        AppWindowManager.fullScreen(this);
        return R.layout.fragment_tab;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        getSupportActionBar().hide();
        setContentView(getLayoutInflater().inflate(R.layout.simple_player_view_player, null));
        TextView stream = (TextView) findViewById(R.id.app_video_stream);
        if (stream != null)
            stream.setVisibility(View.GONE);
        NewsListEntity.Data.ExtraJson extraJson = (NewsListEntity.Data.ExtraJson) getIntent().getSerializableExtra("extraJson");
        String title = getIntent().getStringExtra("title");
        if(extraJson!=null&&title!=null){
             playerView = new PlayerView(this)
                    .setTitle(title)
                    .setScaleType(0)
                    .hideMenu(true)
                    .forbidTouch(false)
                    .setPlaySource(extraJson.getUrl())
                    .startPlay();
        }else{
            Toast.makeText(this,"数据异常",Toast.LENGTH_SHORT).show();
            this.finish();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // the player is never created when the intent data is missing
        if (playerView != null) {
            // Playback is stopped first, then the player's own onDestroy releases it.
            playerView.stopPlay();
            playerView.onDestroy();
        }
    }
}
