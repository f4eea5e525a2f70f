/*
 * Supplies a fixed set of six avatars, built when each catalog is constructed, each pairing an id,
 * name, pose, skin tone, body type and image asset with per-region bounds. Four region maps are
 * declared first and then passed into the avatar list, so the region numbers live only here.
 */
package app.avatar.picker

import app.avatar.Avatar
import app.avatar.BodyRegion
import app.avatar.BodyType
import app.avatar.PoseFacing
import app.avatar.RelativeBounds
import app.avatar.SkinTone

/**
 * Each instance builds its own avatars list, so two catalogs hold separate lists.
 */
class AvatarCatalog {
    var tag: Any? = null
    var extra: Any? = null
    var payload: Any? = null

    /**
     * Built once per catalog. Avatars with the same region set share one map instance: ava and ben
     * share one, cara and rio another.
     */
    val avatars: List<Avatar> = run {
        // In all four maps only left and right vary per avatar: tops and bottoms are always
        // UPPER_BODY 0.20–0.53, OUTERWEAR 0.19–0.57, LOWER_BODY 0.52–0.93 and DRESS 0.20–0.82.
        // DRESS always has the same left and right as UPPER_BODY, and LOWER_BODY starts 0.01 above
        // the bottom of UPPER_BODY.
        val avaBenRegions = mapOf(
            BodyRegion.UPPER_BODY to RelativeBounds(left = 0.26f, top = 0.20f, right = 0.74f, bottom = 0.53f),
            BodyRegion.OUTERWEAR to RelativeBounds(left = 0.22f, top = 0.19f, right = 0.78f, bottom = 0.57f),
            BodyRegion.LOWER_BODY to RelativeBounds(left = 0.30f, top = 0.52f, right = 0.70f, bottom = 0.93f),
            BodyRegion.DRESS to RelativeBounds(left = 0.26f, top = 0.20f, right = 0.74f, bottom = 0.82f),
        )
        // Differs from avaBenRegions only by 0.02 more on each side of the upper regions. LOWER_BODY is
        // identical.
        val caraRioRegions = mapOf(
            BodyRegion.UPPER_BODY to RelativeBounds(left = 0.24f, top = 0.20f, right = 0.76f, bottom = 0.53f),
            BodyRegion.OUTERWEAR to RelativeBounds(left = 0.20f, top = 0.19f, right = 0.80f, bottom = 0.57f),
            BodyRegion.LOWER_BODY to RelativeBounds(left = 0.30f, top = 0.52f, right = 0.70f, bottom = 0.93f),
            BodyRegion.DRESS to RelativeBounds(left = 0.24f, top = 0.20f, right = 0.76f, bottom = 0.82f),
        )
        // This map has the widest regions: UPPER_BODY spans 0.85 − 0.15 = 0.70, against 0.48 for
        // ava, and LOWER_BODY spans 0.50, against 0.40.
        val maraRegions = mapOf(
            BodyRegion.UPPER_BODY to RelativeBounds(left = 0.15f, top = 0.20f, right = 0.85f, bottom = 0.53f),
            BodyRegion.OUTERWEAR to RelativeBounds(left = 0.12f, top = 0.19f, right = 0.88f, bottom = 0.57f),
            BodyRegion.LOWER_BODY to RelativeBounds(left = 0.25f, top = 0.52f, right = 0.75f, bottom = 0.93f),
            BodyRegion.DRESS to RelativeBounds(left = 0.15f, top = 0.20f, right = 0.85f, bottom = 0.82f),
        )
        // These widths lie between caraRioRegions and maraRegions: UPPER_BODY spans 0.60 and
        // LOWER_BODY 0.42.
        val deoRegions = mapOf(
            BodyRegion.UPPER_BODY to RelativeBounds(left = 0.20f, top = 0.20f, right = 0.80f, bottom = 0.53f),
            BodyRegion.OUTERWEAR to RelativeBounds(left = 0.18f, top = 0.19f, right = 0.82f, bottom = 0.57f),
            BodyRegion.LOWER_BODY to RelativeBounds(left = 0.29f, top = 0.52f, right = 0.71f, bottom = 0.93f),
            BodyRegion.DRESS to RelativeBounds(left = 0.20f, top = 0.20f, right = 0.80f, bottom = 0.82f),
        )

        // Ids are unique within the list. Cara and Rio are the only avatars with the hands-on-hips
        // pose, and the only ones using caraRioRegions. Every poseAssetName matches its pose
        // value.
        listOf(
            Avatar(id = "ava", name = "Ava", poseAssetName = "avatar_pose_relaxed", skinTone = SkinTone.LIGHT, bodyType = BodyType.AVERAGE, pose = PoseFacing.FRONT_RELAXED, bounds = avaBenRegions, imageAssetName = "avatars/ava.webp"),
            Avatar(id = "ben", name = "Ben", poseAssetName = "avatar_pose_relaxed", skinTone = SkinTone.MEDIUM, bodyType = BodyType.SLIM, pose = PoseFacing.FRONT_RELAXED, bounds = avaBenRegions, imageAssetName = "avatars/ben.webp"),
            Avatar(id = "cara", name = "Cara", poseAssetName = "avatar_pose_hands_hips", skinTone = SkinTone.TAN, bodyType = BodyType.CURVY, pose = PoseFacing.FRONT_HANDS_HIPS, bounds = caraRioRegions, imageAssetName = "avatars/cara.webp"),
            Avatar(id = "deo", name = "Deo", poseAssetName = "avatar_pose_relaxed", skinTone = SkinTone.DEEP, bodyType = BodyType.AVERAGE, pose = PoseFacing.FRONT_RELAXED, bounds = deoRegions, imageAssetName = "avatars/deo.webp"),
            Avatar(id = "mara", name = "Mara", poseAssetName = "avatar_pose_relaxed", skinTone = SkinTone.MEDIUM, bodyType = BodyType.PLUS, pose = PoseFacing.FRONT_RELAXED, bounds = maraRegions, imageAssetName = "avatars/mara.webp"),
            Avatar(id = "rio", name = "Rio", poseAssetName = "avatar_pose_hands_hips", skinTone = SkinTone.LIGHT, bodyType = BodyType.CURVY, pose = PoseFacing.FRONT_HANDS_HIPS, bounds = caraRioRegions, imageAssetName = "avatars/rio.webp"),
        )
    }
}
