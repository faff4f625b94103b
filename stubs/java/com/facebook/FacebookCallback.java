// Stand-in for Facebook login (sign-in service): FacebookCallback, the answer of a sign-in.
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
