package app.survey.ui

internal suspend fun stateEmitContinuation(stateHolder: ConnectionListViewModel) {
    // The emitted ObjectHolder is the event itself, with no payload to read.
    stateHolder.mutableEvents.emit(ObjectHolder.INSTANCE)
}
