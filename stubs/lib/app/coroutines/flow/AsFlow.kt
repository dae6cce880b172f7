package app.coroutines.flow

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Stand-in: kotlinx.coroutines.flow.asStateFlow under an invented name (the read-only view of the flow). */
fun <T> MutableStateFlow<T>.asFlow(): StateFlow<T> = asStateFlow()
