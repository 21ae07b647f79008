package unnamed

import java.util.Random

/**
 * A [RandomBase] that takes its values from a [java.util.Random].
 */
abstract class RandomAdapter : RandomBase() {
  /**
   * Every value below comes from this generator; nextInt(until) requires until > 0.
   */
  abstract val random: Random

  override fun nextBits(bitCount: Int): Int = takeUpperBits(random.nextInt(), bitCount)

  override fun nextInt(): Int = random.nextInt()

  override fun nextInt(until: Int): Int = random.nextInt(until)
}
