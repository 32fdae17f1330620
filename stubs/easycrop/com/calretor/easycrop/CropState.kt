// Stand-in for the easycrop image-cropper library (com.calretor.easycrop, a renamed copy of an open-source
// cropper that no registry here serves): only the part of its CropState that the dialog's default lambdas use.
package com.calretor.easycrop

/** State of one crop session, as the cropper dialog's default top bar and controls see it. */
interface CropState {
    /** True once the user has accepted the crop. */
    val accepted: Boolean

    /** Ends the session, keeping the crop when [accept] is true, dropping it otherwise. */
    fun done(accept: Boolean)

    /** Puts the crop region back to the whole image. */
    fun reset()
}
