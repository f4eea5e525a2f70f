/*
 * Three render quality levels. getEntries returns one Entries object built from values() when the
 * class loads.
 */
package io.github.sceneview;

import enums.Entries;
import util.ResourceCloser;

public enum RenderQuality {
	Cinematic,
	Default,
	Performance;

	private static final Entries $ENTRIES = ResourceCloser.entriesOf(values());

	public static Entries getEntries() {
		return $ENTRIES;
	}
}
