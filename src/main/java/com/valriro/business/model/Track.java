/*
 * Carries one track's summary values and its TrackPoint list as public fields with matching
 * getters and setters. No accessor checks or converts anything. Date, times and addresses are kept
 * as raw strings, speeds and distance as floats, and counts as ints. Each field starts at null or
 * zero until it is set.
 */
package com.valriro.business.model;

import java.util.List;

public class Track {
    public String date;
    public String track_sn;
    public String start_time;
    public String end_time;
    public String start_address;
    public String end_address;
    /**
     * No unit is attached to the speed and distance floats, and the setters store whatever value
     * is given, including negatives or NaN.
     */
    public float average_speed;
    public float distance;
    public int drive_time;
    public float max_speed;
    /**
     * score and the three event counts default to zero, so a track whose counts were never set
     * looks the same as one with no events.
     */
    public int score;
    public int rapid_accelerate_num;
    public int rapid_decelerate_num;
    public int sharp_turn_num;
    public List<TrackPoint> pointList;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTrack_sn() {
        return track_sn;
    }

    public void setTrack_sn(String track_sn) {
        this.track_sn = track_sn;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getStart_address() {
        return start_address;
    }

    public void setStart_address(String start_address) {
        this.start_address = start_address;
    }

    public String getEnd_address() {
        return end_address;
    }

    public void setEnd_address(String end_address) {
        this.end_address = end_address;
    }

    public float getAverage_speed() {
        return average_speed;
    }

    public void setAverage_speed(float average_speed) {
        this.average_speed = average_speed;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public int getDrive_time() {
        return drive_time;
    }

    public void setDrive_time(int drive_time) {
        this.drive_time = drive_time;
    }

    public float getMax_speed() {
        return max_speed;
    }

    public void setMax_speed(float max_speed) {
        this.max_speed = max_speed;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getRapid_accelerate_num() {
        return rapid_accelerate_num;
    }

    public void setRapid_accelerate_num(int rapid_accelerate_num) {
        this.rapid_accelerate_num = rapid_accelerate_num;
    }

    public int getRapid_decelerate_num() {
        return rapid_decelerate_num;
    }

    public void setRapid_decelerate_num(int rapid_decelerate_num) {
        this.rapid_decelerate_num = rapid_decelerate_num;
    }

    public int getSharp_turn_num() {
        return sharp_turn_num;
    }

    public void setSharp_turn_num(int sharp_turn_num) {
        this.sharp_turn_num = sharp_turn_num;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through it change this track; it
     * is null until setPointList runs.
     */
    public List<TrackPoint> getPointList() {
        return pointList;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up here.
     */
    public void setPointList(List<TrackPoint> pointList) {
        this.pointList = pointList;
    }
}
