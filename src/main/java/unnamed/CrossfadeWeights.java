package unnamed;

public final class CrossfadeWeights {

  // The first weight fades out over the first half, the second fades in over the second half.
  public static void computeCrossfadeWeights(float crossfadeFraction, float[] outWeights) {
    if (crossfadeFraction <= 0.5f) {
      outWeights[0] = 1.0f - (crossfadeFraction * 2.0f);
      outWeights[1] = 0.0f;
    } else {
      outWeights[0] = 0.0f;
      outWeights[1] = (crossfadeFraction * 2.0f) - 1.0f;
    }
  }
}
