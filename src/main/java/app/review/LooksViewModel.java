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
   public final Processor resolver;
   public final MutableStateFlow<ImageState> state;
   public final StateFlow<ImageState> stateFlow;

   public LooksViewModel(Context context, AppState repository, Processor resolver) {
      super();
      this.context = context;
      this.repository = repository;
      this.resolver = resolver;
      MutableStateFlow<ImageState> stateFlow = StateFlowKt.MutableStateFlow(new ImageState());
      this.state = stateFlow;
      this.stateFlow = FlowKt.asStateFlow(stateFlow);
      // With no current source, the state goes straight to EMPTY and no refresh is launched.
      // Otherwise loading starts during construction.
      if (repository.getCurrent().getValue() == null) {
         this.state.setValue(new ImageState(LoadState.EMPTY));
      } else {
         this.refresh();
      }
   }

   public final void refresh() {
      CachedFile source;
      boolean touchedMask;
      BodyRegion region;
      MutableStateFlow<ImageState> stateFlow;
      ImageState value;
      source = this.repository.getCurrent().getValue();
      // A null current source returns early and leaves the state as it was, EMPTY or otherwise.
      if (source == null) {
         return;
      }
      // Mask flag, region and image presence are read before PROCESSING is written, so the
      // launched work gets the values from before this refresh.
      stateFlow = this.state;
      touchedMask = stateFlow.getValue().getRemoveBackground();
      region = stateFlow.getValue().getCategory();
      final boolean hasImage = stateFlow.getValue().getPath() != null;
      value = stateFlow.getValue();
      stateFlow.setValue(value.copy(LoadState.PROCESSING, value.getPath(), value.getCutoutWidth(), value.getCutoutHeight(), value.getCutoutScale(), value.getRemoveBackground(), value.getCategory(), value.getEditing()));
      BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshLambda(this, hasImage, region, source, touchedMask));
   }
}
