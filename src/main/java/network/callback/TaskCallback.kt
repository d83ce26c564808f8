/*
 * One instance acts as either a Play Services completion listener or a Retrofit callback,
 * whichever API it is registered with. Each callback path resumes the continuation once, with a
 * value, an exception or a cancellation.
 */
package network.callback

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Invocation
import retrofit2.Response

// Resumes a suspended coroutine from a Play Services task or a Retrofit callback.
// In mode 2 a Retrofit response resumes with its non-null body, otherwise with the response itself.
internal class TaskCallback(private val continuation: CancellableContinuation<Any>, private val mode: Int) :
    Callback<Any>,
    OnCompleteListener<Any> {

    override fun onComplete(task: Task<Any>) {
        val exception: Throwable? = task.exception
        // The exception is checked before the canceled flag, so a task carrying an exception
        // resumes with that exception rather than cancelling.
        if (exception != null) {
            continuation.resumeWithException(exception)
        } else if (task.isCanceled) {
            continuation.cancel(null)
        } else {
            continuation.resume(task.result)
        }
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        // Any mode other than 2 resumes with the raw Response even for non-2xx codes, leaving the
        // status check to the caller.
        when (mode) {
            2 -> {
                // response is not successful
                if (!response.isSuccessful) return continuation.resumeWithException(HttpException(response))
                val body = response.body()
                // response is successful, but response body is null
                if (body == null) {
                    // The Invocation tag that Retrofit attaches names the interface and method in
                    // the message. For example, UserApi.load gives "Response from UserApi.load was
                    // null…".
                    val invocation: Invocation? = call.request().tag(Invocation::class.java)
                    val service = invocation!!.service()
                    val method = invocation.method()
                    val e = KotlinNullPointerException(
                        "Response from " +
                                service.name +
                                '.' +
                                method.name +
                                " was null but response body type was declared as non-null"
                    )
                    return continuation.resumeWithException(e)
                }

                continuation.resume(body)
            }
            else -> continuation.resume(response)
        }
    }

    /**
     * Requests that never produced an HTTP response end here and resume with the throwable
     * unchanged.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {
        continuation.resumeWithException(t)
    }

}
