// Stand-in for Facebook login (sign-in service): FacebookException, an error of the sign-in.
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message, Throwable cause) {
        super(message, cause);
    }
}
