/*
 * Supplies empty creation extras by default, so implementers need not override this method.
 */
package obfuscated;

import androidx.lifecycle.viewmodel.CreationExtras;

public interface HasDefaultViewModelCreationExtras {
  default CreationExtras getDefaultViewModelCreationExtras() {
    return CreationExtras.Empty.INSTANCE;
  }
}
