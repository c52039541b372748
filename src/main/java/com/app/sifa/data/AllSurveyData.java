/*
 * Serializable pair of a surveyQuestion string and a double surveyRate, each with a plain getter
 * and setter; the rate reads 0.0 until set, and nothing here limits its range.
 */
package com.app.sifa.data;

import java.io.Serializable;

public class AllSurveyData implements Serializable {
    private String surveyQuestion;

    public String getSurveyQuestion() {
        return surveyQuestion;
    }

    public void setSurveyQuestion(String surveyQuestion) {
        this.surveyQuestion = surveyQuestion;
    }

    public double getSurveyRate() {
        return surveyRate;
    }

    public void setSurveyRate(double surveyRate) {
        this.surveyRate = surveyRate;
    }

    private double surveyRate;

}
