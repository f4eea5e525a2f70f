/*
 * Supplies two composable bodies chosen by kind over a State holder. Each first asks the composer
 * whether to run and otherwise skips to the group end. Kind 0 draws the garment image from the
 * stored path. Any other kind draws an 18-size icon whose vector depends on whether the try-on
 * render mode is 3D. Both icon vectors are built from path commands on first use and kept in
 * static fields shared by all instances, so later passes reuse them.
 */
package app.review;

import java.util.List;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.vector.PathNode;

import app.avatar.RenderEngine;
import app.bridges.GraphicsBridges;
import app.bridges.LayoutBridges;
import app.bridges.Material3Bridges;
import app.tryon2.TryOnUiState;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Picks a body by kind: 0 the garment image, any other value the preview toggle icon. Kind 0
 * casts state's value to ImageState and the rest to TryOnUiState, so a holder of another type
 * throws ClassCastException.
 */
public final class SectionContentLambda implements Function2 {
   public final int kind;
   /**
    * Read anew on each invocation, so the body reflects the value current when it runs, not the
    * value at construction.
    */
   public final State state;

   /** The engine chip's icons, built on first use. */
   private static ImageVector viewInArIcon;
   /**
    * Like viewInArIcon, stays null until the non-3D branch first runs, then holds the built
    * vector; this class never clears it.
    */
   private static ImageVector wallpaperIcon;

   public SectionContentLambda(State state, int kind) {
      this.kind = kind;
      this.state = state;
   }

