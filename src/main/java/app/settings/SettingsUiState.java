/*
 * Immutable settings screen state that holds a saved count and two flags. It has value equality
 * over all three fields and a masked copy used by the view model and the effects.
 */
package app.settings;

public final class SettingsUiState {
    public final int savedCount;
    public final boolean deleting;
    public final boolean justDeleted;

    public SettingsUiState(int savedCount, boolean deleting, boolean justDeleted) {
        this.savedCount = savedCount;
        this.deleting = deleting;
        this.justDeleted = justDeleted;
    }

    /**
     * Each set mask bit keeps one field from state: bit 1 keeps savedCount, bit 2 keeps deleting
     * and bit 4 keeps justDeleted. justDeleted has no parameter, so without bit 4 it is false. For
     * example, mask 5 on (3, false, true) with deleting true gives (3, true, true).
     */
    public static SettingsUiState copy(SettingsUiState state, int savedCount, boolean deleting, int mask) {
        if ((mask & 1) != 0) {
            savedCount = state.savedCount;
        }
        if ((mask & 2) != 0) {
            deleting = state.deleting;
        }
        boolean justDeleted = false;
        if ((mask & 4) != 0) {
            justDeleted = state.justDeleted;
        }
        return new SettingsUiState(savedCount, deleting, justDeleted);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SettingsUiState)) {
            return false;
        }
        SettingsUiState other = (SettingsUiState) obj;
        return this.savedCount == other.savedCount && this.deleting == other.deleting && this.justDeleted == other.justDeleted;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Computes (savedCount * 31 + deleting) * 31 + justDeleted over the same fields that
        // equals compares.
        return Boolean.hashCode(this.justDeleted) + (Integer.hashCode(this.savedCount) * 31 + Boolean.hashCode(this.deleting)) * 31;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "SettingsUiState(savedCount=" + this.savedCount + ", deleting=" + this.deleting + ", justDeleted=" + this.justDeleted + ")";
    }
}
