/*
 * Spreads an object's hashCode bits with a multiply, rotate-left-by-15, multiply sequence; a null
 * object hashes to 0, and 0 mixes to 0.
 */
package unnamed;

public final class Hashing {
  public static int mix(int h1) {
    // mix functions from murmur3
    int k1 = mixK1(h1);
    return k1;
  }

  public static int hash(Object o) {
    int h = o == null ? 0 : o.hashCode();
    return mix(h);
  }

  // ********Bit mixing********
  private static int mixK1(int k1) {
    k1 *= 0xcc9e2d51;
    k1 = Integer.rotateLeft(k1, 15);
    k1 *= 0x1b873593;
    return k1;
  }
}
