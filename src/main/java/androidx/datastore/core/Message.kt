package androidx.datastore.core

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableDeferred
import unnamed.UpdateScope

/**
 * Sealed, so every message kind is declared here and `when` over them is exhaustive.
 */
internal sealed class Message<T> {
    /** Requests an update: [transform] is applied and completion is reported through [ack]. */
    internal class Update<T, R>(
        val transform: suspend (t: T) -> R,
        val ack: CompletableDeferred<R>,
        val scope: UpdateScope?,
        val callerContext: CoroutineContext,
    ) : Message<T>()
}
