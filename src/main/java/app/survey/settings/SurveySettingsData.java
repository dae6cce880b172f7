package app.survey.settings;

import storage.PointListItem;

/**
 * Survey settings read from survey_settings.ini: the occupation time of a point, the epoch filter
 * (1 to 3, an enum ordinal plus one) and the point to stake out.
 */
public final class SurveySettingsData {
    public int occupationTime;
    public int epochFilter;
    public PointListItem stakeoutPoint;
}
