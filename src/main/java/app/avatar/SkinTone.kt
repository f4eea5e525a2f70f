/*
 * The avatar's skin tone, one of four, kept on each Avatar.
 */
package app.avatar

enum class SkinTone { LIGHT, MEDIUM, TAN, DEEP }
