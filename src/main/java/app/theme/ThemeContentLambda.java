package app.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Restart block that recomposes MaterialTheme with the same arguments.
public final class ThemeContentLambda implements Function2<Object, Object, Object> {
	public final boolean darkTheme;
	public final boolean dynamicColor;
	public final int changedFlags;

	public ThemeContentLambda(int changedFlags, boolean darkTheme, boolean dynamicColor) {
		this.darkTheme = darkTheme;
		this.dynamicColor = dynamicColor;
		this.changedFlags = changedFlags;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		Composer composer = (Composer) composerArg;
		// Forces bit 0 on, so MaterialTheme reuses the captured flags instead of recomputing
		// defaults, unless getDefaultsInvalid() is true.
		int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
		ThemeColorsKt.MaterialTheme(darkTheme, dynamicColor, composer, changed);
		return Unit.INSTANCE;
	}
}
