/*
 * Describes one race entry linked to a user: user and race ids, name, start and finish times, race
 * and sign-up links, and a numeric competition status. Times and links stay as strings with no
 * parsing, and strings are null until set.
 */
package com.h2u.sportnote.model;

public class Racing {

    private String userid;
    private String racingid;
    private String racing_name;
    private String racing_start_time;
    private String racing_finish_time;
    private String racing_url;
    private String sign_up_url;
    /**
     * A float primitive, so it reads 0.0 until setCompetitionStatus is called; Competition holds a
     * similar figure named signupStatus.
     */
    private float competitionStatus;

    public String getUserid() {
        return userid;
    }

    public String getRacingid() { return racingid; }

    public String getRacing_name() { return racing_name; }

    public String getRacing_start_time() { return racing_start_time; }

    public String getRacing_finish_time() { return racing_finish_time; }

    public String getRacing_url() { return racing_url; }

    public String getSign_up_url() { return sign_up_url; }

    public float getCompetitionStatus() {
        return competitionStatus;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setRacingid(String racingid) {
        this.racingid = racingid;
    }

    public void setRacing_name(String racing_name) {
        this.racing_name = racing_name;
    }

    public void setRacing_start_time(String racing_start_time) {
        this.racing_start_time = racing_start_time;
    }

    public void setRacing_finish_time(String racing_finish_time) {
        this.racing_finish_time = racing_finish_time;
    }

    public void setRacing_url(String racing_url) {
        this.racing_url = racing_url;
    }

    public void setSign_up_url(String sign_up_url) {
        this.sign_up_url = sign_up_url;
    }

    public void setCompetitionStatus(float competitionStatus) { this.competitionStatus = competitionStatus; }
}
