// Stand-in for Facebook login (sign-in service): AccessToken, the token a finished sign-in carries.
package com.facebook;

public class AccessToken {

    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
