package app.survey.ui

/**
 * The text is shown as given, not looked up as a resource.
 */
private suspend fun ConnectionListViewModel.emitStringMessage(msg: String) {
    mutableEvents.emit(ShowProgressDialogEvent(msg))
}
