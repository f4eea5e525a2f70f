package app.tryon.home

import android.graphics.Bitmap
import app.avatar.picker.ActionHandler
import app.capture2.ScreenLambda
import app.capture2.ScreenRestartLambda
import app.cards.CardRestartLambda
import app.common.ComposableRestart
import app.telrevel.ui.ComposableContent
import app.cutout.ActionDispatcher
import app.cutout.ContentRestartLambda
import app.records.TryOnRecord
import s0.H_2
import s0.l_2

@JvmField
val topBarTitleLambda: C0.i = C0.i(ComposableContent(3), false, 23041929)

@JvmField
val emptyStateLambda: C0.i = C0.i(ComposableContent(4), false, -211529508)

@JvmField
val iconLambda: C0.i = C0.i(ComposableContent(5), false, -1387678860)

@JvmField
val trailingLambda: C0.i = C0.i(ActionDispatcher(4), false, 1504955925)

@JvmField
val placeholderLambda: C0.i = C0.i(ComposableContent(6), false, -1769035933)

/** Card shown when there is nothing to list. */
fun LoadingIndicator(composer: l_2, changed: Int) {
  val composerImpl = composer as H_2
  composerImpl.Z(808995678)
  if (composerImpl.P(changed and 1, changed != 0)) {
    val colorScheme = o0.G_2.a
    val containerColor = (composerImpl.j(colorScheme) as o0.F_2).r
    val contentColor = (composerImpl.j(colorScheme) as o0.F_2).s
    val shape = g0.e_2.a(16f)
    o0.j1_2.a(Z.t0_2.c(Z.t0_2.b(I0.i.a, 1.0f), 140f), shape, containerColor, contentColor, 0.0f, placeholderLambda, composerImpl, 12582918, 112)
  } else {
    composerImpl.S()
  }
  val scope = composerImpl.s()
  if (scope != null) {
    scope.d = ComposableRestart(changed, 3)
  }
}

/** Scaffold with the top bar and the home body. */
fun HomeContent(loading: Boolean, recents: List<*>, onStartTryOn: A3.a_2, onOpenHistory: A3.a_2, onOpenSettings: A3.a_2, composer: l_2, changed: Int) {
  val composerImpl = composer as H_2
  composerImpl.Z(263680274)
  // Collect which arguments changed since the last composition.
  var dirty: Int
  // Each argument owns a two-bit slot in changed and dirty: loading uses mask 6, recents 0x30,
  // then 0x180, 0xc00 and 0x6000 for the callbacks. A zero slot means the caller gave no answer,
  // so the value is compared here: 4 or 2 for loading, 32 or 16 for recents, and so on.
  if ((changed and 6) == 0) {
    dirty = (if (composerImpl.g(loading)) 4 else 2) or changed
  } else {
    dirty = changed
  }
  if ((changed and 0x30) == 0) {
    dirty = dirty or (if (composerImpl.h(recents)) 32 else 16)
  }
  if ((changed and 0x180) == 0) {
    dirty = dirty or (if (composerImpl.h(onStartTryOn)) 256 else 128)
  }
  if ((changed and 0xc00) == 0) {
    dirty = dirty or (if (composerImpl.h(onOpenHistory)) 2048 else 1024)
  }
  if ((changed and 0x6000) == 0) {
    dirty = dirty or (if (composerImpl.h(onOpenSettings)) 16384 else 8192)
  }
  // 0x2493 is bit 0 plus the low bit of all five slots. The result equals 9362
  // (2+16+128+1024+8192) only when every slot holds its low-bit pattern and bit 0 is clear.
  if (composerImpl.P(dirty and 1, (dirty and 0x2493) != 9362)) {
    o0.A0_2.a(null, C0.o_2.d(1585048270, ScreenLambda(onOpenSettings, 3), composerImpl), null, null, null, 0, 0L, 0L, null,
        C0.o_2.d(777011683, HomeContentLambda(onStartTryOn, loading, recents, onOpenHistory), composerImpl), composerImpl, 805306416, 509)
  } else {
    composerImpl.S()
  }
  val scope = composerImpl.s()
  if (scope != null) {
    scope.d = ContentRestartLambda(loading, recents, onStartTryOn, onOpenHistory, onOpenSettings, changed)
  }
}

