/*
 * Maps any pack to null, giving every pack the same content type.
 */
package xyz.garrira.javid.belvirio.feature.addons

import xyz.garrira.javid.belvirio.data.remoteDataSource.user.model.AddOnPackDto

object NullPackContentType : Function1<AddOnPackDto, Void?> {
  override fun invoke(item: AddOnPackDto): Nothing? {
    return null
  }
}
