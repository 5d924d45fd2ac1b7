/*
 * Caches one MenuItemWrapper for each CompatMenuItem, keyed by the original item in a map created
 * on first use, so wrapping the same item twice returns the same wrapper. Any other menu item, and
 * every submenu, is returned unchanged. clear, removeGroup and removeItem drop cached wrappers so
 * the cache follows items taken out of the menu.
 */
package obfuscated;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

public abstract class MenuWrapper {
  public final Context context;
  public KeyedArrayMap itemMap;
  public KeyedArrayMap subMenuMap;

  public MenuWrapper(Context context) {
    this.context = context;
  }

  public final MenuItem wrapMenuItem(MenuItem menuItem) {
    if (!(menuItem instanceof CompatMenuItem)) {
      return menuItem;
    }
    CompatMenuItem compatItem = (CompatMenuItem) menuItem;
    if (this.itemMap == null) {
      this.itemMap = new KeyedArrayMap();
    }
    // A cache hit returns the wrapper built earlier rather than a new one.
    MenuItem wrapped = (MenuItem) this.itemMap.get(compatItem);
    if (wrapped != null) {
      return wrapped;
    }
    MenuItemWrapper wrapper = new MenuItemWrapper(this.context, compatItem);
    this.itemMap.put(compatItem, wrapper);
    return wrapper;
  }

  public final SubMenu wrapSubMenu(SubMenu subMenu) {
    return subMenu;
  }

  public final void clear() {
    KeyedArrayMap items = this.itemMap;
    if (items != null) {
      items.clear();
    }
    KeyedArrayMap subMenus = this.subMenuMap;
    if (subMenus != null) {
      subMenus.clear();
    }
  }

  public final void removeGroup(int groupId) {
    KeyedArrayMap items = this.itemMap;
    if (items != null) {
      int index = 0;
      while (index < items.size()) {
        if (((CompatMenuItem) this.itemMap.keyAt(index)).getGroupId() == groupId) {
          this.itemMap.removeAt(index);
          // Stepping the index back before the increment below makes the loop look at the same
          // index again after a removal.
          index--;
        }
        index++;
      }
    }
  }

  public final void removeItem(int itemId) {
    KeyedArrayMap items = this.itemMap;
    if (items != null) {
      int index = 0;
      while (true) {
        if (index >= items.size()) {
          break;
        } else if (((CompatMenuItem) this.itemMap.keyAt(index)).getItemId() == itemId) {
          this.itemMap.removeAt(index);
          // Only the first entry whose item id matches is removed.
          break;
        } else {
          index++;
        }
      }
    }
  }
}
