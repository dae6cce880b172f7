package app.survey.ui;

/** Receives the row an ItemAdapter's edit button or row click selects. */
public interface ClickListenerSource {
    void selectItem(int position);
}
