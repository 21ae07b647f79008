/*
 * Three named history merge strategies, with no behaviour of their own.
 */
package unnamed

public enum class HistoryMergeStrategy {
  MergeIfPossible,

  ClearHistory,

  NeverMerge,
}
