/*
 * Holds one survey question: its text, its question id, the chosen answer as an int and the id
 * tying it to a user's survey, with plain getters and setters.
 */
package com.app.sifa.data;

public class SurveyQuestionData {

	private String question = null;

	private int idSurveyQuestion = 0;

	/**
	 * Stays 0 until setAnswer is called, so an unset answer reads as 0.
	 */
	private int answer = 0;

	private int idUserSurvey = 0;

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public int getIdSurveyQuestion() {
		return idSurveyQuestion;
	}

	public void setIdSurveyQuestion(int idSurveyQuestion) {
		this.idSurveyQuestion = idSurveyQuestion;
	}

	public int getAnswer() {
		return answer;
	}

	public void setAnswer(int answer) {
		this.answer = answer;
	}

	public int getIdUserSurvey() {
		return idUserSurvey;
	}

	public void setIdUserSurvey(int idUserSurvey) {
		this.idUserSurvey = idUserSurvey;
	}
}
