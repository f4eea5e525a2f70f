package io.github.sceneview;

import enums.Entries;
import util.ResourceCloser;

public enum SurfaceType {
	Surface,
	TextureSurface;

	/**
	 * Built once from values(). getEntries returns this same instance, in declaration order.
	 */
	private static final Entries $ENTRIES = ResourceCloser.entriesOf(values());

	public static Entries getEntries() {
		return $ENTRIES;
	}
}
