/*
 * The two modes a survey screen can work in.
 */
package app.survey.ui;

public enum SurveyMode {
    SURVEY,
    STAKEOUT
}
