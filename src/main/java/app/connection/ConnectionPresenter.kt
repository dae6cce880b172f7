package app.connection

/** The network connection screen's name for the receiver's network address record. */
typealias ConnectionPresenter = app.rtk.NetworkSettings
