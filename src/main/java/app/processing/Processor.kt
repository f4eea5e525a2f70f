package app.processing

import telrevel.matting.Extractor
import telrevel.matting.SubjectExtractor

/** The background remover that the review runs. */
interface Processor : Extractor

/** The app's own on-device matting. */
class DefaultProcessor : Processor, Extractor by SubjectExtractor()