   @Override
	public final Object invoke(Object p0, Object p1) {
      switch(kind) {
         case 0: {
            int changed = ((Integer) p1).intValue();
            Composer composer = (Composer) p0;
            // The first argument is false only when the low two bits of changed are exactly 2
            // (binary 10). For example, 6 gives false and 7 gives true. When shouldExecute returns false the
            // body is skipped and skipToGroupEnd() is called instead.
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               // The path is read at the moment the body runs, and 0 is passed as GarmentImage's
               // last argument.
               ReviewComposables.GarmentImage(((ImageState) state.getValue()).getPath(), composer, 0);
            } else {
               composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
         }
         default: {
            int changed = ((Integer) p1).intValue();
            Composer composer = (Composer) p0;
            // This uses the same test as kind 0. For changed 2 the first argument is false and for
            // 3 it is true, while changed & 1 gives 0 and 1.
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               ImageVector icon;
               // Only ENGINE_3D selects the cube icon; every other RenderEngine value falls to the
               // wallpaper icon.
               if (((TryOnUiState) state.getValue()).getRenderMode() == RenderEngine.ENGINE_3D) {
                  icon = viewInArIcon;
                  // Builds the outlined ViewInAr icon once and caches it
                  if (icon == null) {
                     // The 24.0F arguments match the coordinate range used below: every point of
                     // this icon lies between 1 and 23.
                     ImageVector.Builder builder = GraphicsBridges.vectorBuilder("Outlined.ViewInAr", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                     // One black value is fetched once and wrapped in a fresh SolidColor for each
                     // of the five paths.
                     long black = GraphicsBridges.black();
                     SolidColor topLeftFill = GraphicsBridges.solidColor(black);
                     // topLeft traces an L bracket two units thick. It runs along the inner curve
                     // (3,4) to (4,3), out along the arm to x=6, then along the outer curve (4,1)
                     // to (1,4), and down the arm to y=6 before returning to the start.
                     PathBuilder topLeft = new PathBuilder();
                     topLeft.moveTo(3.0F, 4.0F);
                     topLeft.curveToRelative(0.0F, -0.55F, 0.45F, -1.0F, 1.0F, -1.0F);
                     topLeft.horizontalLineToRelative(2.0F);
                     topLeft.verticalLineTo(1.0F);
                     topLeft.horizontalLineTo(4.0F);
                     topLeft.curveTo(2.34F, 1.0F, 1.0F, 2.34F, 1.0F, 4.0F);
                     topLeft.verticalLineToRelative(2.0F);
                     topLeft.horizontalLineToRelative(2.0F);
                     topLeft.verticalLineTo(4.0F);
                     topLeft.close();
                     GraphicsBridges.addPath(builder, topLeft, topLeftFill);
                     SolidColor bottomLeftFill = GraphicsBridges.solidColor(black);
                     // The other three corners mirror topLeft about x=12 or y=12. For example,
                     // bottomLeft spans x 1 to 6 and y 18 to 23.
                     PathBuilder bottomLeft = new PathBuilder();
                     bottomLeft.moveTo(3.0F, 20.0F);
                     bottomLeft.verticalLineToRelative(-2.0F);
                     bottomLeft.horizontalLineTo(1.0F);
                     bottomLeft.verticalLineToRelative(2.0F);
                     // The relative curve adds (3,3) to (1,20) and ends at (4,23), forming the
                     // outer rounded corner.
                     bottomLeft.curveToRelative(0.0F, 1.66F, 1.34F, 3.0F, 3.0F, 3.0F);
                     bottomLeft.horizontalLineToRelative(2.0F);
                     bottomLeft.verticalLineToRelative(-2.0F);
                     bottomLeft.horizontalLineTo(4.0F);
                     bottomLeft.curveTo(3.45F, 21.0F, 3.0F, 20.55F, 3.0F, 20.0F);
                     bottomLeft.close();
                     GraphicsBridges.addPath(builder, bottomLeft, bottomLeftFill);
                     SolidColor topRightFill = GraphicsBridges.solidColor(black);
                     PathBuilder topRight = new PathBuilder();
                     topRight.moveTo(20.0F, 1.0F);
                     topRight.horizontalLineToRelative(-2.0F);
                     topRight.verticalLineToRelative(2.0F);
                     topRight.horizontalLineToRelative(2.0F);
                     topRight.curveToRelative(0.55F, 0.0F, 1.0F, 0.45F, 1.0F, 1.0F);
                     topRight.verticalLineToRelative(2.0F);
                     topRight.horizontalLineToRelative(2.0F);
                     topRight.verticalLineTo(4.0F);
                     // The absolute curveTo ends at the start point (20,1), so close adds no
                     // visible segment.
                     topRight.curveTo(23.0F, 2.34F, 21.66F, 1.0F, 20.0F, 1.0F);
                     topRight.close();
                     GraphicsBridges.addPath(builder, topRight, topRightFill);
                     SolidColor bottomRightFill = GraphicsBridges.solidColor(black);
                     PathBuilder bottomRight = new PathBuilder();
                     bottomRight.moveTo(21.0F, 20.0F);
                     bottomRight.curveToRelative(0.0F, 0.55F, -0.45F, 1.0F, -1.0F, 1.0F);
                     bottomRight.horizontalLineToRelative(-2.0F);
                     bottomRight.verticalLineToRelative(2.0F);
                     bottomRight.horizontalLineToRelative(2.0F);
                     bottomRight.curveToRelative(1.66F, 0.0F, 3.0F, -1.34F, 3.0F, -3.0F);
                     bottomRight.verticalLineToRelative(-2.0F);
                     bottomRight.horizontalLineToRelative(-2.0F);
                     bottomRight.verticalLineTo(20.0F);
                     bottomRight.close();
                     GraphicsBridges.addPath(builder, bottomRight, bottomRightFill);
                     SolidColor cubeFill = GraphicsBridges.solidColor(black);
                     PathBuilder cube = new PathBuilder();
                     // The cube path holds four subpaths, each ended by close(). They are added in one
                     // call, so they share cubeFill.
                     cube.moveTo(19.0F, 14.87F);
                     // The first subpath is the outer outline. It spans x 5 to 19 and y 4.25 to
                     // 19.75, with its top point at (12,4.25) and its bottom point at (12,19.75).
                     cube.verticalLineTo(9.13F);
                     cube.curveToRelative(0.0F, -0.72F, -0.38F, -1.38F, -1.0F, -1.73F);
                     cube.lineToRelative(-5.0F, -2.88F);
                     cube.curveToRelative(-0.31F, -0.18F, -0.65F, -0.27F, -1.0F, -0.27F);
                     // The reflective curve mirrors the previous control point, so the peak at
                     // (12,4.25) joins smoothly to (11,4.52).
                     cube.reflectiveCurveToRelative(-0.69F, 0.09F, -1.0F, 0.27F);
                     cube.lineTo(6.0F, 7.39F);
                     cube.curveTo(5.38F, 7.75F, 5.0F, 8.41F, 5.0F, 9.13F);
                     cube.verticalLineToRelative(5.74F);
                     cube.curveToRelative(0.0F, 0.72F, 0.38F, 1.38F, 1.0F, 1.73F);
                     cube.lineToRelative(5.0F, 2.88F);
                     cube.curveToRelative(0.31F, 0.18F, 0.65F, 0.27F, 1.0F, 0.27F);
                     cube.reflectiveCurveToRelative(0.69F, -0.09F, 1.0F, -0.27F);
                     cube.lineToRelative(5.0F, -2.88F);
                     cube.curveTo(18.62F, 16.25F, 19.0F, 15.59F, 19.0F, 14.87F);
                     cube.close();
                     // The next three subpaths are the inner faces: the left face from (11,17.17),
                     // the top face around (12,10.84) and the right face from (17,14.87).
                     cube.moveTo(11.0F, 17.17F);
                     cube.lineToRelative(-4.0F, -2.3F);
                     cube.verticalLineToRelative(-4.63F);
                     cube.lineToRelative(4.0F, 2.33F);
                     cube.verticalLineTo(17.17F);
                     cube.close();
                     cube.moveTo(12.0F, 10.84F);
                     cube.lineTo(8.04F, 8.53F);
                     cube.lineTo(12.0F, 6.25F);
                     cube.lineToRelative(3.96F, 2.28F);
                     cube.lineTo(12.0F, 10.84F);
                     cube.close();
                     cube.moveTo(17.0F, 14.87F);
                     cube.lineToRelative(-4.0F, 2.3F);
                     cube.verticalLineToRelative(-4.6F);
                     cube.lineToRelative(4.0F, -2.33F);
                     cube.verticalLineTo(14.87F);
                     cube.close();
                     GraphicsBridges.addPath(builder, cube, cubeFill);
                     // Once viewInArIcon is set, later 3D passes skip the path building and go
                     // straight to drawing.
                     icon = builder.build();
                     viewInArIcon = icon;
                  }
               } else {
                  icon = wallpaperIcon;
                  // Builds the outlined Wallpaper icon once and caches it
                  if (icon == null) {
                     // Same builder settings as the 3D icon under the name Outlined.Wallpaper;
                     // this icon uses one path and one fill for all its subpaths.
                     ImageVector.Builder builder = GraphicsBridges.vectorBuilder("Outlined.Wallpaper", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                     SolidColor fill = GraphicsBridges.solidColor(GraphicsBridges.black());
                     PathBuilder path = new PathBuilder();
                     // The first subpath is the top-left L bracket, spanning x 2 to 11 and y 2 to
                     // 11.
                     path.moveTo(4.0F, 4.0F);
                     path.horizontalLineToRelative(7.0F);
                     path.lineTo(11.0F, 2.0F);
                     path.lineTo(4.0F, 2.0F);
                     path.curveToRelative(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                     path.verticalLineToRelative(7.0F);
                     path.horizontalLineToRelative(2.0F);
                     path.lineTo(4.0F, 4.0F);
                     path.close();
                     // The second subpath is a mountain shape: (10,13) down to (6,18), across to
                     // (18,18), up to (15,14), down to the dip at (12.97,16.71), and back.
                     path.moveTo(10.0F, 13.0F);
                     path.lineToRelative(-4.0F, 5.0F);
                     path.horizontalLineToRelative(12.0F);
                     path.lineToRelative(-3.0F, -4.0F);
                     path.lineToRelative(-2.03F, 2.71F);
                     path.lineTo(10.0F, 13.0F);
                     path.close();
                     // The third subpath is a circle of radius 1.5 around (15.5,8.5), built from
                     // four quarter curves starting at its right point.
                     path.moveTo(17.0F, 8.5F);
                     path.curveToRelative(0.0F, -0.83F, -0.67F, -1.5F, -1.5F, -1.5F);
                     // nodes is the path's own list, so the ReflectiveCurveTo nodes added here fall between the
                     // builder calls around them in drawing order. Moving them would reorder the outline.
                     List<PathNode> nodes = path.getNodes();
                     // PathNode.ReflectiveCurveTo takes absolute coordinates, so this ends at the
                     // circle's left point (14,8.5), and the later node returns to (17,8.5).
                     nodes.add(new PathNode.ReflectiveCurveTo(14.0F, 7.67F, 14.0F, 8.5F));
                     path.reflectiveCurveToRelative(0.67F, 1.5F, 1.5F, 1.5F);
                     nodes.add(new PathNode.ReflectiveCurveTo(17.0F, 9.33F, 17.0F, 8.5F));
                     path.close();
                     // The remaining subpaths are the top-right, bottom-right and bottom-left
                     // brackets, each the first bracket mirrored about x=12 or y=12.
                     path.moveTo(20.0F, 2.0F);
                     path.horizontalLineToRelative(-7.0F);
                     path.verticalLineToRelative(2.0F);
                     path.horizontalLineToRelative(7.0F);
                     path.verticalLineToRelative(7.0F);
                     path.horizontalLineToRelative(2.0F);
                     path.lineTo(22.0F, 4.0F);
                     path.curveToRelative(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
                     path.close();
                     path.moveTo(20.0F, 20.0F);
                     path.horizontalLineToRelative(-7.0F);
                     path.verticalLineToRelative(2.0F);
                     path.horizontalLineToRelative(7.0F);
                     path.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                     path.verticalLineToRelative(-7.0F);
                     path.horizontalLineToRelative(-2.0F);
                     path.verticalLineToRelative(7.0F);
                     path.close();
                     path.moveTo(4.0F, 13.0F);
                     path.lineTo(2.0F, 13.0F);
                     path.verticalLineToRelative(7.0F);
                     path.curveToRelative(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                     path.horizontalLineToRelative(7.0F);
                     path.verticalLineToRelative(-2.0F);
                     path.lineTo(4.0F, 20.0F);
                     path.verticalLineToRelative(-7.0F);
                     path.close();
                     // nodes is passed here rather than path, unlike the cube branch, so the
                     // directly inserted ReflectiveCurveTo nodes are part of the added outline.
                     GraphicsBridges.addPath(builder, nodes, fill);
                     icon = builder.build();
                     wallpaperIcon = icon;
                  }
               }
               // Both icons share this content description. Size 18 is applied through
               // LayoutBridges on a fresh Modifier, and 432 and 8 are passed as the last two
               // arguments.
               Material3Bridges.icon(icon, "Toggle 3D preview", LayoutBridges.size(Modifier.Companion, 18), 0L, composer, 432, 8);
            } else {
               composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
         }
      }
   }
}
