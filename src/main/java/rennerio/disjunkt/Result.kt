package rennerio.disjunkt

/**
 * Recovers from possible failure states of this result by transforming
 * the [Either.Left] into an [Either.Right] from the provided [transform]
 * function.
 */
fun <R, T : R> Either<Exception, T>.recover(transform: (Exception) -> R): Either<Exception, R> =
        this.flatMapLeft { Either.Right(transform(it)) }

/**
 * Allows for executing [action] if this result is an [Either.Right].
 */
fun <T> Either<Exception, T>.onSuccess(action: (T) -> Unit) = this.onRight { action(it) }

/**
 * Allows for executing [action] if this result is an [Either.Left].
 */
fun <T> Either<Exception, T>.onFailure(action: (Exception) -> Unit) = this.onLeft { action(it) }
