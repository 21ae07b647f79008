/*
 * Holds one orientation's layout state for a ConstraintWidget: a start and an end DependencyNode
 * plus a DimensionRun for the size. It computes positions and sizes from nodes that have already
 * been settled. connectOffset and connectWithMatch record links in both directions, putting the
 * target in one node's l list and the source in the other node's k list. resolveDimension picks a
 * size according to the behavior code. applyConstraint then places startAnchor and endAnchor
 * between the target nodes, spreading any leftover space by the widget's bias. Subclasses supply
 * apply, clear, applyToWidget and canResolve.
 */
package unnamed;

public abstract class ConstraintWidgetRun implements Dependency {
    public enum Alignment2 {
        NONE,
        START,
        END,
        CENTER
    }
    /**
     * Selects the branch taken in resolveDimension; only the values 0 to 3 have any effect there.
     */
    public int behavior;
    public ConstraintWidget.DimensionBehaviour dimension;
    public DependencyNode endAnchor;
    public ConstraintSolver widgetRun;
    public DimensionRun dimensionRun = new DimensionRun(this);
    public Alignment2 alignment = Alignment2.NONE;
    public ConstraintWidget widget;
    public DependencyNode startAnchor;
    public int offset = 0;
    public boolean resolved = false;

    public abstract void apply();

    public abstract void clear();

    public abstract void applyToWidget();

    public ConstraintWidgetRun(ConstraintWidget widget) {
        this.startAnchor = new DependencyNode(this);
        this.endAnchor = new DependencyNode(this);
        this.widget = widget;
    }

    @Override
    public void update(Dependency dependency) {

    }

    /**
     * Records the link both ways: to is added to of.l and of is added to to.k. The offset goes
     * into of.f and replaces any earlier value.
     */
    public final void connectOffset(DependencyNode of, DependencyNode to, int offset) {
        of.l.add(to);
        of.f = offset;
        to.k.add(of);
    }

    /**
     * Like connectOffset, except that of also lists this run's dimensionRun in l, and match adds
     * of to its own k list, so of is tied to both the target node and the matched size. The offset
     * goes to of.h and match goes to of.i.
     */
    public final void connectWithMatch(DependencyNode of, DependencyNode to, int offset, DimensionRun match) {
        of.l.add(to);
        of.l.add(this.dimensionRun);
        of.h = offset;
        of.i = match;
        to.k.add(of);
        match.k.add(of);
    }

    /**
     * Orientation 0 reads widget.z and widget.A; any other value reads widget.C and widget.D. The
     * result is max(z, currentValue) unless A is positive, in which case it is min(A,
     * currentValue). For example, z = 10, A = 0 and currentValue 5 give 10, while A = 50 and
     * currentValue 80 give 50.
     */
    public final int getTargetDimension(int currentValue, int orientation) {
        int dimension;
        if (orientation == 0) {
            ConstraintWidget widget = this.widget;
            int minValue = widget.A;
            dimension = Math.max(widget.z, currentValue);
            if (minValue > 0) {
                dimension = Math.min(minValue, currentValue);
            }
            if (dimension != currentValue) {
                return dimension;
            }
        } else {
            ConstraintWidget widget = this.widget;
            int minValue = widget.D;
            dimension = Math.max(widget.C, currentValue);
            if (minValue > 0) {
                dimension = Math.min(minValue, currentValue);
            }
            if (dimension != currentValue) {
                return dimension;
            }
        }
        return currentValue;
    }

    /**
     * Follows the anchor to its target and chooses the node by the target's type. LEFT and RIGHT
     * map to the target widget's e run, and TOP, BOTTOM and BASELINE map to its f run, with
     * BASELINE giving f.k. An unconnected anchor or any other type gives null.
     */
    public final DependencyNode getTargetStart(ConstraintAnchor anchor) {
        ConstraintAnchor target = anchor.f;
        if (target == null) {
            return null;
        }
        ConstraintWidget targetWidget = target.d;

        switch (target.e) {
            case LEFT:
                return targetWidget.e.startAnchor;
            case RIGHT:
                return targetWidget.e.endAnchor;
            case TOP:
                return targetWidget.f.startAnchor;
            case BASELINE:
                return targetWidget.f.k;
            case BOTTOM:
                return targetWidget.f.endAnchor;
            default:
                break;
        }
        return null;
    }

    /**
     * Unlike getTargetStart, this picks the run from orientation rather than from the target's
     * type. So a LEFT target with orientation 1 still yields the f run's startAnchor. BASELINE and
     * all other types give null here.
     */
    public final DependencyNode getTargetAnchor(ConstraintAnchor anchor, int orientation) {
        ConstraintAnchor target = anchor.f;
        if (target == null) {
            return null;
        }
        ConstraintWidget targetWidget = target.d;
        ConstraintWidgetRun targetRun;
        if (orientation == 0) {
            targetRun = targetWidget.e;
        } else {
            targetRun = targetWidget.f;
        }

        switch (target.e) {
            case LEFT: {
                return targetRun.startAnchor;
            }
            case TOP: {
                return targetRun.startAnchor;
            }
            case RIGHT: {
                return targetRun.endAnchor;
            }
            case BOTTOM: {
                return targetRun.endAnchor;
            }
            default: {
                return null;
            }
        }
    }

