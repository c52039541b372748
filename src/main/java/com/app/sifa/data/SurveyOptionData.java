/*
 * Describes one question entry: an int id, the question text, five option Strings, any of which
 * may stay null, two booleans and an int rating, all set through setters after the default
 * constructor.
 */
package com.app.sifa.data;

public class SurveyOptionData {

    /**
     * The five options are separate fields rather than a list, so code that walks them must call
     * each getter by name, and adding a sixth needs a new field and accessor pair.
     */
    private String option1;
    private String option2;
    private String option3;
    private String option4;
    private String option5;
    private int idSurveyQuestion;
    private boolean memo;
    private String question;
    private boolean check;
    /**
     * check and memo default to false and rating to 0; rating has no range check, so any int the
     * setter gets is kept.
     */
    private int rating;

    public String getOption1() {
        return option1;
    }

    public void setOption1(String option1) {
        this.option1 = option1;
    }

    public String getOption2() {
        return option2;
    }

    public void setOption2(String option2) {
        this.option2 = option2;
    }

    public String getOption3() {
        return option3;
    }

    public void setOption3(String option3) {
        this.option3 = option3;
    }

    public String getOption4() {
        return option4;
    }

    public void setOption4(String option4) {
        this.option4 = option4;
    }

    public String getOption5() {
        return option5;
    }

    public void setOption5(String option5) {
        this.option5 = option5;
    }

    public int getIdSurveyQuestion() {
        return idSurveyQuestion;
    }

    public void setIdSurveyQuestion(int idSurveyQuestion) {
        this.idSurveyQuestion = idSurveyQuestion;
    }

    public boolean isMemo() {
        return memo;
    }

    public void setMemo(boolean memo) {
        this.memo = memo;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }
}
