/*
 * A Serializable record of an int id, a float latitude and longitude, a String date and three
 * rating figures, each with a getter and setter and no checks.
 */
package com.app.sifa.data;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the computed one changes whenever fields or accessors
 * change, and copies serialized before the change fail to deserialize.
 */
public class SoccorsoData implements Serializable {

    private int idSoccorso;
    /**
     * A float keeps about seven significant digits: near 45 its step is about 0.0000038, so finer
     * decimals given to the setter are rounded away.
     */
    private float latitude;
    private float longitude;
    private String dataSoccorso;
    private int isVerify;
    private int surveyCount;
    private float averageRating;

    public int getIdSoccorso() {
        return idSoccorso;
    }

    public void setIdSoccorso(int idSoccorso) {
        this.idSoccorso = idSoccorso;
    }

    public float getLatitude() {
        return latitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public String getDataSoccorso() {
        return dataSoccorso;
    }

    public void setDataSoccorso(String dataSoccorso) {
        this.dataSoccorso = dataSoccorso;
    }

    public int getIsVerify() {
        return isVerify;
    }

    public void setIsVerify(int isVerify) {
        this.isVerify = isVerify;
    }

    public int getSurveyCount() {
        return surveyCount;
    }

    public void setSurveyCount(int surveyCount) {
        this.surveyCount = surveyCount;
    }

    public float getAverageRating() {
        return averageRating;
    }

    public void setAverageRating(float averageRating) {
        this.averageRating = averageRating;
    }
}
