/*
 * Runs many small camera, rendering, UI and image-processing callbacks through one Runnable. The
 * kind integer picks the branch, and target and payload are cast to the types that branch expects.
 * A wrong pairing of kind and argument types therefore fails only when the task runs, with a
 * ClassCastException. Kinds 26 to 29 form a chain: kind 26 runs the image pipeline, then posts a
 * new DispatchTask of kind 27, 28 or 29 to the main executor, which delivers the success or error
 * result to the request's callback.
 */
package app.capture

import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.hardware.camera2.TotalCaptureResult
import android.util.ArrayMap
import android.util.LongSparseArray
import android.view.Surface
import android.view.View
import app.adapter.ClampUtil
import app.backpress.BackDispatcher
import app.backpress.BackHost
import app.backpress.BackObserver
import app.camera.CameraControlImpl
import app.camera.CameraImpl
import app.camera.CaptureResultListener
import app.camera.ResultCheck
import app.camera.ResultDispatch
import app.camera.SequenceResolver
import app.common.TaskRunnable
import app.common.UiOwner
import app.common.Utils
import app.concurrent.Completer
import app.control.ControlState
import app.effects.EffectTask
import app.executors.BitmapUtils
import app.function.ValueConsumer
import app.futures.CompletionListener
import app.futures.FutureChain
import app.futures.FutureUtils
import app.futures.ListFuture
import app.gl.FrameListener
import app.gl.FrameProcessor
import app.gl.GlRenderer
import app.gl.OutputSurface
import app.gl.SurfaceReleaseCallback
import app.imaging.CallbackTask
import app.imaging.ImagePipeline
import app.imaging.ProcessingInput
import app.imaging.ProcessingRequest
import app.list.TypefaceTarget
import app.logging.Logger
import app.output.InsetUtils
import app.platform.LifecycleRegistrant
import app.session.PreviewOutput
import app.session.ProcessorStage
import app.session.ProcessorStep
import app.session.SessionController
import app.shared.BitmapResult
import app.shared.CaptureState
import app.shared.OutputEvent
import app.shared.PreviewSurfaceProvider
import app.shared.SurfaceRequest
import app.shared.TryOnEnvironment
import io.github.sceneview.node.ViewNode
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicReference

/**
 * Runs one of several small tasks on [target] with [payload]; [kind] selects the task.
 */
