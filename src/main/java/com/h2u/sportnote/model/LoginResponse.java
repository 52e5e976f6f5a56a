/*
 * Holds the fields a login returns: user, biji and social ids, phone, profile name, email and
 * avatar, an sms_status value and a JWT, all as strings with one getter and setter each. Nothing
 * is parsed or validated, so each value is kept exactly as set, and unset fields are null.
 */
package com.h2u.sportnote.model;

public class LoginResponse {
    private String user_id;
    private String biji_id;
    private String social_id;
    private String phone;
    private String socialName;
    private String socialEmail;
    private String socialAvatar;
    private String sms_status;
    /**
     * Stored as an opaque string; this class does not decode it or check when it expires.
     */
    private String JWT;

    public String getUser_id() {
        return user_id;
    }

    public String getBiji_id() {
        return biji_id;
    }

    public String getSocial_id() {
        return social_id;
    }

    public String getPhone() {
        return phone;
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

    public String getSms_status() {
        return sms_status;
    }

    public String getJWT() {
        return JWT;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setBiji_id(String biji_id) {
        this.biji_id = biji_id;
    }

    public void setSocial_id(String social_id) {
        this.social_id = social_id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    public void setSms_status(String sms_status) {
        this.sms_status = sms_status;
    }

    public void setJWT(String JWT) {
        this.JWT = JWT;
    }
}
