/*
 * Serializable holder for two string flags and a list of CommentItemEntity items, filled and read
 * only through plain setters and getters that do no checks or conversion.
 */
package com.calvivik.mydy.entity.starstore;

import java.io.Serializable;
import java.util.List;

public class FavorCollectionListEntity implements Serializable{
    private String supportFlag;
    private String collectionFlag;
    
    /**
     * The setter stores the caller's list reference, and the getter hands back that same
     * reference, so later changes to the list show through here.
     */
    private List<CommentItemEntity> comments;

    public void setSupportFlag(String supportFlag) {
        this.supportFlag = supportFlag;
    }

    public String getSupportFlag() {
        return supportFlag;
    }

    public void setCollectionFlag(String collectionFlag) {
        this.collectionFlag = collectionFlag;
    }

    public String getCollectionFlag() {
        return collectionFlag;
    }

    public void setComments(List<CommentItemEntity> comments) {
        this.comments = comments;
    }

    public List<CommentItemEntity> getComments() {
        return comments;
    }
}
