package app.survey.ui

internal suspend fun stateEmitContinuation(stateHolder: ConnectionListViewModel) {
    // The emitted RefreshListEvent is the event itself, with no payload to read.
    stateHolder.mutableEvents.emit(RefreshListEvent.INSTANCE)
}
