/*
 * Single-method callback contract taking a container ViewGroup and returning an object.
 */
package obfuscated;

import android.view.ViewGroup;

public interface FragmentCreator {
  androidx.fragment.app.i createFragment(ViewGroup container);
}
