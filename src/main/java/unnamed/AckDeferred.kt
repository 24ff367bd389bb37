package unnamed

import kotlinx.coroutines.CompletableDeferred

/**
 * Completed with the result of an update, or with its failure, once the update has run.
 */
typealias AckDeferred<R> = CompletableDeferred<R>
