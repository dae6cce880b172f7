package app.ui

/** The point picker's name for its view model. */
typealias PointListViewModel = SelectPointViewModel
