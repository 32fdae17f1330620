/*
 * Maps the server's user, OTP-send and OTP-verify payloads onto domain types, copying fields
 * unchanged.
 */
package xyz.garrira.javid.belvirio.data.remoteDataSource.user.mapper

import xyz.garrira.javid.belvirio.data.remoteDataSource.user.model.SendOTPDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.user.model.UserDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.user.model.VerifyOTPDto
import xyz.garrira.javid.belvirio.domain.model.user.SendOTP
import xyz.garrira.javid.belvirio.domain.model.user.User
import xyz.garrira.javid.belvirio.domain.model.user.VerifyOTP

/**
 * joinedAt stays the server's string; no date parsing happens here.
 */
fun UserDto.toDomain(): User = User(
    id = id,
    phone = phone,
    name = name,
    userType = userType,
    isEmployee = isEmployee,
    joinedAt = joinedAt,
)

/**
 * message is empty when the server sent none.
 */
fun SendOTPDto.toDomain(): SendOTP = SendOTP(expiresIn = expiresIn, message = message)

fun VerifyOTPDto.toDomain(): VerifyOTP = VerifyOTP(resetToken = resetToken)
