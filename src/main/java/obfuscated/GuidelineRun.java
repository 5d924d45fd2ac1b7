/*
 * Positions a guideline widget within a dependency graph. apply links the run's start anchor to
 * the parent's horizontal run when the orientation is 1, and to its vertical run otherwise. It
 * uses a fixed begin offset, a negated end offset, or, when neither is set, the parent's end for a
 * ratio. update resolves the ratio case, and resolveGuideline writes the resolved value back to
 * the widget.
 */
package obfuscated;

public class GuidelineRun extends WidgetRun {
  /**
   * Requires a GuidelineWidget; any other widget fails the cast on the last line.
   */
  public GuidelineRun(ConstraintSystem widget) {
    super(widget);
    widget.horizontalRun.clear();
    widget.verticalRun.clear();
    orientation = ((GuidelineWidget) widget).getOrientation();
  }

  /**
   * Links both ways: the dependency becomes a dependent of start and lists start as its target.
   */
  public final void addDependency(WidgetAnchor dependency) {
    this.start.dependents.add(dependency);
    dependency.targets.add(this.start);
  }

  @Override
  public void apply() {
    int begin;
    int end;
    GuidelineWidget guideline = (GuidelineWidget) this.guideline;
    begin = guideline.getBeginOffset();
    end = guideline.getEndOffset();
    guideline.getRatio();
    if (guideline.getOrientation() == 1) {
      if (begin != -1) {
        this.start.targets.add(this.guideline.parent.horizontalRun.start);
        this.guideline.parent.horizontalRun.start.dependents.add(this.start);
        this.start.offset = begin;
      } else if (end != -1) {
        this.start.targets.add(this.guideline.parent.horizontalRun.end);
        this.guideline.parent.horizontalRun.end.dependents.add(this.start);
        // The end offset is stored negated, so an end offset of 20 places the start 20 before the
        // parent's end.
        this.start.offset = -end;
      } else {
        // With neither offset set, both being -1, start is marked direct and tied to the parent's
        // end, leaving the ratio to update.
        WidgetAnchor start = this.start;
        start.isDirect = true;
        start.targets.add(this.guideline.parent.horizontalRun.end);
        this.guideline.parent.horizontalRun.end.dependents.add(this.start);
      }
      addDependency(this.guideline.horizontalRun.start);
      addDependency(this.guideline.horizontalRun.end);
    } else {
      if (begin != -1) {
        this.start.targets.add(this.guideline.parent.verticalRun.start);
        this.guideline.parent.verticalRun.start.dependents.add(this.start);
        this.start.offset = begin;
      } else if (end != -1) {
        this.start.targets.add(this.guideline.parent.verticalRun.end);
        this.guideline.parent.verticalRun.end.dependents.add(this.start);
        this.start.offset = -end;
      } else {
        WidgetAnchor start = this.start;
        start.isDirect = true;
        start.targets.add(this.guideline.parent.verticalRun.end);
        this.guideline.parent.verticalRun.end.dependents.add(this.start);
      }
      addDependency(this.guideline.verticalRun.start);
      addDependency(this.guideline.verticalRun.end);
    }
  }

  @Override
  public void clear() {
    this.start.resolve();
  }

  @Override
  public boolean isDefined() {
    return false;
  }

  @Override
  public void resolveGuideline() {
    int distance = this.start.value;
    if (((GuidelineWidget) this.guideline).getOrientation() == 1) {
      // Orientation 1 writes the start position; any other orientation writes the end position.
      this.guideline.setStartPosition(distance);
    } else {
      this.guideline.setEndPosition(distance);
    }
  }

  @Override
  public void update(DependencyGraph dependencyGraph) {
    WidgetAnchor start = this.start;
    if (start.resolved && !start.invalid) {
      WidgetAnchor dimensionDependency = (WidgetAnchor) start.targets.get(0);
      GuidelineWidget guideline = (GuidelineWidget) this.guideline;
      // Rounds half up for non-negative values: a target value of 333 with ratio 0.5 gives 166.5 +
      // 0.5, truncated to 167.
      int offset = (int) ((dimensionDependency.value * guideline.getRatio()) + 0.5f);
      this.start.resolve(offset);
    }
  }
}
