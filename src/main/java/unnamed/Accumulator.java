package unnamed;

/**
 * Keeps a running total and count of the values added.
 */
public class Accumulator {
  public int count;

  public float total;

  public void add(float value) {
    total += value;
    count += 1;
    // Halve both before the count can overflow
    if (count == Integer.MAX_VALUE) {
      // Halving both keeps the average, total divided by count, about the same.
      total /= 2;
      count /= 2;
    }
  }
}
