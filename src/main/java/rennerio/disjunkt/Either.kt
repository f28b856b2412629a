package rennerio.disjunkt

import java.util.NoSuchElementException

/**
 * A type that represents structural sum types utilized to extend the
 * underlying result type with additional type-information.
 *
 * Sealed subclasses are distinguishable within when-clauses where they also get
 * exhaustiveness checked.
 */
sealed class Either<out L, out R> {

    /**
     * Contains a right-sided value of this [Either].
     */
    class Right<R>(val right: R) : Either<Nothing, R>() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Exact class match means a Right never equals a Left holding an equal value, e.g.
            // Right(1) != Left(1).
            if (other == null || this::class != other::class) return false
            // The class check above guarantees this cast succeeds; == on the values treats two
            // nulls as equal.
            return right == (other as Right<*>).right
        }

        /**
         * A null value hashes to 0, so Right(null) instances, which compare equal, also share a
         * hash.
         */
        override fun hashCode() = right?.hashCode() ?: 0
    }

    /**
     * Contains a left-sided value of this [Either].
     */
    class Left<L>(val left: L) : Either<L, Nothing>() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // As in Right, a Left is never equal to a Right with the same value.
            if (other == null || this::class != other::class) return false
            return left == (other as Left<*>).left
        }

        /**
         * Same null-to-0 rule as Right, keeping hashCode consistent with equals.
         */
        override fun hashCode() = left?.hashCode() ?: 0
    }

    /**
     * Destructuring component for the right value of the [Either], allows for result
     * types to be used smoothly with destructuring statements (i.e. `val (someVal)` ...).
     */
    operator fun component1() = this.right()
}

/**
 * Retrieves the inner right value of the [Either].
 *
 * @throws NoSuchElementException whenever the [Either] is a [Either.Left].
 */
fun <L, R> Either<L, R>.right() = when (this) {
    is Either.Right -> right
    is Either.Left -> throw NoSuchElementException()
}

/**
 * Retrieves the inner left value of the [Either].
 *
 * @throws NoSuchElementException whenever the [Either] is a [Either.Right].
 */
fun <L, R> Either<L, R>.left() = when (this) {
    is Either.Right -> throw NoSuchElementException()
    is Either.Left -> left
}

/**
 * Allows for transforming the underlying type of this [Either] from [R] into [T],
 * in case this is a [Either.Left] this will have no effect.
 */
fun <L, R, T> Either<L, R>.flatMap(transform: (R) -> Either<L, T>) = when (this) {
    is Either.Right -> transform(right)
    is Either.Left -> this
}

/**
 * Allows for transforming the underlying type of this [Either] from [R] into [T],
 * in case this is a [Either.Left] this will have no effect.
 */
fun <L, R, T> Either<L, R>.map(transform: (R) -> T) =
        flatMap { Either.Right(transform(it)) }

/**
 * Allows for transforming the underlying type of this [Either] from [L] into [T],
 * in case this is a [Either.Right] this will have no effect.
 */
fun <L, R, T> Either<L, R>.flatMapLeft(transform: (L) -> Either<T, R>) = when (this) {
    is Either.Right -> this
    is Either.Left -> transform(left)
}

/**
 * Allows for transforming the underlying type of this [Either] from [L] into [T],
 * in case this is a [Either.Right] this will have no effect.
 */
fun <L, R, T> Either<L, R>.mapLeft(transform: (L) -> T) =
        flatMapLeft { Either.Left(transform(it)) }

/**
 * States whether this result is a left value.
 */
fun <L, R> Either<L, R>.isLeft() = this is Either.Left

/**
 * States whether this result is a right value.
 */
fun <L, R> Either<L, R>.isRight() = this is Either.Right

/**
 * Allows for executing [function] if this [Either] [isLeft].
 */
fun <L, R> Either<L, R>.onLeft(function: (L) -> Unit): Either<L, R> {
    // The function only runs for side effects; its result is discarded.
    if (this is Either.Left) function(left)
    // Returning the receiver unchanged lets onLeft and onRight calls chain.
    return this
}

/**
 * Allows for executing [function] if this [Either] [isRight].
 */
fun <L, R> Either<L, R>.onRight(function: (R) -> Unit): Either<L, R> {
    if (this is Either.Right) function(right)
    return this
}
