/*
 * Callback that receives a parsed JSON reply, or null when apiCallBack reports failure.
 */
package com.h2u.sportnote.controller;

import com.google.gson.JsonElement;

public interface apiParse {
    public void onParse(JsonElement jsonObject);
}
