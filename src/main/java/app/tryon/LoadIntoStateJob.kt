package app.tryon

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// produceState producer: loads on the IO dispatcher and publishes the result as the state value.
class LoadIntoStateJob(val path: String, val maxEdge: Int) : suspend (ProduceStateScope<Any?>) -> Unit {
	override suspend fun invoke(scope: ProduceStateScope<Any?>) {
		// withContext hands back to the producer's context before the value is published.
		scope.value = withContext(Dispatchers.IO, LoadImageJob(path, maxEdge))
	}
}
