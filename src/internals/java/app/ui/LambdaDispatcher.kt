/*
 * Packs many unrelated two-argument callbacks into one function type. The kind, fixed at
 * construction, picks the branch that invoke runs. Each branch casts target and both arguments to
 * the types it expects. The branches cover composable bodies that run or skip by change bits, and
 * snapshot-change handlers that record changes and wake work under locks. Others turn alignments
 * into packed offsets, size two grid columns, check flow emission contexts and do release
 * bookkeeping. Branches that hold a lock resume continuations and send signals only after the lock
 * is released.
 */
package app.ui

import bitmap.FrameBitmap
import channels.SignalChannel
import checks.Checks
import collection.HashedSet
import composition.RememberDispatcher
import context.ContextElement
import flows.SafeEmitter
import foundation.Paddings
import foundation.Sizing
import foundation.Spacing
import grid.FixedCells
import grid.SlotSizes
import images.Images
import input.InputCallback
import jobs.ChildLink
import jobs.JobBase
import jobs.JobKeys
import jobs.Launcher
import jobs.Resumable
import jobs.TaskJob
import material.IconViews
import material.TextViews
import modifiers.BoxAlign
import modifiers.EmptyModifier
import modifiers.HorizontalAlign
import modifiers.VerticalAlign
import observers.ChangeFilter
import runtime.GroupComposerImpl
import runtime.NodeCallback
import runtime.Observer
import runtime.ObserverHolder
import runtime.Phase
import runtime.RecomposeLoop
import runtime.RuntimeChecks
import runtime.ScopeImpl
import runtime.StateWatcher
import scales.ContentScales
import scopes.ScopedCoroutine
import screens.AvatarPickerScreenArgs
import scroll.ScrollTarget
import scroll.ScrollTask
import sets.WrappedSet
import snapshot.Property
import snapshot.StateObject
import tasks.Attr
import units.Bounds
import units.DensityScope
import units.Direction
import units.PackedOffset
import units.PackedSize
import vectors.VectorIcon

/**
 * Kinds without a branch below, including 3, fall to the else branch and treat target as an
 * InputCallback.
 */
class LambdaDispatcher(val kind: Int, val target: Any?) : (Any?, Any?) -> Any? {

  /**
   * Builds a kind-10 dispatcher with spacing as target, so invoke computes two grid columns from
   * it.
   */
  constructor(cells: FixedCells, spacing: Spacing) : this(10, spacing)

