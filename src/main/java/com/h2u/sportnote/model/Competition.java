/*
 * Holds one competition as plain data: id, full and short names, location, sign-up and detail
 * links, date strings, a stop marker and a numeric sign-up status. No value is parsed or checked,
 * so dates keep whatever text format they arrive in, and every string stays null until its setter
 * runs. The item list starts empty and is filled only through the reference its getter returns.
 */
package com.h2u.sportnote.model;

import java.util.ArrayList;

public class Competition {
    private String competitionID ;
    private String competitionName;
    private String competitionShortName;
    private String location;
    private String signupUrl;
    private String competitionUrl;

    private String startDate;
    private String endDate;
    private String signUpStartDate;
    private String signUpEndDate;
    private String stopCompetition;
    /**
     * A float primitive, so it reads 0.0 rather than null before setSignupStatus is called.
     */
    private float signupStatus;

    /**
     * Package-private with no setter; getCompetitionItem returns this same list, so adding to the
     * returned list changes this object.
     */
    ArrayList<String> competitionItem = new ArrayList<>();


    public String getCompetitionID() {
        return competitionID;
    }

    public ArrayList<String> getCompetitionItem() {
        return competitionItem;
    }

    public String getCompetitionUrl() {
        return competitionUrl;
    }

    public String getCompetitionName() {
        return competitionName;
    }

    public String getCompetitionShortName() {
        return competitionShortName;
    }

    public String getLocation() {
        return location;
    }

    public String getSignupUrl() {
        return signupUrl;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getSignUpStartDate() {
        return signUpStartDate;
    }

    public String getSignUpEndDate() {
        return signUpEndDate;
    }

    public String getStopCompetition() {
        return stopCompetition;
    }

    public float getSignupStatus() {
        return signupStatus;
    }

    public void setCompetitionID(String competitionID) {
        this.competitionID = competitionID;
    }

    public void setCompetitionUrl(String competitionUrl) {
        this.competitionUrl = competitionUrl;
    }

    public void setCompetitionName(String competitionName) {
        this.competitionName = competitionName;
    }

    public void setCompetitionShortName(String competitionShortName) {
        this.competitionShortName = competitionShortName;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * The parameter is snake_case but is stored in signupUrl, which getSignupUrl returns.
     */
    public void setSignupUrl(String signup_url) {
        this.signupUrl = signup_url;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setSignUpStartDate(String signUpStartDate) {
        this.signUpStartDate = signUpStartDate;
    }

    public void setSignUpEndDate(String signUpEndDate) {
        this.signUpEndDate = signUpEndDate;
    }

    public void setStopCompetition(String stopCompetition) {
        this.stopCompetition = stopCompetition;
    }

    public void setSignupStatus(float signupStatus) {
        this.signupStatus = signupStatus;
    }
}
