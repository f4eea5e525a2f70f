package app.avatar

/** How the try-on preview is drawn: the 2D compositor or the 3D scene. */
enum class RenderEngine { LEGACY_2D, ENGINE_3D }
