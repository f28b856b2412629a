/*
 * Tests the Either type's contract: equality by side and value, side accessors that throw on the
 * wrong side, right-side and left-side mapping, side-effect hooks, filters, orThrow and
 * exception-based recovery helpers. The two fixtures, one Right and one Left, feed most tests.
 * Where an operation leaves the held side untouched, the tests use assertSame, so such calls must
 * return the same instance.
 */
package rennerio.disjunkt

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNotEquals
import kotlin.test.assertNull
import kotlin.test.assertSame
import kotlin.test.assertTrue

class EitherTest {
    private val right: Either<String, Int> = Either.Right(2)
    private val left: Either<String, Int> = Either.Left("no")

    @Test
    fun valuesAreEqualByTheirSideAndValue() {
        assertEquals(Either.Right(1), Either.Right(1))
        assertEquals(Either.Left("a"), Either.Left("a"))
        assertNotEquals(Either.Right(1), Either.Right(2))
        // Equal values on different sides must still differ, so the side is part of equality; the
        // Any type argument is needed because the two sides have different types.
        assertNotEquals<Any>(Either.Right(1), Either.Left(1))
        assertNotEquals<Any>(Either.Left(1), Either.Right(1))
        assertEquals(Either.Right(null), Either.Right(null))
        assertEquals(Either.Left(listOf(1)).hashCode(), Either.Left(listOf(1)).hashCode())
        // A null value must hash without throwing and give 0.
        assertEquals(0, Either.Right(null).hashCode())
    }

    @Test
    fun readsOnlyTheSideItHolds() {
        // Destructuring reads the right value, and on a Left it throws NoSuchElementException, as
        // checked at the end of this test.
        val (value) = right
        assertEquals(2, value)
        assertEquals(2, right.right())
        assertEquals("no", left.left())
        assertTrue(right.isRight() && !right.isLeft())
        assertTrue(left.isLeft() && !left.isRight())
        assertFailsWith<NoSuchElementException> { left.right() }
        assertFailsWith<NoSuchElementException> { right.left() }
        assertFailsWith<NoSuchElementException> { val (unused) = left }
    }

    @Test
    fun mapsTheRightSideAndPassesALeftThrough() {
        val doubled: Either<String, Int> = right.map { it * 2 }
        assertEquals(Either.Right(4), doubled)
        // flatMap can turn a Right into a Left: 2 becomes Left("rejected 2").
        assertEquals(Either.Left("rejected 2"), right.flatMap { Either.Left("rejected $it") })
        assertSame(left, left.map { it * 2 })
        assertSame(left, left.flatMap { Either.Right(it) })
    }

    @Test
    fun mapsTheLeftSideAndPassesARightThrough() {
        val length: Either<Int, Int> = left.mapLeft { it.length }
        assertEquals(Either.Left(2), length)
        // flatMapLeft can move a Left to the right side: "no" matches, so the result is Right(0).
        assertEquals(Either.Right(0), left.flatMapLeft { if (it == "no") Either.Right(0) else Either.Left(it.length) })
        assertSame<Any>(right, right.mapLeft { it.length })
        assertSame(right, right.flatMapLeft { Either.Left(it) })
    }

    @Test
    fun onRightAndOnLeftRunOnlyForTheirSideAndChain() {
        val seen = mutableListOf<Any>()
        assertSame(right, right.onRight { seen += it }.onLeft { seen += it })
        assertSame(left, left.onRight { seen += it }.onLeft { seen += it })
        // Only one callback per fixture runs, in call order: 2 from right's onRight, then "no"
        // from left's onLeft.
        assertEquals(listOf<Any>(2, "no"), seen)
    }

    @Test
    fun filtersKeepTheValueOnlyWhileThePredicateHoldsOnTheirSide() {
        assertSame(right, right.filter { it > 1 })
        // A failing predicate yields null rather than a Left. The other side passes through
        // whatever the predicate says.
        assertNull(right.filter { it > 5 })
        assertSame(left, left.filter { false })
        assertSame(left, left.filterLeft { it == "no" })
        assertNull(left.filterLeft { it.isEmpty() })
        assertSame(right, right.filterLeft { false })
    }

    @Test
    fun orThrowYieldsTheRightValueOrThrowsForALeft() {
        val success: Either<IllegalStateException, Int> = Either.Right(1)
        val failure: Either<IllegalStateException, Int> = Either.Left(IllegalStateException("bad"))
        assertEquals(1, success.orThrow())
        assertEquals(2, right.orThrow { l: String -> IllegalArgumentException(l) })
        assertEquals(2, right.orThrow { -> IllegalArgumentException() })
        // Parameterless orThrow on a Left that holds a Throwable throws that exact instance.
        assertSame(failure.left(), assertFailsWith<IllegalStateException> { failure.orThrow() })
        // This overload builds the exception from the left value, so its message is "no".
        val mapped = assertFailsWith<IllegalArgumentException> { left.orThrow { l: String -> IllegalArgumentException(l) } }
        assertEquals("no", mapped.message)
        assertFailsWith<UnsupportedOperationException> { left.orThrow { -> UnsupportedOperationException() } }
    }

    @Test
    fun resultHelpersRecoverAndReactToSuccessOrFailure() {
        val success: Either<Exception, Int> = Either.Right(1)
        val failure: Either<Exception, Int> = Either.Left(IllegalStateException("bad"))
        // recover maps the exception to a right value: "bad" has length 3, giving Right(3).
        assertEquals(Either.Right(3), failure.recover { it.message!!.length })
        assertSame(success, success.recover { 0 })
        val seen = mutableListOf<Any>()
        success.onSuccess { seen += it }.onFailure { seen += it }
        failure.onSuccess { seen += it }.onFailure { seen += it.message!! }
        assertEquals(listOf<Any>(1, "bad"), seen)
    }
}
