package app.params

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/** The parameters that a view model is built with: the [path] it works on; kind 5 is the cutout editor's. */
class PathParameters(val kind: Int, val path: String) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder = parametersOf(path)
}
