/*
 * Adds no members of its own to SessionViewModel.
 */
package app.survey.ui;

import app.session.SessionViewModel;

public final class BaseSurveyComponent extends SessionViewModel {
}
