/*
 * Screen that lets the user pick images, shows them in a five-column grid and uploads newly added
 * files. Every picker launch shares REQUEST_CODE, so onActivityResult merges results the same way
 * whichever button started it. The images list is shared with the adapter, which keeps the
 * add-image placeholder at its end. storeFileToWeb therefore always ignores the last entry, which
 * is why onActivityResult appends a placeholder to its list of new files before passing it on.
 */
package com.calvivik.mydy.tool.imageSelector;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.tool.imageSelector.selecter.utils.ImageSelector;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SelectPicActivity extends AppCompatActivity implements View.OnClickListener{
    private static final int REQUEST_CODE = 17;
    /**
     * The same object as the adapter's list after refresh, so deletions made in the grid change
     * this list too.
     */
    ArrayList<String> images = new ArrayList<>();
    private RecyclerView rvImage;
    private ImageAdapter mAdapter;
    /**
     * Selection cap passed by the btn_limit button.
     */
    private final int max=5;
    private final String addImage=MKConstant.IMG_ADD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_pic);
        rvImage = (RecyclerView) findViewById(R.id.rv_image);

        rvImage.setLayoutManager(new GridLayoutManager(this, 5));
        mAdapter = new ImageAdapter(this, new ImageAdapter.LastClickListener() {
            @Override
            public void lastClick() {
                // The add cell opens a multi-select picker limited to one image per launch.
                ImageSelector.builder()
                        .useCamera(true)
                        .setSingle(false)
                        .setViewImage(true)
                        .setMaxSelectCount(1)
                        .start(SelectPicActivity.this, REQUEST_CODE);
            }
        });
        rvImage.setAdapter(mAdapter);
        // After this, images holds only the placeholder, so the storeFileToWeb call below loops
        // zero times.
        mAdapter.refresh(images);

        findViewById(R.id.btn_single).setOnClickListener(this);
        findViewById(R.id.btn_limit).setOnClickListener(this);
        findViewById(R.id.btn_unlimited).setOnClickListener(this);
        findViewById(R.id.btn_clip).setOnClickListener(this);

        storeFileToWeb(images);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked; any returned Intent with results is merged.
        if (requestCode == REQUEST_CODE) {
            if (data != null) {
                ArrayList<String> results = data.getStringArrayListExtra("select_result");
                ArrayList<String> added = new ArrayList<>();

                // Skips paths already shown, so picking the same image again neither duplicates
                // the cell nor uploads it twice.
                for (int i=0;i<results.size();i++){
                    String newImage=results.get(i);
                    if (!images.contains(newImage)){
                        images.add(newImage);
                        added.add(newImage);
                    }

                }

                // remove(Object) drops the first placeholder, which sits before the new paths.
                // Example: [a, P] plus results [a, b] gives [a, P, b], then [a, b], and refresh
                // makes it [a, b, P].
                images.remove(addImage);
                mAdapter.refresh(images);


                // Gives added the trailing entry that storeFileToWeb skips, so with added = [b, P]
                // only b is uploaded.
                added.add(addImage);
                storeFileToWeb(added);
            }
        }

    }


    @Override
    public void onClick(View view) {
        // Every option opens the same picker with the same request code; they differ only in
        // single mode, count limit (5 or 0) and cropping.
        switch (view.getId()) {
            case R.id.btn_single:
                ImageSelector.builder()
                        .useCamera(true)
                        .setSingle(true)
                        .setViewImage(true)
                        .start(this, REQUEST_CODE);
                break;
            case R.id.btn_limit:
                ImageSelector.builder()
                        .useCamera(true)
                        .setSingle(false)
                        .setViewImage(true)
                        .setMaxSelectCount(max)
                        .start(this, REQUEST_CODE);
                break;
            case R.id.btn_unlimited:
                ImageSelector.builder()
                        .useCamera(true)
                        .setSingle(false)
                        .setViewImage(true)
                        .setMaxSelectCount(0)
                        .start(this, REQUEST_CODE);
                break;
            case R.id.btn_clip:
                ImageSelector.builder()
                        .useCamera(true)
                        .setCrop(true)
                        .setSingle(true)
                        .setViewImage(true)
                        .start(this, REQUEST_CODE);
                break;
        }
    }

    /**
     * Sends one file as a multipart form: a file part named fileSource with a fixed file name,
     * plus a serialNum field.
     */
    private void upLoadImg(String path){
        OkHttpClient okhttp=new OkHttpClient();

        File file = new File(path);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("fileSource","add_img.png" , RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .addFormDataPart("serialNum", "9001").build();

        Request requestUp = new Request.Builder().url("http://203.0.113.10:8080/app/appUploadFile/upFile.do")
                .post(body).build();
        //插入异步网络请求
        okhttp.newCall(requestUp).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.e("上传","onFailure: "+e);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(SelectPicActivity.this, "失败", Toast.LENGTH_SHORT).show();
                    }
                });

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                Log.e("上传","成功"+response);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(SelectPicActivity.this, "成功", Toast.LENGTH_SHORT).show();
                    }
                });

            }
        });
    }
    /**
     * Uploads each file as a raw request body, one asynchronous call per file, with its name sent
     * in a header.
     */
    private void storeFileToWeb(ArrayList<String> pictures){
        long startTime=System.currentTimeMillis();

        OkHttpClient okhttp=new OkHttpClient();
        // the last entry is the "add image" placeholder and is skipped
        for(int i=0;i<pictures.size()-1;i++){
            String path = pictures.get(i);
            File file=new File(path);
            // String concatenation gives "s1_u2_" plus a time. With startTime 1000, entries 0 and
            // 1 are named s1_u2_1000 and s1_u2_1001; the clock is read once, so names within a
            // batch differ by index.
            String imgName = "s"+1+"_u"+2+"_"+(startTime+i);

            RequestBody fileUpBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);

            Request.Builder builder = new Request.Builder();
            builder.addHeader(MKConstant.storeFileToWebImgParam,imgName);
            Request requestUp=builder.url("http://203.0.113.10:8080/app/appUploadFile/upFile.do").post(fileUpBody).build();
            Log.e("图片名称",imgName);
            // The calls are queued together without waiting, so their completion order and toasts
            // are not tied to list order.
            okhttp.newCall(requestUp).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    Log.e("上传","onFailure: "+e);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(SelectPicActivity.this, "失败", Toast.LENGTH_SHORT).show();
                        }
                    });

                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    Log.e("上传","成功"+response);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(SelectPicActivity.this, "成功", Toast.LENGTH_SHORT).show();
                        }
                    });

                }
            });

        }

    }
}