@Suppress("UNCHECKED_CAST")
class DispatchTask(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
    @JvmField val payload: Any?,
) : Runnable {
    /**
     * Executes the branch for kind once. An exception thrown by a branch, such as the one kind 0
     * raises on a failed termination, reaches whatever executor runs this task.
     */
    override fun run() {
        // Kinds without their own branch fall into the last one, so any unknown value is handled
        // as error delivery (kind 29) and fails its casts unless target is a ProcessingRequest.
        when (kind) {
            0 -> {
                val deferrableSurface = target as DeferrableSurface
                val stackTraceString = payload as String
                try {
                    // Blocks until the surface's termination future finishes; on normal completion
                    // the global total count is decremented and logged together with the current
                    // in-use count.
                    deferrableSurface.terminationFuture.get()
                    deferrableSurface.logCounts(
                        DeferrableSurface.totalCount.decrementAndGet(),
                        DeferrableSurface.usedCount.get(),
                        "Surface terminated"
                    )
                } catch (e: Exception) {
                    // A failed termination is logged with the stack trace string captured when the
                    // task was built, then rethrown as IllegalArgumentException wrapping the
                    // original cause.
                    Logger.i(
                        "DeferrableSurface",
                        "Unexpected surface termination for $deferrableSurface\nStack Trace:\n$stackTraceString"
                    )
                    // closed and useCount are read while holding the surface's lock, so the
                    // message shows one consistent snapshot of both.
                    synchronized(deferrableSurface.lock) {
                        throw IllegalArgumentException(
                            String.format(
                                "DeferrableSurface %s [closed: %b, use_count: %s] "
                                        + "terminated with unexpected exception.",
                                deferrableSurface, deferrableSurface.closed, deferrableSurface.useCount
                            ),
                            e
                        )
                    }
                }
            }

            1 -> {
                val surfaceListFuture = target as ListFuture
                // Only a surface list future that is still pending is touched: the completer is
                // failed with a TimeoutException first, then the future is cancelled with
                // interruption allowed. A future that has already finished is left as is.
                if (!surfaceListFuture.isDone) {
                    val ex = TimeoutException("Cannot complete surfaceList within 5000")
                    (payload as Completer).setException(ex)
                    surfaceListFuture.cancel(true)
                }
            }

            // Passes the payload observer to the holder's live data through its f method.
            2 -> {
                ((target as LiveDataHolder).liveData as androidx.lifecycle.D_2<*>).f(payload as StateObserver)
            }

            3 -> {
                val captureSession = target as StateObserver
                // State events are ignored entirely once the observer's active flag is false.
                if (captureSession.active.get()) {
                    val state = payload as CameraStateEvent

                    val processorState = captureSession.processor
                    val stateType = state.state
                    // Closing, closed, releasing and released states go to the else branch, which
                    // stops processing; every other state is checked for starting it.
                    if (stateType != CameraState.CLOSING && stateType != CameraState.CLOSED &&
                        stateType != CameraState.RELEASING && stateType != CameraState.RELEASED
                    ) {
                        // Processing starts only for opening, open or pending-open states, and
                        // only while started is false; setting started at the end keeps repeated
                        // open events from building a second future chain.
                        if ((stateType == CameraState.OPENING ||
                                    stateType == CameraState.OPEN ||
                                    stateType == CameraState.PENDING_OPEN) &&
                            !processorState.started
                        ) {
                            // The stage is reset to IDLE before the chain is built. The surfaces
                            // list is shared by PendingOperation and the closing TaskRunnable, so
                            // both work on the same list.
                            processorState.setState(ProcessorStage.IDLE)
                            val surfaces: MutableList<DeferrableSurface> = ArrayList()
                            val sessionConfig = processorState.setup as SessionSetup

                            // The chain first obtains surfaces through PendingOperation, then
                            // applies two ProcessorStep transforms in turn, all on the direct
                            // executor so each step runs on the thread that completes the one
                            // before it.
                            val getSurfaceFuture = FutureChain.from(
                                ClampUtil.getFuture(PendingOperation(processorState, sessionConfig, surfaces))
                            )

                            val future =
                                FutureUtils.transform(
                                    getSurfaceFuture,
                                    ProcessorStep(processorState),
                                    BitmapUtils.directExecutor()
                                )

                            val processorFuture =
                                FutureUtils.transform(
                                    future,
                                    DelegatingFunction(2, ProcessorStep(processorState)),
                                    BitmapUtils.directExecutor()
                                )
                            // The final future is kept in pending so the stop branch can cancel it
                            // later.
                            processorState.pending = processorFuture

                            // A TaskRunnable of kind 5 over the same state, surfaces and setup is
                            // handed to a CompletionListener, which runs with the processor future
                            // once that future completes.
                            val closeFuture =
                                TaskRunnable(processorState, surfaces, sessionConfig, 5)
                            processorFuture.addListener(
                                CompletionListener(processorFuture, 0, closeFuture),
                                BitmapUtils.directExecutor()
                            )
                            processorState.started = true
                        }
                    } else {
                        // Stopping resets the stage to IDLE. Only when a chain was started does it
                        // clear started, cancel the stored future without interrupting it and drop
                        // the reference. A null pending future is skipped.
                        processorState.setState(ProcessorStage.IDLE)
                        if (processorState.started) {
                            processorState.started = false
                            val futureToCancel = processorState.pending as FutureChain?
                            if (futureToCancel != null) {
                                futureToCancel.cancel(false)
                                processorState.pending = null
                            }
                        }
                    }
                }
            }

            4 -> {
                val input = target as FrameProcessor
                val request = payload as OutputSurface

                val timestamp = input.executor
                val flipArray = EffectTask(input, 1, request)

                var needsUpdate = false
                // The processor's executor and an EffectTask of kind 1 become the output's
                // executor and listener under the output's lock. If an update was already pending,
                // notifyListener runs only after the lock is released.
                synchronized(request.lock) {
                    request.executor = timestamp
                    request.listener = flipArray
                    if (request.pendingUpdate) {
                        needsUpdate = true
                    }
                }
                if (needsUpdate) {
                    request.notifyListener()
                }

                val surface: Surface = request.surface
                val renderer = input.renderer
                // The renderer's checkInitialized and checkThread run before its output map is
                // read. The surface is added with NO_OUTPUT only when absent, so an existing entry
                // is kept.
                renderer.checkInitialized(true)
                renderer.checkThread()
                val texture = renderer.outputs
                if (!texture.containsKey(surface)) {
                    texture[surface] = GlRenderer.NO_OUTPUT
                }
                // The output is also mapped to its surface in the processor's own table.
                input.outputSurfaces[request] = surface
            }

            5 -> {
                (target as FrameProcessor).listeners.add(payload as FrameListener)
            }

            6 -> {
                val input = target as FrameProcessor
                // Counts one more input surface created for this processor.
                input.inputCount++

                val renderer = input.renderer
                renderer.checkInitialized(true)
                renderer.checkThread()
                // A SurfaceTexture is made on the renderer's texture name and given the requested
                // resolution as its default buffer size; for example, a 1920x1080 request yields
                // 1920x1080 buffers.
                val texName = renderer.textureName
                val surfaceTexture = SurfaceTexture(texName)

                val surfaceData = payload as SurfaceRequest
                val size = surfaceData.resolution
                surfaceTexture.setDefaultBufferSize(size.width, size.height)
                val surface = Surface(surfaceTexture)

                val wrapper = SurfaceReleaseCallback(input, surfaceTexture, surface)
                // The surface goes to the requester with the processor's executor and a
                // SurfaceReleaseCallback holding both surface and texture. After that, new frames
                // are reported to the processor on its handler.
                surfaceData.provideSurface(surface, input.executor, wrapper)
                surfaceTexture.setOnFrameAvailableListener(input, input.handler)
            }

            7 -> {
                // Reads whichever consumer the atomic reference holds at run time and passes it an
                // OutputEvent for this output.
                val output = target as OutputSurface
                ((payload as AtomicReference<*>).get() as ValueConsumer<Any?>).accept(OutputEvent(output))
            }

            8 -> {
                // Applies the values in the sparse array to the UI owner.
                Utils.applyValues(target as UiOwner, payload as LongSparseArray<*>)
            }

            // Forwards the surface request to the request handler of the SessionController held as
            // the DelegatingFunction's delegate.
            9 -> {
                ((target as DelegatingFunction).delegate as SessionController).requestHandler
                    .onSurfaceRequested(payload as SurfaceRequest)
            }

            10 -> {
                val imageCloseTask = target as PreviewOutput

                val output = imageCloseTask.surfaceRequest
                // The stored request and info are cleared only when the payload is that same
                // object, compared by identity, so a different request never clears the current
                // one.
                if (output != null && output === payload as SurfaceRequest) {
                    // reset mutable state
                    imageCloseTask.surfaceRequest = null
                    imageCloseTask.surfaceInfo = null
                }
                // Any pending operation is completed and dropped whether or not the request
                // matched.
                val listener = imageCloseTask.pendingOperation
                if (listener != null) {
                    listener.complete()
                    imageCloseTask.pendingOperation = null
                }
            }

            11 -> {
                (target as TypefaceTarget).onTypefaceLoaded(payload as Typeface)
            }

            12 -> {
                val dispatcher = target as BackHost
                val parent = payload as BackDispatcher
                // Registers a BackObserver built from the dispatcher and the host on the host's
                // registry.
                val callback = BackObserver(parent, dispatcher)
                dispatcher.registry.register(callback)
            }

            13 -> {
                ViewNode.WindowManager.a(target as ViewNode.WindowManager, payload as View)
            }

            14 -> {
                val cameraRandomAccess = target as LifecycleRegistrant
                // A disposed registrant is skipped; otherwise the payload becomes its lifecycle
                // and the registrant is passed to that lifecycle's a method.
                if (!cameraRandomAccess.disposed) {
                    val owner = payload as androidx.lifecycle.q_2
                    cameraRandomAccess.lifecycle = owner
                    owner.a(cameraRandomAccess)
                }
            }

            15 -> {
                val activation = target as CameraControlImpl
                // Takes the control's next sequence value, wraps a SequenceResolver for it in a
                // future, and propagates that future's outcome into the payload completer on the
                // direct executor.
                val matchedSurface = activation.nextSequence()
                FutureUtils.propagate(
                    true,
                    ClampUtil.getFuture(SequenceResolver(activation, matchedSurface)),
                    payload as Completer,
                    BitmapUtils.directExecutor(),
                )
            }

            16 -> {
                val primaryGroup = (target as CameraControlImpl).callbackRegistry
                // The MatteResult is removed from both the callback set and the executor map;
                // removing an entry that is absent leaves both unchanged.
                val callbacks = primaryGroup.callbacks as HashSet<Any?>
                val groupId = payload as MatteResult
                callbacks.remove(groupId)
                (primaryGroup.executors as ArrayMap<Any?, Any?>).remove(groupId)
            }

            17 -> {
                (target as MatteResult).onCompleted(payload as CompletionResult)
            }

            18 -> {
                (target as MatteResult).onFailed(payload as FailureInfo)
            }

            19 -> {
                val record = target as CaptureResultListener
                // Checks that pass are collected in a separate set and removed after the loop,
                // because removing from the set while iterating over it would throw
                // ConcurrentModificationException.
                val toRemove = HashSet<ResultCheck>()
                val pending = record.pendingChecks as HashSet<ResultCheck>
                for (outstanding in pending) {
                    if (outstanding.check(payload as TotalCaptureResult)) {
                        toRemove.add(outstanding)
                    }
                }
                if (!toRemove.isEmpty()) {
                    pending.removeAll(toRemove)
                }
            }

            // Releases the surface before the SurfaceTexture that backs it.
            20 -> {
                (target as Surface).release()
                (payload as SurfaceTexture).release()
            }

            21 -> {
                val facing = target as CameraImpl
                val lensFacing = facing.currentConfig
                val currentResult = payload as Completer

                // Completes with false when the camera has no current config; otherwise completes
                // with whether the id derived from that config is attached.
                if (lensFacing == null) {
                    currentResult.set(false)
                } else {
                    val cameraSelector = CameraImpl.idOf(lensFacing)
                    currentResult.set(facing.attachState.isAttached(cameraSelector))
                }
            }

            22 -> {
                val lifecycle = target as CameraImpl
                val useCaseId = payload as String
                lifecycle.debugLog("Use case $useCaseId INACTIVE", null)

                // The use case is marked inactive, and its entry is removed only when it is also
                // not attached, so an attached but inactive use case stays tracked. Unknown ids
                // are skipped, and refresh runs in every case.
                val states = lifecycle.attachState.states as LinkedHashMap<String, UseCaseState>
                if (states.containsKey(useCaseId)) {
                    val entry = states[useCaseId] as UseCaseState
                    entry.active = false
                    if (!entry.attached) {
                        states.remove(useCaseId)
                    }
                }
                lifecycle.refresh()
            }

            // Hands the control state to the payload sink; kind 24 does the same with a
            // CaptureState.
            23 -> {
                (payload as ValueSink).accept(target as ControlState)
            }

            24 -> {
                (payload as ValueSink).accept(target as CaptureState)
            }

            25 -> {
                (target as PreviewSurfaceProvider).onSurfaceRequested(payload as SurfaceRequest)
            }

            26 -> {
                val segmentationPipeline = target as ImagePipeline
                val matteEntry = payload as ProcessingInput
                val result = matteEntry.request
                try {
                    // Requests without output options go through processImage and are delivered by
                    // kind 27; requests with options go through processOutput and kind 28. Both
                    // results are posted to the main executor instead of being delivered on this
                    // thread.
                    if (result.outputOptions == null) {
                        val compositeResult = segmentationPipeline.processImage(matteEntry)
                        BitmapUtils.mainExecutor().execute(
                            DispatchTask(result, 27, compositeResult)
                        )
                    } else {
                        val compositeResult =
                            segmentationPipeline.processOutput(matteEntry)
                        BitmapUtils.mainExecutor().execute(
                            DispatchTask(result, 28, compositeResult)
                        )
                    }
                } catch (e: TryOnEnvironment) {
                    // A TryOnEnvironment thrown by the pipeline is passed on unchanged to kind 29.
                    BitmapUtils.mainExecutor().execute(DispatchTask(result, 29, e))
                } catch (e: OutOfMemoryError) {
                    // Out-of-memory errors and other runtime exceptions are wrapped in a
                    // TryOnEnvironment with a fixed message and the cause, so the error branch
                    // always receives that type from here.
                    val outOfMemory = TryOnEnvironment(
                        "Processing failed due to low memory.",
                        e,
                    )
                    BitmapUtils.mainExecutor().execute(
                        DispatchTask(result, 29, outOfMemory)
                    )
                } catch (e: RuntimeException) {
                    val unknown = TryOnEnvironment(
                        "Processing failed.",
                        e,
                    )
                    BitmapUtils.mainExecutor().execute(
                        DispatchTask(result, 29, unknown)
                    )
                }
            }

            27 -> {
                val captureTask =
                    (target as ProcessingRequest).callback
                // Delivery must happen on the main thread; a callback that has already been
                // aborted drops the result without any call.
                CutoutRenderer.checkMainThread()
                if (captureTask.aborted) {
                    return
                }
                // checkState fails with this message unless the capture future is already done.
                // markComplete then runs before the result is posted to the request's own executor
                // as a ResultDispatch.
                Utils.checkState(
                    "onImageCaptured() must be called before onFinalResult()",
                    captureTask.captureFuture.future.isDone,
                )
                captureTask.markComplete()
                captureTask.request.executor.execute(
                    ResultDispatch(
                        captureTask.request,
                        payload as BitmapResult,
                    )
                )
            }

            28 -> {
                val captureTask =
                    (target as ProcessingRequest).callback
                // Runs the same thread, abort and ordering checks as kind 27, but delivers the
                // payload as a CallbackTask of kind 2.
                CutoutRenderer.checkMainThread()
                if (captureTask.aborted) {
                    return
                }
                Utils.checkState(
                    "onImageCaptured() must be called before onFinalResult()",
                    captureTask.captureFuture.future.isDone,
                )
                captureTask.markComplete()
                captureTask.request.executor.execute(
                    CallbackTask(
                        captureTask.request,
                        2,
                        payload as InsetUtils,
                    )
                )
            }

            else -> { // error path, kind 29
                // Error delivery runs the same checks, then posts the TryOnEnvironment to the
                // request's executor as a CallbackTask of kind 1.
                val captureTask =
                    (target as ProcessingRequest).callback
                CutoutRenderer.checkMainThread()
                if (captureTask.aborted) {
                    return
                }
                Utils.checkState(
                    "onImageCaptured() must be called before onFinalResult()",
                    captureTask.captureFuture.future.isDone,
                )
                captureTask.markComplete()
                val cutoutError = payload as TryOnEnvironment
                CutoutRenderer.checkMainThread()
                captureTask.request.executor.execute(
                    CallbackTask(
                        captureTask.request,
                        1,
                        cutoutError,
                    )
                )
            }
        }
    }
}
