/*
 * Holds a growable list of child ConstraintSystem nodes, copies it through an old-to-new node map,
 * and walks it for visitors or index lookups.
 */
package obfuscated;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class NodeGroup extends ConstraintSystem implements Acceptor {
  public ConstraintSystem[] children = new ConstraintSystem[4];
  public int childCount = 0;

  @Override
  public void addChild(ConstraintSystem system) {
    // Self and null are ignored; in copyFrom, a child missing from the map arrives as null and is
    // therefore dropped.
    if (system == this || system == null) {
      return;
    }
    // Capacity doubles when full: 4, 8, 16 and so on.
    if (childCount + 1 > children.length)
      children = Arrays.copyOf(children, children.length * 2);
    children[childCount] = system;
    childCount += 1;
  }

  @Override
  public void clear() {
    childCount = 0;
    // Clearing keeps the current array size and only nulls the slots.
    Arrays.fill(children, null);
  }

  @Override
  public void accept(Visitor visitor) {

  }

  @Override
  public void copyFrom(ConstraintSystem src, HashMap<ConstraintSystem, ConstraintSystem> map) {
    super.copyFrom(src, map);
    NodeGroup nodeGroup = (NodeGroup) src;
    this.childCount = 0;
    int count = nodeGroup.childCount;
    for (int i = 0; i < count; i += 1) {
      addChild(map.get(nodeGroup.children[i]));
    }
  }

  public void visitChildren(ArrayList<ConstraintSystem> nodes, int axis,
    final ChildVisitor visitor) {

    // Every direct child is visited first, and only then is each one dispatched with the axis.
    for (int i = 0; i < childCount; i += 1) {
      visitor.visit(children[i]);
    }
    for (int i = 0; i < childCount; i += 1) {
      ChildVisitDispatcher.visit(children[i], axis, nodes, visitor);
    }
  }

  /**
   * Returns the first set index for axis h: 0 reads primaryIndex and 1 reads secondaryIndex. Any
   * other h, or no child with a set index, gives -1.
   */
  public int getChildValue(int h) {
    for (int i = 0; i < childCount; i += 1) {
      ConstraintSystem system = children[i];
      if (h == 0 && system.primaryIndex != -1) {
        return system.primaryIndex;
      }

      if (h == 1 && system.secondaryIndex != -1) {
        return system.secondaryIndex;
      }
    }
    return -1;
  }
}
