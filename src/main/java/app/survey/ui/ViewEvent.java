package app.survey.ui;

/** An event the rover setup list view model sends to its screen. */
public abstract class ViewEvent {
}
