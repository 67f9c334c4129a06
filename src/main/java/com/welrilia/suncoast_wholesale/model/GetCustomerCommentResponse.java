/*
 * Parses a comments reply into a message, a response code and a list of entries, each a comment id
 * and its text.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetCustomerCommentResponse {
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("ResponseCode")
    @Expose
    private String responseCode;
    /**
     * This is null rather than empty when the reply has no Result key; a boxed CommentID can also
     * be null.
     */
    @SerializedName("Result")
    @Expose
    private List<Result> result;

    public String getMessage() { return message; }

    public String getResponseCode() { return responseCode; }

    public List<Result> getResult() { return result; }

    public static class Result {
        @SerializedName("CommentID")
        @Expose
        private Integer commentID;
        @SerializedName("Comment")
        @Expose
        private String comment;

        public Integer getCommentID() { return commentID; }

        public String getComment() { return comment; }
    }
}
