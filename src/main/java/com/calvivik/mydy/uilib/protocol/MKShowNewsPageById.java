/*
 * Opens an article through the video-detail page by copying the article extra before that page
 * reads its intent.
 */
package com.calvivik.mydy.uilib.protocol;

import android.os.Bundle;

/**
 * Article detail by article (CommonPageFactory.loadNewsByArticleH5): the same page as the video
 * detail, which picks the article, video or picture-set address by the article type. The article
 * arrives as "tshArticle" and is handed on under the key that page reads.
 */
public class MKShowNewsPageById extends MKShowVideoPageById {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before super.onCreate, which reads tshVideo; a missing article puts null there.
        getIntent().putExtra("tshVideo", getIntent().getSerializableExtra("tshArticle"));
        super.onCreate(savedInstanceState);
    }
}
