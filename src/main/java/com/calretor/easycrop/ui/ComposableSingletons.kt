/*
 * Builds six composable lambdas once, when the object first initializes, so callers reuse the same
 * instances instead of allocating new ones on each composition. Each pairs a fixed integer key
 * with a body object and is cast to a function type whose trailing Composer and Int carry the
 * composition context and change flags.
 */
package com.calretor.easycrop.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.calretor.easycrop.CropState

// Shared composable lambda instances used by the image cropper dialog
object `ComposableSingletons$ImageCropperDialogKt` {
    /**
     * Receives the CropState first; the false argument leaves the instance untracked.
     */
    internal val lambda_1: Function3<CropState, Composer, Int, Unit> = composableLambdaInstance(
        -1172805912,
        false,
        ImageCropperDialogLambda1
    ) as Function3<CropState, Composer, Int, Unit>

    /**
     * A BoxScope receiver comes first, so this body runs inside a Box content slot.
     */
    internal val lambda_2: Function4<BoxScope, CropState, Composer, Int, Unit> = composableLambdaInstance(
        1418471305,
        false,
        ImageCropperDialogLambda2
    ) as Function4<BoxScope, CropState, Composer, Int, Unit>

    /**
     * Lambdas 3 to 6 take only the composer and flags, matching parameterless content slots.
     */
    internal val lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -210771466,
        false,
        ImageCropperDialogLambda3
    ) as Function2<Composer, Int, Unit>

    internal val lambda_4: Function2<Composer, Int, Unit> = composableLambdaInstance(
        203853976,
        false,
        ImageCropperDialogLambda4
    ) as Function2<Composer, Int, Unit>

    internal val lambda_5: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -222460025,
        false,
        ImageCropperDialogLambda5
    ) as Function2<Composer, Int, Unit>

    internal val lambda_6: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -773986946,
        false,
        ImageCropperDialogLambda6
    ) as Function2<Composer, Int, Unit>
}
