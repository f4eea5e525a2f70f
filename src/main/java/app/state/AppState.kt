package app.state

/** The in-memory session that the screens share. */
class AppState
