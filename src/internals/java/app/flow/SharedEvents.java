package app.flow;

import N3.I_2;
import N3.J_2;

import m3.o_2;

// Shared event stream; replay=0, buffer=16, drops the oldest on overflow
public final class SharedEvents {
	public final I_2 events = J_2.a(0, 16, M3.a_2.DROP_OLDEST);

	// Suspending emit
	public final Object emitEvent(IntRect event, q3.c_2 continuation) {
		Object result = this.events.emit(event, continuation);
		// Passes the suspension marker through so the caller suspends; any other result counts as
		// done.
		return result == r3.a_2.COROUTINE_SUSPENDED ? result : o_2.a;
	}

	public final void send(IntRect event) {
		this.events.c(event);
	}
}