    /**
     * Returns dimensionRun.g widened to long only when dimensionRun.j is set, and 0 otherwise.
     */
    public long getResolvedValue() {
        if (this.dimensionRun.j) {
            return this.dimensionRun.g;
        }
        return 0;
    }

    public boolean isResolved() {
        return this.resolved;
    }

    public final void resolveDimension(int orientation, int size) {
        int value;
        switch (this.behavior) {
            // Behavior 0: the offered size is passed through getTargetDimension.
            case 0: {
                value = this.getTargetDimension(size, orientation);
                this.dimensionRun.d(value);
                break;
            }
            // Behavior 1: starts from dimensionRun.m and never exceeds the offered size. If
            // getTargetDimension leaves m = 120 unchanged and size is 100, the result is 100.
            case 1: {
                value = this.getTargetDimension(this.dimensionRun.m, orientation);
                this.dimensionRun.d(Math.min(value, size));
                break;
            }
            // Behavior 2: takes a fraction of the parent's size in this orientation, rounded half
            // up. Parent 400 with ratio 0.25 gives (int)(100 + 0.5) = 100. Nothing happens when
            // there is no parent, or until the parent's size node has j set.
            case 2: {
                ConstraintWidget parent = this.widget.N();
                if (parent != null) {
                    DependencyNode parentDimension = (orientation == 0 ? parent.e : parent.f).dimensionRun;
                    if (!parentDimension.j) {
                        return;
                    }
                    float ratio = orientation == 0 ? this.widget.B : this.widget.E;
                    value = (int) (parentDimension.g * ratio + 0.5f);
                    this.dimensionRun.d(this.getTargetDimension(value, orientation));
                }
                return;
            }
            // Behavior 3: the size is left unset when both of the widget's runs are
            // MATCH_CONSTRAINT with behavior 3, since each would have to take its size from the
            // other.
            case 3: {
                if (this.widget.e.dimension == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
                        && this.widget.e.behavior == 3
                        && this.widget.f.dimension == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
                        && this.widget.f.behavior == 3) {
                    return;
                }
                // the size follows from the other orientation's resolved dimension and the ratio
                ConstraintWidgetRun run = orientation == 0 ? this.widget.f : this.widget.e;
                if (run.dimensionRun.j) {
                    // The ratio multiplies for orientation 0 and divides for orientation 1. With
                    // ratio 2.0 and the other size at 300, orientation 0 gives 600 and orientation
                    // 1 gives 150.
                    float ratio = this.widget.x();
                    if (orientation == 1) {
                        value = (int) (run.dimensionRun.g / ratio + 0.5f);
                    } else {
                        value = (int) (ratio * run.dimensionRun.g + 0.5f);
                    }
                    this.dimensionRun.d(value);
                }
            }
        }
    }

    public abstract boolean canResolve();

    /**
     * Both targets are resolved through getTargetStart. Nothing is placed until both target nodes
     * have j set and this run's dimensionRun has j set, possibly after resolveDimension is called
     * with the available distance.
     */
    public void applyConstraint(Dependency graph, ConstraintAnchor startTarget, ConstraintAnchor endTarget, int orientation) {
        DependencyNode start = this.getTargetStart(startTarget);
        DependencyNode end = this.getTargetStart(endTarget);
        if (!start.j || !end.j) {
            return;
        }

        // Worked case: start.g 0 and end.g 200, with startTarget.f() and endTarget.f() both 8,
        // give positions 8 and 192 and a distance of 184.
        int startPosition = start.g + startTarget.f();
        int endPosition = end.g - endTarget.f();

        int distance = endPosition - startPosition;
        if (!this.dimensionRun.j && this.dimension == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
            this.resolveDimension(orientation, distance);
        }
        if (!this.dimensionRun.j) {
            return;
        }

        // An exact fit pins both anchors to the computed positions, and bias plays no part.
        if (this.dimensionRun.g == distance) {
            this.startAnchor.d(startPosition);
            this.endAnchor.d(endPosition);
            return;
        }

        // Otherwise the free space is split by bias. A size of 100 in the 184 gap with bias 0.5
        // gives (int)(8 + 0.5 + 84 * 0.5) = 50 for the start and 150 for the end. When both
        // targets are the same node, the offsets are dropped and the run is centred on that node.
        float bias = orientation == 0 ? this.widget.A() : this.widget.V();
        if (start == end) {
            startPosition = start.g;
            endPosition = end.g;
            bias = 0.5f;
        }
        this.startAnchor.d((int) (startPosition + 0.5f + ((endPosition - startPosition) - this.dimensionRun.g) * bias));
        this.endAnchor.d(this.startAnchor.g + this.dimensionRun.g);
    }

    public void onAdded(Dependency dependency) {

    }

    public void onDependenciesResolved(Dependency dependency) {

    }
}
