/*
 * Resumable state machine that runs a ThumbnailFetcher for path through K3.z_2.x and writes
 * whatever that call yields into the value of the scope it was created with. create makes a fresh
 * job holding the scope, invoke builds one and starts it, and invokeSuspend runs at label 0 and,
 * if the call returned the suspended marker, once more at label 1 with the result.
 */
package app.tryon.home

/** Producer that loads the thumbnail for [path] on the IO dispatcher and publishes it to the produced state. */
class ThumbnailLoadJob(@JvmField val path: String?, completion: q3.c_2?) : s3.i(2, completion), A3.e_2 {

  @JvmField
  var receiver: Any? = null

  @JvmField
  var producerScope: s0.r0_2? = null

  @JvmField
  var label: Int = 0

  public override fun create(value: Any?, completion: q3.c_2): q3.c_2 {
    val job = ThumbnailLoadJob(path, completion)
    job.receiver = value
    return job
  }

  override fun invoke(p1: Any?, p2: Any?): Any? {
    return (create(p1 as s0.r0_2, p2 as q3.c_2) as ThumbnailLoadJob).invokeSuspend(m3.o_2.a)
  }

  public override fun invokeSuspend(result: Any?): Any? {
    var scope = receiver as s0.r0_2?
    val suspended = r3.a_2.COROUTINE_SUSPENDED
    var outcome = result
    if (label != 0) {
      if (label != 1) {
        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
      }
      // receiver was cleared on the first pass, so the scope is read back from producerScope,
      // where it was saved before suspending.
      scope = producerScope
      m0.c_2.y(outcome)
    } else {
      m0.c_2.y(outcome)
      val fetcher = ThumbnailFetcher(path, null)
      receiver = null
      producerScope = scope
      label = 1
      outcome = K3.z_2.x(R3.d_2.A, fetcher, this)
      if (outcome === suspended) {
        return suspended
      }
    }
    (scope as s0.s0_2).value = outcome
    return m3.o_2.a
  }
}
