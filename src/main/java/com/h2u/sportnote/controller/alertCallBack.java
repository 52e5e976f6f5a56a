/*
 * Callback with no arguments, run after a dialog button closes its dialog.
 */
package com.h2u.sportnote.controller;

public interface alertCallBack {
    void callback();
}
