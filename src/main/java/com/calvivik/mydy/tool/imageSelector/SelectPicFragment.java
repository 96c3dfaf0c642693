/*
 * Reusable fragment that shows selected images in a four-column grid with an add cell, and reports
 * the current list to a PicCallBack after each pick or deletion. Its inner adapter is a non-static
 * inner class, so it reads the fragment's context, callback and images list directly. The
 * fragment's images list, the adapter's list and the list passed to the callback are all the same
 * object and end with the placeholder. storeFileToWeb skips that last entry and needs the activity
 * given to a constructor.
 */
package com.calvivik.mydy.tool.imageSelector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calvivik.mydy.R;
import com.calvivik.mydy.tool.imageSelector.selecter.utils.ImageSelector;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SelectPicFragment extends MKFragment {
    private static final String TAG = "SelectPicFragment";
    private static final int REQUEST_CODE = 17;
    /**
     * Replaced by the caller's list in the three-argument constructor, so refresh later appends
     * the placeholder to the caller's own list.
     */
    ArrayList<String> images = new ArrayList<>();
    private RecyclerView rvImage;
    private ImageAdapter mAdapter;
    private final int max = 5;
    private final String addImage = MKConstant.IMG_ADD;
    private Activity activity;
    private PicCallBack callBack;

    /**
     * Leaves activity and callBack null: picks are not reported, and storeFileToWeb cannot show
     * its toasts.
     */
    public SelectPicFragment() {
    }

    public SelectPicFragment(Activity usedActivity, PicCallBack callBack) {
        activity = usedActivity;
        this.callBack = callBack;
    }

    public SelectPicFragment(Activity usedActivity, ArrayList<String> choicePics, PicCallBack callBack) {
        activity = usedActivity;
        this.callBack = callBack;
        this.images = choicePics;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_pic_select;
    }

    @Override
    protected void initView() {
        rvImage = (RecyclerView) bindViewByID(R.id.rv_image);

        rvImage.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // LastClickListener here resolves to the nested interface of this fragment, which is also
        // the type the inner adapter takes.
        mAdapter = new ImageAdapter(getContext(), new LastClickListener() {
            @Override
            public void lastClick() {
                // Starting from the fragment sends the result to this fragment's onActivityResult
                // instead of the host activity's.
                ImageSelector.builder()
                        .useCamera(true)
                        .setSingle(false)
                        .setViewImage(true)
                        .setMaxSelectCount(7)
                        .start(SelectPicFragment.this, REQUEST_CODE);
            }
        });
        rvImage.setAdapter(mAdapter);
        mAdapter.refresh(images);
    }

    @Override
    protected void initData() {


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult  /  " + requestCode);
        if (requestCode == REQUEST_CODE) {
            if (data != null) {
                ArrayList<String> results = data.getStringArrayListExtra("select_result");
                for (int i = 0; i < results.size(); i++) {
                    String newImage = results.get(i);
                    if (!images.contains(newImage)) {
                        images.add(newImage);
                    }

                }

                // Moves the placeholder back to the end, as traced in the activity: [a, P, b]
                // becomes [a, b, P] after refresh.
                images.remove(addImage);
                mAdapter.refresh(images);

                if (callBack != null) {
                    // Runs after refresh, so the reported list still ends with the placeholder
                    // entry.
                    callBack.pickPics(images);
                }

            }
        }

    }


    /**
     * Uploads every entry but the last as a raw body with its name in a header, queuing one call
     * per file.
     */
    public void storeFileToWeb(ArrayList<String> pictures) {
        OkHttpClient okhttp = new OkHttpClient();
        // the last entry is the "add image" placeholder and is skipped
        for (int i = 0; i < pictures.size() - 1; i++) {
            String path = pictures.get(i);
            File file = new File(path);
            // The clock is read on each iteration, so a name joins a time with a 1-based index;
            // for example, 1000 and index 0 give _1000_1.
            long currentTime = System.currentTimeMillis();
            String imgName = "_" + (currentTime) + "_" + (i + 1);

            RequestBody fileUpBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);

            Request.Builder builder = new Request.Builder();
            builder.addHeader(MKConstant.storeFileToWebImgParam, imgName);
            Request requestUp = builder.url("http://203.0.113.10:8080/app/appUploadFile/upFile.do").post(fileUpBody).build();
            Log.e("图片名称", imgName);
            okhttp.newCall(requestUp).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    Log.e("上传", "onFailure: " + e);
                    // Toasts must run on the UI thread, and these callbacks arrive on OkHttp's
                    // threads.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, "失败", Toast.LENGTH_SHORT).show();
                        }
                    });

                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    Log.e("上传", "成功" + response);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, "成功", Toast.LENGTH_SHORT).show();
                        }
                    });

                }
            });

        }

    }


    public interface PicCallBack {
        void pickPics(ArrayList<String> choiceImgs);
    }

    public interface LastClickListener {
        void lastClick();
    }

    /**
     * Same grid logic as the standalone ImageAdapter, plus callback reporting after deletions and
     * a second way to load images.
     */
    public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {
        private final Context mContext;
        private final LayoutInflater mInflater;
        private final LastClickListener clickListener;
        private final String addImage = MKConstant.IMG_ADD;
        private ArrayList<String> mImages;

        public ImageAdapter(Context context, LastClickListener clickListener) {
            mContext = context;
            mInflater = LayoutInflater.from(context);
            this.clickListener = clickListener;
        }

        public ArrayList<String> getImages() {
            return mImages;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.adapter_image, parent, false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            String image = mImages.get(position);


            // Paths containing customfile are handed to Glide as a string, and all others as a
            // local File.
            if (image.contains("customfile")) {
                Glide.with(getContext()).load(image).into(holder.ivImage);
            } else {
                Glide.with(mContext).load(new File(image)).into(holder.ivImage);
            }


            if (position == mImages.size() - 1) {
                holder.deleteImage.setVisibility(View.GONE);
                holder.ivImage.setOnClickListener(view -> {
                    clickListener.lastClick();
                });
            } else {
                holder.deleteImage.setVisibility(View.VISIBLE);
                holder.deleteImage.setOnClickListener(view -> {
                    // notifyDataSetChanged rebinds every cell, so the positions captured by the
                    // other delete listeners are refreshed.
                    mImages.remove(position);
                    notifyDataSetChanged();

                    if (callBack != null) {
                        // images and mImages are the same list, so the callback sees the list with
                        // the deletion, placeholder included.
                        callBack.pickPics(images);
                    }
                });
                holder.ivImage.setOnClickListener(view -> {

                });
            }

        }

        @Override
        public int getItemCount() {
            return mImages == null ? 0 : mImages.size();
        }

        /**
         * Appends to and keeps the caller's list, so refreshing twice without removing the
         * placeholder leaves two add cells.
         */
        public void refresh(ArrayList<String> images) {
            images.add(addImage);
            mImages = images;
            notifyDataSetChanged();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView ivImage, deleteImage;

            public ViewHolder(View itemView) {
                super(itemView);
                ivImage = (ImageView) itemView.findViewById(R.id.iv_image);
                deleteImage = (ImageView) itemView.findViewById((R.id.deleteImage));
            }
        }
    }


}
