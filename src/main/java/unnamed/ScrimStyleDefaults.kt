/*
 * Supplies the default color-scheme key for scrims, fixed to the Scrim entry.
 */
package unnamed

public object ScrimStyleDefaults {
  public val color: ColorSchemeKey = ColorSchemeKey.Scrim
}
