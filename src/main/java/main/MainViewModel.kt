package main

/** The home screen's name for its view model. */
typealias MainViewModel = app.session.ConnectionViewModel
