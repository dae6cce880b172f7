/*
 * Two states of a survey run; SurveyUpdateAction shows epoch counts only in STARTED.
 */
package app.survey.ui;

public enum ToggleState {
    STARTED,
    STOPPED
}
