package app.theme;

import A3.e_2;

import m3.o_2;

import s0.l_2;
import s0.r_2;

// Restart block that recomposes MaterialTheme with the same arguments.
public final class ThemeContentLambda implements e_2 {
	public final boolean darkTheme;
	public final boolean dynamicColor;
	public final int changedFlags;

	public ThemeContentLambda(int changedFlags, boolean darkTheme, boolean dynamicColor) {
		this.darkTheme = darkTheme;
		this.dynamicColor = dynamicColor;
		this.changedFlags = changedFlags;
	}

	@Override
	public final Object invoke(Object composer, Object p2) {
		l_2 s = (l_2) composer;
		// Forces bit 0 on, so MaterialTheme reuses the captured flags instead of recomputing
		// defaults, unless z() is true.
		int i = r_2.F(changedFlags | 1);
		ThemeColorsKt.MaterialTheme(darkTheme, dynamicColor, s, i);
		return o_2.a;
	}
}
