package app.survey.ui

internal suspend fun flowEmitContinuation(stateHolder: ConnectionListViewModel) {
    // The emitted ObjectHolder carries no data, so its arrival alone is the signal.
    stateHolder.mutableEvents.emit(ObjectHolder)
}
