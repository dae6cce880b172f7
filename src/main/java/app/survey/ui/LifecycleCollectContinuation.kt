package app.survey.ui

import app.util.AttributeUtils

internal suspend fun lifecycleCollectContinuation(
    viewModel: SurveyViewModel,
    lifecycleOwner: androidx.lifecycle.x_2,
    observer: androidx.lifecycle.f0_2
) {
    // This suspends while collecting, and each observed connection state is forwarded to observer.
    AttributeUtils.observeState(viewModel.receiver.connectionState, lifecycleOwner.h()).collect(androidx.lifecycle.h_2(3, observer))
}
