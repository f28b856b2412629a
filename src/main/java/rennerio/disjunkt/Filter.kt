package rennerio.disjunkt

/**
 * States whether this result satisfies the [predicate].
 *
 * In case of the [Either.Left] this returns `this`, otherwise whether
 * the [predicate] was satisfied result will assume the same value as [this].
 *
 * If [predicate] fails however on the [Either.Right], this will return `null`
 */
inline fun <L, R> Either<L, R>.filter(predicate: (R) -> Boolean) = when (this) {
    is Either.Right -> if (predicate(right)) this else null
    is Either.Left -> this
}

/**
 * States whether this result satisfies the [predicate].
 *
 * In case of the [Either.Right] this returns `this`, otherwise whether
 * the [predicate] was satisfied result will assume the same value as [this].
 *
 * If [predicate] fails however on the [Either.Left], this will return `null`
 */
inline fun <L, R> Either<L, R>.filterLeft(predicate: (L) -> Boolean) = when (this) {
    is Either.Right -> this
    is Either.Left -> if (predicate(left)) this else null
}
