package xyz.garrira.javid.belvirio.core.network

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.bearerAuth
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.serialization.kotlinx.json.json
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import xyz.garrira.javid.belvirio.core.utils.AppConfig

/**
 * The app's HTTP client: JSON to and from [AppConfig.baseUrl], with the session's bearer token.
 */
object ApiClient {

    private const val NO_CONNECTION = "ارتباط با سرور برقرار نشد. اتصال اینترنت را بررسی کنید."
    private const val SERVER_ERROR = "خطایی در سرور رخ داد. لطفاً دوباره تلاش کنید."
    private const val BAD_RESPONSE = "پاسخ سرور قابل خواندن نیست."

    val http: HttpClient by lazy {
        HttpClient(CIO) {
            install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) }
            defaultRequest {
                url(AppConfig.baseUrl + "/")
                contentType(ContentType.Application.Json)
                TokenManager.getAccessToken()?.let { bearerAuth(it) }
            }
        }
    }

    /** See [apiCall]. */
    suspend fun <T> send(
        block: suspend HttpClient.() -> HttpResponse,
        decode: suspend (HttpResponse) -> T,
    ): ApiResponse<T> {
        val response = try {
            http.block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return ApiResponse.Error(NO_CONNECTION)
        }
        val code = response.status.value
        if (response.status.isSuccess()) {
            return try {
                ApiResponse.Success(decode(response))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ApiResponse.Error(BAD_RESPONSE, code)
            }
        }
        val message = runCatching {
            Json.parseToJsonElement(response.bodyAsText()).jsonObject["message"]?.jsonPrimitive?.contentOrNull
        }.getOrNull()?.takeIf { it.isNotBlank() } ?: SERVER_ERROR
        when {
            // A 401 on a call without a token (login, OTP, reset) is a refused credential, not an expired session.
            response.status == HttpStatusCode.Unauthorized && response.request.headers[HttpHeaders.Authorization] != null -> {
                TokenManager.clearTokens()
                GlobalErrorManager.emit(GlobalError.Unauthorized)
            }
            response.status == HttpStatusCode.TooManyRequests -> GlobalErrorManager.emit(GlobalError.RateLimit(message))
        }
        return ApiResponse.Error(message, code)
    }
}

/**
 * Runs [request] on the app's client; 2xx → [ApiResponse.Success] with the body decoded as [T], else
 * [ApiResponse.Error] with the server's message and status code (no connection → a message without a code).
 * Paths are relative to the base URL: `apiCall<UserDto> { get("api/auth/me") }`.
 */
suspend inline fun <reified T> apiCall(noinline request: suspend HttpClient.() -> HttpResponse): ApiResponse<T> =
    ApiClient.send(request) { it.body<T>() }
