/*
 * Sizes a layout widget to its first child plus padding, never below its minimum size, and ties
 * that child to all four of its own edges in the constraint solver. measure works out the size
 * from each mode and asks for a solver callback only when a child exists; addToSolver then makes
 * the connections.
 */
package obfuscated;

public class WrapContentLayout extends LayoutHelperWidget {
    // Sizes to the first child widget plus padding, at least the minimum size
    @Override
    public void measure(int widthMode, int widthSize, int heightMode, int heightSize) {
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        int width = paddingLeft + paddingRight;
        int height = paddingTop + paddingBottom;
        if (this.widgetsCount > 0) {
            width += this.widgets[0].getWidth();
            height += this.widgets[0].getHeight();
        }
        // Padding 4 and 4 with a child width of 50 gives 58; a minimum width of 40 leaves it at
        // 58.
        int desiredWidth = Math.max(getMinWidth(), width);
        int desiredHeight = Math.max(getMinHeight(), height);
        // Integer.MIN_VALUE caps the desired size at the given size (58 against 55 gives 55), 0
        // uses the desired size, 1073741824 keeps the given size, and any other mode gives 0.
        if (widthMode == Integer.MIN_VALUE) {
            widthSize = Math.min(desiredWidth, widthSize);
        } else if (widthMode == 0) {
            widthSize = desiredWidth;
        } else if (widthMode != 1073741824) {
            widthSize = 0;
        }
        if (heightMode == Integer.MIN_VALUE) {
            heightSize = Math.min(desiredHeight, heightSize);
        } else if (heightMode == 0) {
            heightSize = desiredHeight;
        } else if (heightMode != 1073741824) {
            heightSize = 0;
        }
        setMeasuredSize(widthSize, heightSize);
        setWidth(widthSize);
        setHeight(heightSize);
        // With no child there is nothing to connect, so no solver callback is requested.
        setNeedsSolverCallback(this.widgetsCount > 0);
    }

    @Override
    public void addToSolver(SolverSystem system, boolean optimize) {
        super.addToSolver(system, optimize);
        int count = this.widgetsCount;
        if (count > 0) {
            LayoutWidget widget = this.widgets[0];
            // The child's old constraints are cleared first so each solver pass connects it
            // afresh.
            widget.resetConstraints();
            widget.connect(WidgetAnchor.Type.LEFT, this, WidgetAnchor.Type.LEFT);
            widget.connect(WidgetAnchor.Type.RIGHT, this, WidgetAnchor.Type.RIGHT);
            widget.connect(WidgetAnchor.Type.TOP, this, WidgetAnchor.Type.TOP);
            widget.connect(WidgetAnchor.Type.BOTTOM, this, WidgetAnchor.Type.BOTTOM);
        }
    }
}
