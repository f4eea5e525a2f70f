package app.review

import kotlin.jvm.internal.FunctionReferenceImpl

class ApplyCutoutEditRef(arity: Int, flags: Int, owner: Class<*>, receiver: Any?, name: String, signature: String) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function4<Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        val cutoutPath = p1 as String
        val cutoutWidth = (p2 as Number).toInt()
        val cutoutHeight = (p3 as Number).toInt()
        val coverage = (p4 as Number).toFloat()
        val viewModel = this.receiver as LooksViewModel
        val mutableState = viewModel.state
        // The whole state is replaced in one assignment. Clearing editing makes ReviewScreen
        // leave the cutout editor and show the continue bar on its next composition.
        mutableState.value = mutableState.value.copy(
            path = cutoutPath,
            cutoutWidth = cutoutWidth,
            cutoutHeight = cutoutHeight,
            coverage = coverage,
            editing = false
        )
        return Unit
    }
}
