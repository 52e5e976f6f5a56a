/*
 * Wraps a Userinfo LiveData in a ViewModel; getData always returns the same mutable instance.
 */
package com.h2u.sportnote.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class UserinfoModel extends ViewModel {
    private MutableLiveData<Userinfo> mNameEvent = new MutableLiveData<Userinfo>();

    public MutableLiveData<Userinfo> getData() {
        return mNameEvent;
    }
}
