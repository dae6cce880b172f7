package app.survey.ui

import app.rtk.BaseRoverSetup

/**
 * Sends the setup and its status code to collectors as one event.
 */
private suspend fun ConnectionListViewModel.emitRoverStatus(setup: BaseRoverSetup, status: Int) {
    mutableEvents.emit(EditSetupEvent(setup, status))
}
