/*
 * Read-only pair holding a complaint reason's id and display name; nothing in the class assigns
 * them.
 */
package com.calvivik.mydy.entity;

/**
 * One complaint reason offered for an article.
 */
public class ComplaintEntity {
    private String complaintId;
    private String complaintName;

    public String getComplaintId() {
        return complaintId;
    }

    public String getComplaintName() {
        return complaintName;
    }
}
