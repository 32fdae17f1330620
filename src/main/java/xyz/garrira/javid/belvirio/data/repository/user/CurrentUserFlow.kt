package xyz.garrira.javid.belvirio.data.repository.user

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import xyz.garrira.javid.belvirio.data.localDataSource.user.UserEntity
import xyz.garrira.javid.belvirio.data.remoteDataSource.user.model.UserDto

class CurrentUserFlow(
    private val source: Flow<UserEntity?>,
) : Flow<UserDto?> {
    override suspend fun collect(collector: FlowCollector<UserDto?>) {
        source.collect(LocalUserCollector(collector))
    }
}