  /**
   * relation and other are cast per branch, so a kind paired with arguments of the wrong types
   * fails with ClassCastException.
   */
  override fun invoke(relation: Any?, other: Any?): Any? {
    when (kind) {
      0 -> {
        val owner = relation as StateOwner
        // Runs the wrapped function on owner, then requires every non-null item to pass the
        // owner's registry canBeSaved. The check is skipped when holder is null.
        val result = (target as (Any?, Any?) -> Any?).invoke(owner, other) as List<*>
        var i = 0
        val size = result.size
        while (i < size) {
          val item = result[i]
          if (item != null) {
            val registry = owner.holder
            if (registry != null && !registry.canBeSaved(item)) {
              throw IllegalArgumentException("item at index $i can't be saved: $item")
            }
          }
          i += 1
        }
        // A copy of the list is returned, and null stands for an empty result.
        return if (!result.isEmpty()) ArrayList(result) else null
      }
      1 -> {
        val newKeys = relation as Set<Any?>
        val property = target as Property
        while (true) {
          val pendingChanges = property.pendingChanges
          val oldState = pendingChanges.get()
          // pendingChanges accumulates change sets: null becomes the set itself, one set becomes a
          // two-element list, and a list gets the new set appended, e.g. null → A, A → [A, B], [A,
          // B] → [A, B, C].
          val newState: Collection<Any?> = when (oldState) {
            null -> {
              newKeys
            }
            is Set<*> -> {
              listOf(oldState, newKeys)
            }
            is List<*> -> {
              oldState + listOf(newKeys)
            }
            else -> {
              RuntimeChecks.fail("Unexpected notification")
            }
          }
          // compareAndSet succeeds only if no other thread replaced oldState. While the value
          // still equals oldState the CAS is retried; otherwise the outer loop recomputes newState
          // from the new value.
          do {
            if (pendingChanges.compareAndSet(oldState, newState)) {
              // onChanged is called only when drainChanges returns true, with an Attr of kind 3
              // wrapping the property.
              if (property.drainChanges()) {
                val attr = Attr(3, property)
                property.onChanged.invoke(attr)
              }
              return Unit
            }
          } while (pendingChanges.get() === oldState)
        }
      }
      2 -> {
        val composer = relation as GroupComposerImpl
        val changes = other as Int
        // Low two bits equal to 2 give changed false, and bit 0 becomes flag, e.g. 2 → (false, 0),
        // 3 → (true, 1). shouldExecute decides from these whether to run the body or skip to the
        // group end.
        val changed = (3 and changes) != 2
        val flag = changes and 1
        if (composer.shouldExecute(flag, changed)) {
          val bitmap = target as FrameBitmap?
          if (bitmap != null) {
            composer.startReplaceGroup(-655989979)
            val scale = ContentScales.preset
            Images.image(bitmap, "Captured garment", Sizing.sizeOf(Sizing.fillWidth(EmptyModifier.instance, 1.0f), 280, 460), scale, composer, 25008)
            composer.endGroup(false)
          } else {
            composer.startReplaceGroup(-655690550)
            composer.endGroup(false)
          }
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
      4 -> {
        val previousIndex = relation as Int
        val item = other as ContextElement
        val key = item.key
        val element = (target as SafeEmitter).collectContext.get(key)
        val index: Int
        // For the job key, the emitting job must descend from the collecting context's job through
        // scoped parents. Any other element must be the very instance found in the collecting
        // context.
        if (key === JobKeys.KEY) {
          // Walks up the parents of the emitting job until the collecting job or a non-scoped job is reached
          val remoteCoroutine = element as TaskJob?
          var collectorCoroutine: TaskJob? = item as TaskJob
          while (true) {
            if (collectorCoroutine == null) {
              break
            }
            if (collectorCoroutine === remoteCoroutine || collectorCoroutine !is ScopedCoroutine) {
              break
            }
            val link = JobBase.parentHandleUpdater.get(collectorCoroutine) as ChildLink?
            if (link != null) {
              collectorCoroutine = link.parent
              continue
            }
            collectorCoroutine = null
          }
          // After the walk, collectorCoroutine is the collecting context's job, a non-scoped job,
          // or null. Anything but the collecting context's job means the emission came from
          // another coroutine.
          if (collectorCoroutine !== remoteCoroutine) {
            throw IllegalStateException(
                "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of $collectorCoroutine, expected child of $remoteCoroutine.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
            )
          }
          // A matching job raises the index only when the collecting context has a job; when both
          // are null, previousIndex is returned unchanged.
          index = if (remoteCoroutine != null) previousIndex + 1 else previousIndex
        } else {
          // Int.MIN_VALUE marks an element that differs from the collecting context's. An equal
          // element adds one, e.g. previousIndex 2 → 3.
          index = if (item !== element) Int.MIN_VALUE else 1 + previousIndex
        }
        return index
      }
      5 -> {
        val content = relation as GroupComposerImpl
        val changes = other as Int
        val p1Valid = (changes and 3) != 2
        val p1Buffer = changes and 1
        if (content.shouldExecute(p1Buffer, p1Valid)) {
          // The icon gets padding of 10 first, then a square size of 24, in that modifier order.
          val modifier = Sizing.square(Paddings.pad(EmptyModifier.instance, 10), 24)
          IconViews.icon(target as VectorIcon, null, modifier, 0L, content, 432, 8)
        } else {
          content.skipToGroupEnd()
        }
        return Unit
      }
      6 -> {
        val x = relation as Float
        val y = other as Float
        val node = target as ScrollTarget
        // Starts the scroll as a ScrollTask in the node's coroutine scope and returns true at
        // once, without waiting for the scroll to finish.
        Launcher.launch(node.coroutineScope(), null, null, ScrollTask(node, x, y, null), 3)
        return true
      }
      7 -> {
        val constraints = relation as PackedSize
        val rawSizes = other as Direction
        // The upper 32 bits of the packed size go to the HorizontalAlign. Its result fills the
        // upper half of the offset and the lower half stays 0, e.g. a result of 40 gives
        // PackedOffset(40 shl 32).
        val radius = (constraints.packed shr 32).toInt()
        val sizes = ((target as HorizontalAlign).align(0, radius, rawSizes).toLong() shl 32) or (0L and 0xFFFFFFFFL)
        return PackedOffset(sizes)
      }
      8 -> {
        val constraints = relation as PackedSize
        val rawSizes = other as Direction
        // Mirrors kind 7: the lower 32 bits go to the VerticalAlign, and its result fills the
        // lower half with the upper half 0. The mask keeps a sign-extended negative result out of
        // the upper half.
        val radius = (constraints.packed and 0xFFFFFFFFL).toInt()
        val sizes = (0L shl 32) or (0xFFFFFFFFL and (target as VerticalAlign).align(0, radius).toLong())
        return PackedOffset(sizes)
      }
      9 -> {
        val constraints = relation as PackedSize
        val rawSizes = other as Direction
        val radius = constraints.packed
        // BoxAlign takes the whole packed size and returns an already packed offset.
        val intent = (target as BoxAlign).align(0L, radius, rawSizes)
        return PackedOffset(intent)
      }
      10 -> {
        val scope = relation as DensityScope
        val constraints = other as Bounds
        // An unbounded maximum width is rejected because the columns are shares of that width.
        if (Bounds.maxWidth(constraints.value) == Int.MAX_VALUE) {
          Checks.fail("LazyVerticalGrid's width should be bound by parent.")
        }
        val maxWidth = Bounds.maxWidth(constraints.value)
        val spacing = target as Spacing
        // One spacing gap is subtracted for the two columns. The rest is split evenly, with the
        // remainder pixel going to the first column, e.g. width 101, gap 8 → 93 → sizes [47, 46].
        val sizeCount = maxWidth - scope.roundToPx(spacing.spacing())
        val baseSize = sizeCount / 2
        val extra = sizeCount % 2
        val sizeList = ArrayList<Int>(2)
        for (index in 0 until 2) {
          sizeList.add((if (index < extra) 1 else 0) + baseSize)
        }
        val sizes = sizeList.toIntArray()
        val positions = IntArray(sizes.size)
        // arrange writes each column's start into positions, laid out left to right.
        spacing.arrange(scope, maxWidth, sizes, Direction.Ltr, positions)
        return SlotSizes(sizes, positions)
      }
      11 -> {
        // Each type test is independent, so an object of several of these types gets every
        // matching treatment.
        val context = other is NodeCallback
        val pointerInteropFilter = target as RememberDispatcher
        if (context) {
          val animation = other as NodeCallback
          var pool = pointerInteropFilter.releasing
          // The releasing set is created on first use, and the callback goes both into it and onto
          // the callbacks list.
          if (pool == null) {
            pool = HashedSet()
            pointerInteropFilter.releasing = pool
          }
          pool.plusAssign(animation)
          pointerInteropFilter.callbacks.add(animation)
        }
        if (other is ObserverHolder) {
          pointerInteropFilter.forgetting(other)
        }
        if (other is ScopeImpl) {
          other.release()
        }
        return Unit
      }
      12 -> {
        val content = relation as GroupComposerImpl
        val changes = other as Int
        val p1Valid = (3 and changes) != 2
        val p1Buffer = changes and 1
        if (content.shouldExecute(p1Buffer, p1Valid)) {
          throw NullPointerException()
        }
        content.skipToGroupEnd()
        return Unit
      }
      13 -> {
        val changed = target as Observer
        val changedKeys = relation as Set<Any?>
        // The lock is held for the whole branch, so the scan, the sends and the clear form one
        // step relative to other code taking this lock.
        synchronized(changed.lock) {
          val statesArr = changed.states
          // ChangeFilter is built from the changed keys and this observer, then applied to each
          // key of states.
          val filter = ChangeFilter(changedKeys, 19, changed) as (Any?) -> Any?
          // Visits every occupied slot of the map, read from its control bytes
          val keys = statesArr.keys
          // Each metadata Long holds eight one-byte slot markers, and the keys for word i sit at
          // indices i*8 to i*8+7.
          val metadata = statesArr.metadata
          val lastIndex = metadata.size - 2
          if (lastIndex >= 0) {
            var i = 0
            while (true) {
              var slot = metadata[i]
              // Words that fail this mask test are skipped whole, without examining their bytes.
              if ((slot.inv() shl 7) and slot and -9187201950435737472L != -9187201950435737472L) {
                // count is 8 for every word before lastIndex and 7 at lastIndex. Before lastIndex,
                // i - lastIndex is negative, so its inv has top bit 0; at lastIndex it is 0, whose
                // inv -1 has top bit 1.
                val count = 8 - (i - lastIndex).inv().ushr(31)
                for (j in 0 until count) {
                  // A low byte under 128 marks an occupied slot, and shifting right by 8 moves to
                  // the next slot.
                  if (slot and 255L < 128L) {
                    filter.invoke(keys[(i shl 3) + j])
                  }
                  slot = slot shr 8
                }
                // Only the word at lastIndex yields count 7, so the scan ends there.
                if (count != 8) {
                  break
                }
              }
              if (i == lastIndex) {
                break
              }
              i += 1
            }
          }
          // Every pending signal channel gets a non-blocking trySend. The set is cleared before
          // the lock is released, so the next call starts with no pending signals.
          val signals = changed.pendingSignals
          val elements = signals.elements
          val signalMetadata = signals.metadata
          val signalLastIndex = signalMetadata.size - 2
          if (signalLastIndex >= 0) {
            var i = 0
            while (true) {
              var slot = signalMetadata[i]
              if ((slot.inv() shl 7) and slot and -9187201950435737472L != -9187201950435737472L) {
                val count = 8 - (i - signalLastIndex).inv().ushr(31)
                for (j in 0 until count) {
                  if (slot and 255L < 128L) {
                    (elements[(i shl 3) + j] as SignalChannel).trySend(Unit)
                  }
                  slot = slot shr 8
                }
                if (count != 8) {
                  break
                }
              }
              if (i == signalLastIndex) {
                break
              }
              i += 1
            }
          }
          changed.pendingSignals.clear()
        }
        return Unit
      }
      14 -> {
        val loop = target as RecomposeLoop
        val changes = relation as Set<Any?>
        var continuation: Resumable?
        synchronized(loop.stateLock) {
          // Changes are recorded only when phase is Idle or later in the Phase order; otherwise
          // nothing is recorded and nothing is resumed.
          if ((loop.phase.value as Phase).compareTo(Phase.Idle) >= 0) {
            val local = loop.snapshotInvalidations
            // A WrappedSet is scanned through its backing array with the same slot walk as above,
            // and other sets use plain iteration. Both keep every non-StateObject, and keep a
            // StateObject only if isReadIn(1) holds.
            if (changes is WrappedSet) {
              val array = changes.set
              val elements = array.elements
              val metadata = array.metadata
              val lastIndex = metadata.size - 2
              if (lastIndex >= 0) {
                var i = 0
                while (true) {
                  var slot = metadata[i]
                  if ((slot.inv() shl 7) and slot and -9187201950435737472L != -9187201950435737472L) {
                    val count = 8 - (i - lastIndex).inv().ushr(31)
                    for (j in 0 until count) {
                      if (slot and 255L < 128L) {
                        val element = elements[(i shl 3) + j]
                        if (element !is StateObject || element.isReadIn(1)) {
                          local.add(element)
                        }
                      }
                      slot = slot shr 8
                    }
                    if (count != 8) {
                      break
                    }
                  }
                  if (i == lastIndex) {
                    break
                  }
                  i += 1
                }
              }
            } else {
              for (element in changes) {
                if (element is StateObject && !element.isReadIn(1)) {
                  continue
                }
                local.add(element)
              }
            }
            // nextWork is called while stateLock is held and may return null, in which case
            // nothing is resumed.
            continuation = loop.nextWork()
          } else {
            continuation = null
          }
        }
        // The continuation is resumed after leaving the synchronized block, so the resumed code
        // does not run while stateLock is held.
        continuation?.resumeWith(Result.success(Unit))
        return Unit
      }
      15 -> {
        val assets = relation as Set<Any?>
        val versionState = target as StateWatcher
        val signal = synchronized(versionState.lock) {
          // Without a readSet, only readState is checked against the changed set. With one, the
          // scan stops at the first read element found in the changed set.
          versionState.readSet.let { statesArr ->
            if (statesArr == null) {
              if (assets.contains(versionState.readState)) versionState.changeSignal else null
            } else {
              val data = statesArr.elements
              val dataArr = statesArr.metadata
              val end = dataArr.size - 2
              var changed = false
              if (end >= 0) {
                var index = 0
                out@ while (true) {
                  var state = dataArr[index]
                  if ((state.inv() shl 7) and state and -9187201950435737472L != -9187201950435737472L) {
                    // As above, 8 slots per word except 7 at the word at end, where the scan then
                    // stops.
                    val reverseIndex = 8 - (index - end).inv().ushr(31)
                    for (bit in 0 until reverseIndex) {
                      if ((state and 255L < 128L) && assets.contains(data[(index shl 3) + bit])) {
                        changed = true
                        break@out
                      }
                      state = state shr 8
                    }
                    if (reverseIndex != 8) {
                      break
                    }
                  }
                  if (index == end) break
                  index += 1
                }
              }
              if (changed) versionState.changeSignal else null
            }
          }
        }
        // The signal is sent outside the lock, and only when a read state was among the changes.
        signal?.trySend(Unit)
        return Unit
      }
      else -> {
        (target as InputCallback).invoke(relation)
        return Unit
      }
    }
  }
}
