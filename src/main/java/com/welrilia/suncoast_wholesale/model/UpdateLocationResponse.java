/*
 * Has no fields, so Gson ignores every key of the reply.
 */
package com.welrilia.suncoast_wholesale.model;

public class UpdateLocationResponse {
}
