/*
 * Presents the session project's survey and feature lists as one indexed list, filtered by mode:
 * surveys only, features only, or surveys followed by features. getCount and getPoint both read
 * the project from the session on every call. They must be used with the same mode, since a
 * position valid under one mode's count is only valid for that mode.
 */
package app.project;

import kotlin.NoWhenBranchMatchedException;

import app.io.StringUtils;

import app.model.JobDatabase;

import app.session.SessionViewModel;

import kotlin.jvm.internal.Intrinsics;

import storage.PointListItem;

import mapping.Ordinals;

import java.util.ArrayList;

public final class PointsViewModel extends SessionViewModel {
    /**
     * Default mode; Ordinals.ordinal turns it into 0 (surveys), 1 (features) or 2
     * (both). Any other index makes getPoint and getCount throw NoWhenBranchMatchedException.
     */
    public int mode = 3;

    public final PointListItem getPoint(int position) {
        Object pointListItem;
        JobDatabase project = SessionViewModel.getSession().getProject();
        int index = Ordinals.ordinal(this.mode);
        if (index == 0) {
            // position is not range-checked here, so an index outside the list throws
            // IndexOutOfBoundsException from ArrayList.get.
            pointListItem = project.surveys.get(position);
            Intrinsics.checkNotNullExpressionValue(pointListItem, "project.m_survey_points.get(position)");
        } else if (index == 1) {
            pointListItem = project.features.get(position);
            Intrinsics.checkNotNullExpressionValue(pointListItem, "project.m_design_points.get(position)");
        } else if (index == 2) {
            // Surveys come first. Example with 3 surveys and 2 features: position 2 is the last
            // survey, and position 4 maps to features.get(4 - 3) = features.get(1).
            if (position < project.surveys.size()) {
                pointListItem = project.surveys.get(position);
                Intrinsics.checkNotNullExpressionValue(pointListItem, "project.m_survey_points.get(position)");
            } else {
                pointListItem = project.features.get(position - project.surveys.size());
                Intrinsics.checkNotNullExpressionValue(pointListItem, "project.m_design_points.\u2026ect.m_survey_points.size)");
            }
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return (PointListItem) pointListItem;
    }

    public final int getCount() {
        ArrayList arrayList;
        JobDatabase project = SessionViewModel.getSession().getProject();
        int index = Ordinals.ordinal(this.mode);
        if (index == 0) {
            arrayList = project.surveys;
        } else if (index == 1) {
            arrayList = project.features;
        } else if (index == 2) {
            int size = project.surveys.size();
            // The combined count is the sum of both sizes, which matches the offset getPoint
            // subtracts; with 3 and 2 it returns 5.
            return project.features.size() + size;
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return arrayList.size();
    }

    public final void setMode(int mode) {
        StringUtils.checkSetterValue("<set-?>", mode);
        this.mode = mode;
    }
}
