/*
 * Binds each GovAffairAnswer to one list row: the responder's name, time and answer text, up to
 * three answer images, and a circle-cropped avatar. Image slots are filled by position, and a tap
 * on one reports through the optional callback. The callback gets the tapped slot's index and a
 * list of URLs rotated so the tapped image comes first. Because rows are reused, slots a smaller
 * answer leaves empty have their Glide load cleared and their click listener removed.
 */
package com.calvivik.mydy.activities.home.gov;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvivik.mydy.R;
import com.calvivik.mydy.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class GovAnswerAdapter extends BaseQuickAdapter<GovAffairAnswer, BaseViewHolder> {
    /**
     * Optional listener for image taps, set through setCallBack; while it is null, taps on images
     * do nothing.
     */
    private ImageItemClickCallBack callBack;
    public void setCallBack(ImageItemClickCallBack callBack) {
        this.callBack = callBack;
    }
    /**
     * Receives the tapped slot (0 to 2) and the URLs starting with the tapped one, e.g. a tap on
     * the second of three gives index 1 and [second, third, first].
     */
    public interface ImageItemClickCallBack {
        void itemClickCallBack(int index, List<String> imgUrls);
    }

    /**
     * Every row uses the same layout, which must contain name, time, answer, avatar, an image
     * container and three image views.
     */
    public GovAnswerAdapter(List<GovAffairAnswer> data) {
        super(R.layout.adapter_item_gov_affair_answer, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GovAffairAnswer item) {
        helper.setText(R.id.name_view, item.answerPer);
        helper.setText(R.id.time_view, item.feedbackAnsTime);
        helper.setText(R.id.answer_view, item.feedbackAnsContent);
        // Any exception while binding images is only printed, so the avatar below is still loaded.
        try {
            LinearLayout llImgsContainer = helper.getView(R.id.ll_imgs_container);
            // A null or empty image list hides the whole container instead of touching the three
            // slots.
            if (item.getAnsImgs() != null && item.getAnsImgs().size() > 0) {
                llImgsContainer.setVisibility(View.VISIBLE);
                ImageView iv1 = helper.getView(R.id.iv_img_1);
                ImageView iv2 = helper.getView(R.id.iv_img_2);
                ImageView iv3 = helper.getView(R.id.iv_img_3);
                int size = item.getAnsImgs().size();
                switch (size) {
                    // One image: slot 1 is loaded and its URL is captured now, so the click list
                    // is just that URL; slots 2 and 3 lose any image and listener left from a
                    // reused row.
                    case 1: {
                        String temp = item.getAnsImgs().get(0);
                        GlideUtils.loadImage(mContext, temp, iv1);
                        Glide.with(mContext).clear(iv2);
                        Glide.with(mContext).clear(iv3);
                        iv2.setOnClickListener(null);
                        iv3.setOnClickListener(null);
                        iv1.setOnClickListener(v -> {
                            if (callBack != null) {
                                List<String> imgUrlList = new ArrayList<>();
                                imgUrlList.add(temp);
                                callBack.itemClickCallBack(0, imgUrlList);
                            }
                        });
                    }
                    break;
                    // Two images: slot 3 is cleared, and each listener reads the URLs from the
                    // item again when tapped.
                    case 2:
                        GlideUtils.loadImage(mContext, item.getAnsImgs().get(0), iv1);
                        GlideUtils.loadImage(mContext, item.getAnsImgs().get(1), iv2);
                        Glide.with(mContext).clear(iv3);
                        iv3.setOnClickListener(null);
                        iv1.setOnClickListener(v -> {
                            if (callBack != null) {
                                String temp1 = item.getAnsImgs().get(0);
                                String temp2 = item.getAnsImgs().get(1);
                                List<String> imgUrlList = new ArrayList<>();
                                imgUrlList.add(temp1);
                                imgUrlList.add(temp2);
                                callBack.itemClickCallBack(0, imgUrlList);
                            }
                        });
                        // Swaps the order so the tapped second image is first, e.g. [b, a] with
                        // index 1.
                        iv2.setOnClickListener(v -> {
                            if (callBack != null) {
                                List<String> imgUrlList = new ArrayList<>();
                                String temp1 = item.getAnsImgs().get(0);
                                String temp2 = item.getAnsImgs().get(1);
                                imgUrlList.add(temp2);
                                imgUrlList.add(temp1);
                                callBack.itemClickCallBack(1, imgUrlList);
                            }
                        });
                        break;
                    // Three images: the URLs are copied before the listeners are made, so each tap
                    // rotates the same three values.
                    case 3:
                        GlideUtils.loadImage(mContext, item.getAnsImgs().get(0), iv1);
                        GlideUtils.loadImage(mContext, item.getAnsImgs().get(1), iv2);
                        GlideUtils.loadImage(mContext, item.getAnsImgs().get(2), iv3);
                        String temp1 = item.getAnsImgs().get(0);
                        String temp2 = item.getAnsImgs().get(1);
                        String temp3 = item.getAnsImgs().get(2);
                        iv1.setOnClickListener(v -> {
                            if (callBack != null) {
                                List<String> imgUrlList = new ArrayList<>();
                                imgUrlList.add(temp1);
                                imgUrlList.add(temp2);
                                imgUrlList.add(temp3);
                                callBack.itemClickCallBack(0, imgUrlList);
                            }
                        });
                        // Order [2nd, 3rd, 1st] with index 1 keeps the tapped image first and the
                        // rest in their cyclic order.
                        iv2.setOnClickListener(v -> {
                            if (callBack != null) {
                                List<String> imgUrlList = new ArrayList<>();
                                imgUrlList.add(temp2);
                                imgUrlList.add(temp3);
                                imgUrlList.add(temp1);
                                callBack.itemClickCallBack(1, imgUrlList);
                            }
                        });
                        // Order [3rd, 1st, 2nd] with index 2.
                        iv3.setOnClickListener(v -> {
                            if (callBack != null) {
                                List<String> imgUrlList = new ArrayList<>();
                                imgUrlList.add(temp3);
                                imgUrlList.add(temp1);
                                imgUrlList.add(temp2);
                                callBack.itemClickCallBack(2, imgUrlList);
                            }
                        });
                        break;
                }
            } else {
                llImgsContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 头像
        ImageView headerImg = helper.getView(R.id.avatar_view);
        // The avatar loads outside the try block, so it loads even when image binding failed.
        Glide.with(mContext).load(item.answerPerAvatar).apply(RequestOptions.circleCropTransform()).into(headerImg);
    }
}
