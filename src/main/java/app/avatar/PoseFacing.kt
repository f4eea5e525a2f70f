/*
 * The two front-facing poses an avatar can have: arms relaxed or hands on hips.
 */
package app.avatar

enum class PoseFacing { FRONT_RELAXED, FRONT_HANDS_HIPS }
