package app.tryon.home

/** Loads the recents on the IO dispatcher and publishes them as a non-loading [HomeUiState]. */
class RecentsRefreshJob(@JvmField val viewModel: HomeViewModel, completion: q3.c_2?) : s3.i(2, completion), A3.e_2 {

  @JvmField
  var label: Int = 0

  /**
   * The value argument is ignored; the job needs only the view model.
   */
  public override fun create(value: Any?, completion: q3.c_2): q3.c_2 {
    return RecentsRefreshJob(viewModel, completion)
  }

  override fun invoke(p1: Any?, p2: Any?): Any? {
    return (create(p1 as K3.w_2, p2 as q3.c_2) as RecentsRefreshJob).invokeSuspend(m3.o_2.a)
  }

  public override fun invokeSuspend(result: Any?): Any? {
    val suspended = r3.a_2.COROUTINE_SUSPENDED
    val owner = viewModel
    var outcome = result
    if (label != 0) {
      if (label != 1) {
        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
      }
      m0.c_2.y(outcome)
    } else {
      m0.c_2.y(outcome)
      val loader = RecentsLoader(owner, null)
      label = 1
      // On suspension, this same job resumes with label 1 and continues at the cast below.
      outcome = K3.z_2.x(R3.d_2.A, loader, this)
      if (outcome === suspended) {
        return suspended
      }
    }
    val recents = outcome as List<*>
    val stateFlow = owner.mutableUiState
    // Every completed refresh publishes loading=false. If the loader throws, nothing is published.
    val state = HomeUiState(recents, false)
    stateFlow.l(null, state)
    return m3.o_2.a
  }
}
