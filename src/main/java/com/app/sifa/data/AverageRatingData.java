/*
 * Serializable record of a surveyType string, an int surveyCount and a double surveyAvg, each
 * stored and returned unchanged.
 */
package com.app.sifa.data;

import java.io.Serializable;

public class AverageRatingData implements Serializable {
    private String surveyType;
    private int surveyCount;

    public String getSurveyType() {
        return surveyType;
    }

    public void setSurveyType(String surveyType) {
        this.surveyType = surveyType;
    }

    /**
     * surveyAvg is not derived from surveyCount here, so whatever sets them must keep the two
     * consistent.
     */
    public double getSurveyAvg() {
        return surveyAvg;
    }

    public void setSurveyAvg(double surveyAvg) {
        this.surveyAvg = surveyAvg;
    }

    public int getSurveyCount() {
        return surveyCount;
    }

    public void setSurveyCount(int surveyCount) {
        this.surveyCount = surveyCount;
    }

    private double surveyAvg;
}
