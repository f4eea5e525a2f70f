package app.flow;

// Marker interface for dispatched signals.
public interface Signal extends IntRect {}