/** Home screen; the view model is always resolved from the current ViewModelStoreOwner unless the group is skipped. */
fun HomeScreen(onStartTryOn: A3.a_2, onOpenHistory: A3.a_2, onOpenSettings: A3.a_2, viewModel: HomeViewModel?, composer: l_2, changed: Int) {
  val composerImpl = composer as H_2
  composerImpl.Z(-2118014166)
  var dirty: Int
  if ((changed and 6) == 0) {
    dirty = (if (composerImpl.h(onStartTryOn)) 4 else 2) or changed
  } else {
    dirty = changed
  }
  if ((changed and 0x30) == 0) {
    dirty = dirty or (if (composerImpl.h(onOpenHistory)) 32 else 16)
  }
  if ((changed and 0x180) == 0) {
    dirty = dirty or (if (composerImpl.h(onOpenSettings)) 256 else 128)
  }
  if ((changed and 0xc00) == 0) {
    // The view model slot is never compared. It is always given the low-bit pattern 0x400, the
    // same pattern the callbacks get from the false branch of h.
    dirty = dirty or 0x400
  }
  val resolvedViewModel: HomeViewModel?
  if (composerImpl.P(dirty and 1, (dirty and 0x493) != 1170)) {
    composerImpl.U()
    val contentDirty: Int
    // The caller's view model is kept only when bit 0 of changed is set and z() returns false.
    // Every other pass resolves one through the owner below.
    if ((changed and 1) != 0 && !composerImpl.z()) {
      composerImpl.S()
      // Clearing 0x1c00 drops the view model slot (0xc00) and bit 0x1000, so nothing from them
      // reaches contentDirty.
      contentDirty = dirty and 0x1c00.inv()
      resolvedViewModel = viewModel
    } else {
      composerImpl.Y(-1614864554)
      // There is no fallback: without an owner this throws rather than building a view model.
      val owner = p2.a_2.a(composerImpl)
          ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
      val extras = a.a_2.y(owner, composerImpl)
      val koinScope = c4.b_2.a(composerImpl)
      val created = y.c_2.M(HomeViewModel::class, owner.viewModelStore, null, extras, koinScope, null)
      composerImpl.p(false)
      resolvedViewModel = created as HomeViewModel
      contentDirty = dirty and 0x1c00.inv()
    }
    composerImpl.q()
    // If the caller's path kept a null viewModel, this throws NullPointerException.
    val state = n3.C_2.f(resolvedViewModel!!.uiState, composerImpl)
    val loading = (state.value as HomeUiState).loading
    val recents = (state.value as HomeUiState).recents
    // The start callback is remembered and rebuilt only when the view model or the callback changes.
    val invalid = composerImpl.h(resolvedViewModel) or ((contentDirty and 0xe) == 4)
    var onStart = composerImpl.M()
    if (invalid || onStart === s0.k_2.a) {
      onStart = H0.d_2(resolvedViewModel, 8, onStartTryOn)
      composerImpl.i0(onStart)
    }
    // shl 6 moves the three callback slots onto HomeContent's: 0x6 becomes 0x180, 0x30 becomes
    // 0xc00 and 0x180 becomes 0x6000. The 0xfc00 mask keeps only the last two, so the rebuilt
    // onStart, loading and recents are always compared inside HomeContent.
    HomeContent(loading, recents, onStart as A3.a_2, onOpenHistory, onOpenSettings, composerImpl, (contentDirty shl 6) and 0xfc00)
  } else {
    composerImpl.S()
    resolvedViewModel = viewModel
  }
  val scope = composerImpl.s()
  if (scope != null) {
    // The restart gets the original changed and the resolved view model, not the dirty bits.
    scope.d = ScreenRestartLambda(onStartTryOn, onOpenHistory, onOpenSettings, resolvedViewModel, changed, 1)
  }
}

