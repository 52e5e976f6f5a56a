/*
 * Holds a user profile (name, phone, avatar, email, description) along with a numeric status code
 * and a message. It is the value type that UserinfoModel publishes through LiveData. Strings stay
 * null until set.
 */
package com.h2u.sportnote.model;

public class Userinfo {
    /**
     * A float primitive, so it reads 0.0 before setStatusCode is called.
     */
    private float statusCode;
    private String message;
    private String socialName;
    private String phone;
    private String socialAvatar;
    private String socialEmail;
    private String description ;

    public float getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public String getSocialName() {
        return socialName;
    }

    public String getSocialAvatar() {
        return socialAvatar;
    }

    public String getSocialEmail() {
        return socialEmail;
    }

    public String getDescription() {
        return description;
    }

    public String getPhone() {
        return phone;
    }

    public void setStatusCode(float statusCode) {
        this.statusCode = statusCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * These setters take snake_case parameter names but assign the camelCase fields that the
     * getters return.
     */
    public void setSocialName(String social_name) {
        this.socialName = social_name;
    }

    public void setPhone(String social_phone) {
        this.phone = social_phone;
    }

    public void setSocialAvatar(String social_avatar) {
        this.socialAvatar = social_avatar;
    }

    public void setSocialEmail(String social_email) {
        this.socialEmail = social_email;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
