/*
 * Parses the statement reply: a message and a Result object holding one address string.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of getStatement: where the customer's statement PDF can be fetched.
 */
public class GetStatementResponse {
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("Result")
    @Expose
    private Result result;

    public String getMessage() { return message; }

    public Result getResult() { return result; }

    public static class Result {
        /**
         * This is null when the key is absent, and it is used as sent; nothing here checks that it
         * is a well-formed URL.
         */
        @SerializedName("StatementUrl")
        @Expose
        private String statementUrl;

        public String getStatementUrl() { return statementUrl; }
    }
}
