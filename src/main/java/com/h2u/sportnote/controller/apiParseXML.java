/*
 * Callback that receives a reply stream, or null when apiCallBack reports failure.
 */
package com.h2u.sportnote.controller;

import java.io.InputStream;

public interface apiParseXML {
    public void onParse(InputStream is);
}
