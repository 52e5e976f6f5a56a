/*
 * Holds one activity record: its id, an optional link to a competition by id and name, a city
 * area, a title, start and end dates and times, pace, total time, steps, distance, file and image
 * references, a lat and lon pair and a GPX link. Every field is a string with a plain getter and
 * setter, so numbers keep whatever text format they were set with, and any arithmetic needs the
 * caller to parse them first.
 */
package com.h2u.sportnote.model;

public class Record {

    private String recordID;
    /**
     * Nothing here checks that competitionID and competitionName refer to the same competition.
     */
    private String competitionID;
    private String competitionName;
    private String cityArea;
    private String recordTitle;
    /**
     * Date and time are stored separately for both start and end, so callers must join them to get
     * a full timestamp.
     */
    private String startDate;
    private String startTime;
    private String endDate;
    private String endTime;
    /**
     * pace, totalTime, totalStep and distance are text, so a non-numeric value fails only when a
     * caller parses it.
     */
    private String pace;
    private String totalTime;
    private String totalStep;
    private String distance;
    private String file;
    private String image;
    /**
     * lat and lon are single strings, unlike the per-fix Double lists in Utils; this class sets no
     * format for what they hold.
     */
    private String lat;
    private String lon;
    private String gpxUrl;

    public String getRecordID() {
        return recordID;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getRecordTitle() {
        return recordTitle;
    }

    public String getFile() {
        return file;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public String getTotalStep() {
        return totalStep;
    }

    public String getPace() {
        return pace;
    }

    public String getDistance() {
        return distance;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getCompetitionID() {
        return competitionID;
    }

    public String getCompetitionName() {
        return competitionName;
    }

    public String getCityArea() {
        return cityArea;
    }

    public String getImage() {
        return image;
    }

    public String getGpxUrl() {
        return gpxUrl;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setRecordID(String recordID) {
        this.recordID = recordID;
    }

    public void setRecordTitle(String recordTitle) {
        this.recordTitle = recordTitle;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public void setTotalStep(String totalStep) {
        this.totalStep = totalStep;
    }

    public void setPace(String pace) {
        this.pace = pace;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setCompetitionID(String competitionID) {
        this.competitionID = competitionID;
    }

    public void setCompetitionName(String competitionName) {
        this.competitionName = competitionName;
    }

    public void setCityArea(String cityArea) {
        this.cityArea = cityArea;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setGpxUrl(String gpxUrl) {
        this.gpxUrl = gpxUrl;
    }
}
