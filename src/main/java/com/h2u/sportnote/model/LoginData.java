/*
 * Carries a social sign-in user's id, provider type, name, email, avatar and device token as plain
 * strings with one getter and setter each. Nothing is checked or defaulted, so each field stays
 * null until its setter runs.
 */
package com.h2u.sportnote.model;

public class LoginData {
    private String social_id;
    private String socialType;
    private String socialName;
    private String socialEmail;
    private String socialAvatar;
    private String deviceToken;

    /**
     * The accessors keep the field's snake_case spelling, unlike the other camelCase accessors
     * here.
     */
    public String getSocial_id() {
        return social_id;
    }

    public String getSocialType() {
        return socialType;
    }

    public String getSocialName() {
        return socialName;
    }

    public String getSocialEmail() {
        return socialEmail;
    }

    public String getSocialAvatar() {
        return socialAvatar;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setSocial_id(String social_id) {
        this.social_id = social_id;
    }

    public void setSocialType(String socialType) {
        this.socialType = socialType;
    }

    public void setSocialName(String socialName) {
        this.socialName = socialName;
    }

    public void setSocialEmail(String socialEmail) {
        this.socialEmail = socialEmail;
    }

    public void setSocialAvatar(String socialAvatar) {
        this.socialAvatar = socialAvatar;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }
}
