/*
 * Passes a reply on to its parser. The parsed value goes through when the success flag is true;
 * otherwise the parser gets null. The Boolean flags are unboxed, so they must not be null.
 */
package com.h2u.sportnote.controller;

import com.google.gson.JsonElement;

import java.io.InputStream;

public class apiCallBack {
    public void toResult(JsonElement result, Boolean s, apiParse mParse) {
        if (s) {
            mParse.onParse(result);
        } else {
            mParse.onParse(null);
        }
    }

    public void toXMLResult(InputStream is, Boolean success, apiParseXML mParse) {
        if (success) {
            mParse.onParse(is);
        } else {
            mParse.onParse(null);
        }
    }

}
