/*
 * Wraps a ProjectTransfer so it can be passed as an export's source.
 */
package app.session;

import app.survey.db.ProjectTransfer;

public final class ExportSource {
    public final ProjectTransfer transfer;

    public ExportSource(ProjectTransfer transfer) {
        this.transfer = transfer;
    }
}
