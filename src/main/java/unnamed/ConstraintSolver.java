/*
 * Holds a group of widget runs whose first member decides which layout axis the group belongs to,
 * and computes how much space the group needs along that axis inside its container. computeOffset
 * takes the container's start and end nodes for the axis and checks whether the first widget is
 * tied to them. It then measures the reach from each side with findMax and findMin, which walk
 * dependency targets recursively.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A group of widget runs; computes the offset the group needs inside a container.
 */
public class ConstraintSolver {
    /**
     * Shared by all instances; each constructor call takes the next value as its id.
     */
    public static int idCounter;

    public ArrayList<WidgetRun> widgets = new ArrayList<>();
    public WidgetRun firstWidget = null;
    public WidgetRun lastWidget = null;
    public boolean finalVisited = false;
    public int finalIndex = 0;

    public int id;
    public int priority;

    public ConstraintSolver(WidgetRun widget, int priority) {
        id = idCounter++;
        this.firstWidget = widget;
        this.lastWidget = widget;
        this.priority = priority;
    }

    public void addWidget(WidgetRun widget) {
        widgets.add(widget);
        lastWidget = widget;
    }

    public long computeOffset(ConstraintWidgetContainer container, int orientation) {
        DependencyNode systemStart;
        DependencyNode systemEnd;
        long offset = 0;
        if (firstWidget instanceof ChainRun) {
            ChainRun chain = (ChainRun) firstWidget;
            // A chain counts only for its own orientation; any other group must be a horizontal
            // run for orientation 0 or a vertical run otherwise, or the offset is 0.
            if (orientation != chain.orientation) {
                return 0;
            }
        } else {
            if (orientation == 0) {
                if (!(firstWidget instanceof HorizontalWidgetRun)) return 0;
            } else {
                if (!(firstWidget instanceof VerticalWidgetRun)) return 0;
            }
        }
        if (orientation == 0) {
            systemStart = container.horizontalRun.start;
            systemEnd = container.horizontalRun.end;
        } else {
            systemStart = container.verticalRun.start;
            systemEnd = container.verticalRun.end;
        }
        // A side counts as tied when the first widget's node for it lists the container's node
        // among its dependencies.
        boolean startAvailable = firstWidget.start.dependencies.contains(systemStart);
        boolean endAvailable = firstWidget.end.dependencies.contains(systemEnd);
        long dimension = firstWidget.getWrapDimension();
        if (startAvailable && endAvailable) {
            // we have both start and end referencing the container, so can assume we have
            // enough gap to compute bias using it.
            long wd = findMax(firstWidget.start, 0) - dimension;
            int endMargin = firstWidget.end.margin;
            // The end margin is added only when the sum stays non-negative, and the start margin
            // below is subtracted only when the result stays non-negative.
            if (wd >= -endMargin) {
                wd += endMargin;
            }
            long we = -findMin(firstWidget.end, 0) - dimension - firstWidget.start.margin;
            if (we >= firstWidget.start.margin) {
                we -= firstWidget.start.margin;
            }
            float bias = firstWidget.widget.getBiasPercent(orientation);
            long offset1 = 0;
            // With bias 0 the division is skipped and offset1 stays 0, so the result reduces to
            // start margin plus wrap size minus end margin, e.g. 8 + 100 - 4 = 104.
            if (bias > 0) {
                offset1 = (long) ((wd / (1.0f - bias)) + (we / bias));
            }
            long size = (long) (offset1 * bias + 0.5f);
            long remainingDimension = size + dimension
                    + (long) (offset1 * (1.0f - bias) + 0.5f);
            offset = firstWidget.start.margin + remainingDimension - firstWidget.end.margin;
        } else if (startAvailable) {
            DependencyNode connect = firstWidget.start;
            // E.g. with start margin 8, wrap size 100, no targets and end margin 0, findMax
            // returns 108 and the transform is also 108, so the offset is 108.
            long position = findMax(connect, connect.margin);
            long transform = firstWidget.start.margin + dimension;
            offset = Math.max(position, transform);
        } else if (endAvailable) {
            DependencyNode m = firstWidget.end;
            long position = -findMin(m, m.margin);
            long transform = -firstWidget.end.margin + dimension;
            offset = Math.max(position, transform);
        } else {
            offset = firstWidget.start.margin + firstWidget.getWrapDimension() - firstWidget.end.margin;
        }
        return offset;
    }

    /**
     * Walks targets from an anchor, adding each target's margin, and keeps the smallest sum; the
     * result never exceeds min, so callers passing 0 negate it. Targets on the same run are
     * skipped, and a helper run returns the incoming value unchanged.
     */
    public final long findMin(DependencyNode anchor, long min) {
        WidgetRun widget = anchor.run;
        if (widget instanceof HelperReferences) {
            return min;
        }
        int count = anchor.targets.size();
        long localMin = min;
        for (int i = 0; i < count; i++) {
            Dependency target = anchor.targets.get(i);
            if (target instanceof DependencyNode) {
                DependencyNode targetAnchor = (DependencyNode) target;
                if (targetAnchor.run != widget) {
                    long value = targetAnchor.margin + min;
                    localMin = Math.min(localMin, findMin(targetAnchor, value));
                }
            }
        }
        // On reaching a widget's end, the walk crosses the widget backwards by its wrap size and
        // continues from its start, so linked widgets add up their sizes.
        if (anchor == widget.end) {
            long left = min - widget.getWrapDimension();
            long without = Math.min(localMin, findMin(widget.start, left));
            localMin = Math.min(without, left - widget.start.margin);
        }
        return localMin;
    }

    /**
     * Mirror of findMin: keeps the largest margin sum, never below max, and at a widget's start
     * crosses forward by its wrap size to continue from its end.
     */
    public final long findMax(DependencyNode anchor, long max) {
        WidgetRun widget = anchor.run;
        if (widget instanceof HelperReferences) {
            return max;
        }
        int count = anchor.targets.size();
        long localMax = max;
        for (int i = 0; i < count; i++) {
            Dependency target = anchor.targets.get(i);
            if (target instanceof DependencyNode) {
                DependencyNode targetAnchor = (DependencyNode) target;
                if (targetAnchor.run != widget) {
                    localMax = Math.max(localMax, findMax(targetAnchor, targetAnchor.margin + max));
                }
            }
        }
        if (anchor == widget.start) {
            long left = max + widget.getWrapDimension();
            long without = Math.max(localMax, findMax(widget.end, left));
            localMax = Math.max(without, left - widget.end.margin);
        }
        return localMax;
    }
}
