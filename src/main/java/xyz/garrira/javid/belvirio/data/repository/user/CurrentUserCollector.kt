package xyz.garrira.javid.belvirio.data.repository.user

import kotlinx.coroutines.flow.FlowCollector
import xyz.garrira.javid.belvirio.data.localDataSource.user.UserEntity
import xyz.garrira.javid.belvirio.data.remoteDataSource.user.model.UserDto

class CurrentUserCollector(
    private val downstream: FlowCollector<UserDto?>,
) : FlowCollector<UserEntity?> {
    override suspend fun emit(entity: UserEntity?) {
        downstream.emit(entity?.let {
            UserDto(
                id = it.id,
                phone = it.phone,
                name = it.name,
                userType = it.userType,
                isEmployee = it.isEmployee,
                joinedAt = it.joinedAt,
            )
        })
    }
}
