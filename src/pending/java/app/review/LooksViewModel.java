package app.review;

import androidx.lifecycle.ViewModel;

import K3.z_2;

import N3.E_2;
import N3.J_2;
import N3.V_2;

import android.content.Context;

import androidx.lifecycle.W;

import app.mask.MaskRegion;
import app.processing.Resolver;
import app.source.SourceItem;
import app.source.SourceRepository;

public final class LooksViewModel extends ViewModel {
   public final Context context;
   public final SourceRepository repository;
   public final Resolver resolver;
   public final V_2 state;
   public final E_2 stateFlow;

   public LooksViewModel(Context context, SourceRepository repository, Resolver resolver) {
      super();
      this.context = context;
      this.repository = repository;
      this.resolver = resolver;
      V_2 stateFlow = J_2.b(new ImageState(null, 255));
      this.state = stateFlow;
      this.stateFlow = new E_2(stateFlow);
      // With no current source, the state goes straight to EMPTY and no refresh is launched.
      // Otherwise loading starts during construction.
      if (repository.current.getValue() == null) {
         this.state.l(null, new ImageState(LoadState.EMPTY, 254));
      } else {
         this.refresh();
      }
   }

   public final void refresh() {
      SourceItem source;
      boolean touchedMask;
      MaskRegion region;
      V_2 stateFlow;
      Object value;
      source = (SourceItem) this.repository.current.getValue();
      // A null current source returns early and leaves the state as it was, EMPTY or otherwise.
      if (source == null) {
         return;
      }
      // Mask flag, region and image presence are read before PROCESSING is written, so the
      // launched work gets the values from before this refresh.
      stateFlow = this.state;
      touchedMask = ((ImageState)stateFlow.getValue()).touchedMask;
      region = ((ImageState)stateFlow.getValue()).region;
      final boolean hasImage = ((ImageState)stateFlow.getValue()).image != null;
      value = stateFlow.getValue();
      stateFlow.l(null, ImageState.copy$default((ImageState)value, LoadState.PROCESSING, null, 0, 0, 0.0F, false, null, false, 254));
      z_2.q(W.h(this), null, null, new RefreshLambda(this, hasImage, region, source, touchedMask, null), 3);
   }
}
