package rennerio.disjunkt

/**
 * Throws [exception] when `this` result is an [Either.Left], but with default left value
 */
fun <L, R> Either<L, R>.orThrow(exception: () -> Exception) = this.orThrow { _: L -> exception() }

/**
 * Throws [exception] when `this` result is an [Either.Left], but for any exception type that is left
 */
fun <L : Exception, R> Either<L, R>.orThrow() = this.orThrow { e: L -> e }

/**
 * Throws [exception] when `this` result is an [Either.Left], with the left value
 * being mapped into a corresponding exception.
 */
fun <L, R> Either<L, R>.orThrow(exception: (L) -> Exception) : R {
    // Both other orThrow overloads delegate here; a Right yields its value, a Left throws whatever
    // exception the mapping builds.
    return when (this) {
        is Either.Right -> this.right
        is Either.Left -> throw exception(this.left)
    }
}
