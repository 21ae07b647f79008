/*
 * Groups three SimplePool instances, each constructed with 256, and a fixed array of 32
 * RenderTexture slots.
 */
package unnamed;

public class ResourcePools {
  public Pool<ReusableBuffer> primaryCache = new SimplePool<ReusableBuffer>(256);
  public Pool<ReusableBuffer> secondaryCache = new SimplePool<ReusableBuffer>(256);
  public Pool<RenderTexture> rtCache = new SimplePool<RenderTexture>(256);

  public RenderTexture[] recycledRts = new RenderTexture[32];
}
