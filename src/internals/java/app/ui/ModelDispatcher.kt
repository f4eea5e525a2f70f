/*
 * One function object with four behaviours, chosen by kind: registering a holder under a key in a
 * saved-state store and returning its disposer, adding the app's screen routes to a navigation
 * graph, applying a scroll delta and cancelling the animation job when the delta is not fully
 * consumed, or passing a Long to a physics-node helper. The fields are stored untyped and cast
 * inside invoke, so the constructor arguments must match the kind or the call throws
 * ClassCastException. Kinds 0 and 1 change the store or graph they are given, while kind 2 moves
 * the scroll position and may cancel the job.
 */
package app.ui

import composition.ComposableBlock
import io.github.sceneview.node.PhysicsBody
import io.github.sceneview.node.PhysicsNodeKt
import java.util.concurrent.CancellationException
import jobs.TaskJob
import kotlin.jvm.internal.v_2
import kotlin.math.abs
import nav.GraphBuilder
import nav.RouteController
import navgraph.NavGraphs
import routes.NavEntry
import routes.NavScreen
import scroll.ScrollHandler
import scroll.ScrollOwner
import scroll.ScrollScopeHolder
import session.SessionState

/**
 * The kind decides which of first, second and third are read and as which types: for 0 they are
 * store, key and holder; for 1 the onboarding function, controller and session; for 2 the handler,
 * job and scroll holder; for any other kind a physics body, a reference and a callback.
 */
class ModelDispatcher(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int) : (Any?) -> Any? {

    /**
     * Builds the kind 2 dispatcher with handler in first, job in second and holder in third, the
     * order in which the scroll branch reads them.
     */
    constructor(handler: ScrollHandler, owner: ScrollOwner, job: TaskJob, holder: ScrollScopeHolder) :
        this(handler, job, holder, 2)

    /**
     * Kind 0 ignores the argument, kind 1 takes it as the graph builder, kind 2 as the scroll
     * delta and every other kind as a Long. Kind 0 returns a disposer, kinds 1 and 2 return Unit,
     * and the rest return the helper's result.
     */
    override fun invoke(time: Any?): Any? {
        when (kind) {
            0 -> {
                val chain = first as SavedStateStore
                val element = second
                // Each key may be registered once at a time. A second registration with the same
                // key fails instead of replacing the first holder.
                if (chain.registries.containsKey(element)) {
                    val chainExists = "Key $element was used multiple times "
                    throw IllegalArgumentException(chainExists)
                }

                // Any saved state for the key is dropped once a live holder takes over that key.
                chain.savedStates.remove(element)
                val holder = third as RegistryHolder
                chain.registries.put(element, holder)

                // The returned disposer is tied to this store, key and holder.
                return RegistryDisposer(chain, element, holder, 0)
            }
            1 -> {
                // Nine routes are added in this order, each wrapped in a ComposableBlock whose
                // second argument is true. Only onboarding's entry gets the function from first,
                // and only garment_review and tryon get the session.
                val navGraphBuilder = time as GraphBuilder
                val argsNavType = second as RouteController

                // Each route name maps to one screen. A screen gets the controller so it can
                // navigate onward.
                val lambdaLogic = NavEntry(first as () -> Any?, argsNavType, 2)
                NavGraphs.addScreen(
                    navGraphBuilder,
                    "onboarding",
                    ComposableBlock(lambdaLogic, true, 27307879)
                )

                val lambdaLogic1 = NavScreen(argsNavType, 1)
                NavGraphs.addScreen(
                    navGraphBuilder,
                    "home",
                    ComposableBlock(lambdaLogic1, true, 1527957662)
                )

                val lambdaLogic2 = NavScreen(argsNavType, 2)
                NavGraphs.addScreen(
                    navGraphBuilder,
                    "capture",
                    ComposableBlock(lambdaLogic2, true, 1537728223)
                )

                val logic2 = third as SessionState
                val lambdaLogic4 = NavEntry(logic2, argsNavType, 0)
                NavGraphs.addScreen(
                    navGraphBuilder,
                    "garment_review",
                    ComposableBlock(
                        lambdaLogic4,
                        true,
                        1547498784
                    )
                )

                val argTypeId = NavScreen(argsNavType, 3)
                NavGraphs.addScreen(
                    navGraphBuilder,
                    "avatar_picker",
                    ComposableBlock(
                        argTypeId,
                        true,
                        1557269345
                    )
                )

                val lambdaLogic5 = NavEntry(argsNavType, logic2)
                NavGraphs.addScreen(
                    navGraphBuilder,
                    "tryon",
                    ComposableBlock(
                        lambdaLogic5,
                        true,
                        1567039906
                    )
                )

                val lambdaLogic3 = NavScreen(argsNavType, 4)
                NavGraphs.addScreen(
                    navGraphBuilder,
                    "result",
                    ComposableBlock(
                        lambdaLogic3,
                        true,
                        1576810467
                    )
                )

                val lambdaLogic6 = NavScreen(argsNavType, 5)
                NavGraphs.addScreen(
                    navGraphBuilder,
                    "history",
                    ComposableBlock(
                        lambdaLogic6,
                        true,
                        1586581028
                    )
                )

                val lambdaLogic7 = NavScreen(argsNavType, 0)
                NavGraphs.addScreen(
                    navGraphBuilder,
                    "settings",
                    ComposableBlock(
                        lambdaLogic7,
                        true,
                        1596351589
                    )
                )

                return Unit
            }
            2 -> {
                // time carries the requested scroll delta as a Float, and the cast fails for any
                // other type.
                val floatValue = time as Float
                val handler = first as ScrollHandler
                // The sign flips the delta into the handler's direction, and is applied again to
                // the consumed amount so both values share one sign.
                val direction = if (handler.reverseDirection) 1.0f else -1.0f
                val operationStart = direction * floatValue
                val someTime = handler.scrollMath
                val startOffset = someTime.toOffset(someTime.reverseIfNeeded(operationStart))
                // The scroll runs through the holder's logic in that logic's own scope, so the
                // amount consumed is whatever that scope accepts.
                val scrollMath = (third as ScrollScopeHolder).logic
                val operationPlayback = scrollMath.scrollBy(scrollMath.scrollScope, startOffset, 1)
                // Trace with reverseDirection false and a delta of 10: direction is -1, so -10
                // goes in. If the scope consumes all of it and the conversions keep the sign, -10
                // comes back and times -1 gives 10 again, which equals the request.
                val operationEnd = someTime.toFloat(someTime.reverseOffsetIfNeeded(operationPlayback)) * direction
                // If less than the full delta is consumed, the animating job is cancelled. For
                // example, requesting 10 px and consuming 4 px cancels it. Consuming the full 10
                // px lets it continue.
                if (abs(operationEnd) < abs(floatValue)) {
                    val operationMsg = "Scroll animation cancelled because scroll was not consumed (${operationEnd} < $floatValue)"
                    // The job is read only on this path, so a scroll that consumes the full delta
                    // leaves it untouched.
                    val job = second as TaskJob
                    val cancellation = CancellationException(operationMsg)
                    cancellation.initCause(null)
                    job.cancel(cancellation)
                }

                return Unit
            }
            else -> {
                // Any kind other than 0, 1 and 2 hands the body, the reference, the callback and
                // the Long time to PhysicsNodeKt.b and returns its result.
                val longValue = time as Long
                val ref = second as v_2
                val callback = third as (Any?) -> Any?
                return PhysicsNodeKt.b(first as PhysicsBody, ref, callback, longValue)
            }
        }
    }
}