/** Clickable card with the saved try-on thumbnail, the model name and a subtitle. */
fun SavedTryOnCard(record: TryOnRecord, onClick: A3.a_2, composer: l_2, changed: Int) {
  val composerImpl = composer as H_2
  composerImpl.Z(1499782985)
  var dirty: Int
  if ((changed and 6) == 0) {
    dirty = (if (composerImpl.f(record)) 4 else 2) or changed
  } else {
    dirty = changed
  }
  if ((changed and 0x30) == 0) {
    dirty = dirty or (if (composerImpl.h(onClick)) 32 else 16)
  }
  // 0x13 is bit 0 plus both slots' low bits; 18 (2+16) needs both low-bit patterns with bit 0
  // clear.
  if (composerImpl.P(dirty and 1, (dirty and 0x13) != 18)) {
    val imagePath = record.imagePath
    val thumbnailSize = 400
    // The load job is remembered per imagePath; a new path builds a new job.
    val pathChanged = composerImpl.f(imagePath)
    var loader = composerImpl.M()
    if (pathChanged || loader === s0.k_2.a) {
      loader = ThumbnailLoadJob(imagePath, null)
      composerImpl.i0(loader)
    }
    // A null thumbnail selects the progress indicator branch below.
    val thumbnail = s0.r_2.y(null, imagePath, thumbnailSize, loader as A3.e_2, composerImpl, 390).value as Bitmap?
    val modifier = I0.i.a
    val clipped = M0.g_2.a(Z.t0_2.j(modifier, 120f), g0.e_2.a(14f))
    val colorScheme = o0.G_2.a
    val clickable = U.z_2.i(U.z_2.f(clipped, (composerImpl.j(colorScheme) as o0.F_2).r, P0.y_2.b), onClick)
    val innerPadding = 6f
    val padded = Z.j_2.s(clickable, innerPadding)
    // Column node
    val columnPolicy = Z.u_2.a(Z.h_2.c, I0.a_2.S, composerImpl, 0)
    val columnKeyHash = java.lang.Long.hashCode(composerImpl.T)
    val columnLocals = composerImpl.l()
    val columnModifier = C.i.F(padded, composerImpl)
    val nodeFactory = i1.g_2.b
    composerImpl.b0()
    if (composerImpl.S) {
      composerImpl.k(nodeFactory)
    } else {
      composerImpl.l0()
    }
    val setMeasurePolicy = i1.g_2.f
    s0.r_2.E(setMeasurePolicy, columnPolicy, composerImpl)
    val setLocals = i1.g_2.e
    s0.r_2.E(setLocals, columnLocals, composerImpl)
    val setKeyHash = i1.g_2.g
    s0.r_2.E(setKeyHash, columnKeyHash, composerImpl)
    val applyKeyHash = i1.g_2.h
    s0.r_2.A(composerImpl, applyKeyHash)
    val setModifier = i1.g_2.d
    s0.r_2.E(setModifier, columnModifier, composerImpl)
    // Box node holding the thumbnail or a progress indicator
    val boxModifier = M0.g_2.a(Z.j_2.h(Z.t0_2.b(modifier, 1.0f), 0.7f), g0.e_2.a(10f))
    val boxPolicy = Z.p_2.d(I0.a_2.G, false)
    val boxKeyHash = java.lang.Long.hashCode(composerImpl.T)
    val boxLocals = composerImpl.l()
    val boxMaterialized = C.i.F(boxModifier, composerImpl)
    composerImpl.b0()
    if (composerImpl.S) {
      composerImpl.k(nodeFactory)
    } else {
      composerImpl.l0()
    }
    s0.r_2.E(setMeasurePolicy, boxPolicy, composerImpl)
    s0.r_2.E(setLocals, boxLocals, composerImpl)
    A.o_2.s(boxKeyHash, composerImpl, setKeyHash, composerImpl, applyKeyHash)
    s0.r_2.E(setModifier, boxMaterialized, composerImpl)
    if (thumbnail != null) {
      composerImpl.X(-1079303669)
      val image = P0.g_2(thumbnail)
      U.z_2.c(image, "Saved try-on", Z.t0_2.c, g1.h_2.a, composerImpl, 25008)
      composerImpl.p(false)
    } else {
      composerImpl.X(-1079049438)
      o0.p0_2.a(null, 0L, 0.0f, 0L, 0, 0.0f, composerImpl, 0, 63)
      composerImpl.p(false)
    }
    composerImpl.p(true)
    val modelName = record.modelName
    // When d0 returns true for the name, the fixed title "Model" is shown instead.
    val title = if (I3.f_2.d0(modelName)) "Model" else modelName
    val typography = o0.A1_2.a
    val titleStyle = (composerImpl.j(typography) as o0.z1_2).k
    val titleWeight = v1.k_2.G
    val textPadding = 2f
    o0.o1_2.b(title, Z.j_2.v(modifier, textPadding, innerPadding, 0.0f, 12), 0L, 0L, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle,
        composerImpl, 1572864, 0, 131004)
    val subtitle = record.style.displayName
    val subtitleStyle = (composerImpl.j(typography) as o0.z1_2).l
    val subtitleColor = (composerImpl.j(colorScheme) as o0.F_2).s
    o0.o1_2.b(subtitle, Z.j_2.v(modifier, textPadding, 0.0f, 0.0f, 14), subtitleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
        subtitleStyle, composerImpl, 48, 0, 131064)
    composerImpl.p(true)
  } else {
    composerImpl.S()
  }
  val scope = composerImpl.s()
  if (scope != null) {
    scope.d = CardRestartLambda(record, onClick, changed, 1)
  }
}

/** Horizontally spaced list of the recent try-ons. */
fun RecentsList(recents: List<*>, onOpenHistory: A3.a_2, composer: l_2, changed: Int) {
  val composerImpl = composer as H_2
  composerImpl.Z(243316243)
  var dirty: Int
  if ((changed and 6) == 0) {
    dirty = (if (composerImpl.h(recents)) 4 else 2) or changed
  } else {
    dirty = changed
  }
  if ((changed and 0x30) == 0) {
    dirty = dirty or (if (composerImpl.h(onOpenHistory)) 32 else 16)
  }
  if (composerImpl.P(dirty and 1, (dirty and 0x13) != 18)) {
    val modifier = Z.t0_2.b(I0.i.a, 1.0f)
    val spacing = Z.h_2.g(12f)
    // The content lambda is rebuilt when h reports recents changed or when the onOpenHistory slot
    // reads 32.
    val invalid = composerImpl.h(recents) or ((dirty and 0x70) == 32)
    var content = composerImpl.M()
    if (invalid || content === s0.k_2.a) {
      content = ActionHandler(recents, 4, onOpenHistory)
      composerImpl.i0(content)
    }
    C.i.e(modifier, null, null, false, spacing, null, null, false, null, content as A3.c_2, composerImpl, 24582, 494)
  } else {
    composerImpl.S()
  }
  val scope = composerImpl.s()
  if (scope != null) {
    scope.d = C0.g_2(changed, 7, recents, onOpenHistory)
  }
}
