/*
 * Keeps the image state for one source file and starts its processing. When the repository has no
 * current file, the constructor marks the state EMPTY. Otherwise it calls refresh, which sets
 * PROCESSING and launches a RefreshLambda in the view model's coroutine scope. stateFlow is the
 * read-only view of state.
 */
package app.review;

import androidx.lifecycle.ViewModel;

import android.content.Context;

import androidx.lifecycle.ViewModelKt;

import app.avatar.BodyRegion;
import app.processing.Processor;
import app.state.AppState;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import telrevel.capture.CachedFile;

public final class LooksViewModel extends ViewModel {
   public final Context context;
   public final AppState repository;
   public final Processor processor;
   public final MutableStateFlow<ImageState> state;
   /**
    * Built with FlowKt.asStateFlow over state, so within this class all writes go through state.
    */
   public final StateFlow<ImageState> stateFlow;

   public LooksViewModel(Context context, AppState repository, Processor processor) {
      super();
      this.context = context;
      this.repository = repository;
      this.processor = processor;
      this.state = StateFlowKt.MutableStateFlow(new ImageState());
      this.stateFlow = FlowKt.asStateFlow(this.state);
      // The initial ImageState() is replaced at once: with EMPTY when there is no source, or with
      // PROCESSING through refresh.
      if (repository.getCurrent().getValue() == null) {
         this.state.setValue(new ImageState(LoadState.EMPTY));
      } else {
         this.refresh();
      }
   }

   public final void refresh() {
      CachedFile source = this.repository.getCurrent().getValue();
      // With no current file, refresh does nothing and the previous state stays in place.
      if (source == null) {
         return;
      }
      // The background switch, region and image presence are read before PROCESSING is written,
      // so the launched work gets the values from before this refresh.
      boolean removeBackground = this.state.getValue().getRemoveBackground();
      BodyRegion region = this.state.getValue().getCategory();
      final boolean hasImage = this.state.getValue().getPath() != null;
      ImageState value = this.state.getValue();
      // copy keeps the path, cutout size, coverage, background flag, category and editing, and
      // changes only the load state to PROCESSING.
      this.state.setValue(value.copy(LoadState.PROCESSING, value.getPath(), value.getCutoutWidth(), value.getCutoutHeight(), value.getCoverage(), value.getRemoveBackground(), value.getCategory(), value.getEditing()));
      // RefreshLambda gets this view model, the pre-refresh image flag, region and background
      // switch, and the source file. It runs with EmptyCoroutineContext and default start.
      BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshLambda(this, hasImage, region, source, removeBackground));
   }
}
