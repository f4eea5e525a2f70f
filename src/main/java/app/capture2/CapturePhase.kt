package app.capture2

/** Where the capture screen is: taking a photo, reading it, or showing it for review. */
enum class CapturePhase { CAPTURING, PROCESSING, REVIEW }

/** What reading a photo gave: a draft or the reason it failed. */
sealed interface DraftResult
