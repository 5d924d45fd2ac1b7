package obfuscated;

import java.io.IOException;

/**
 * An object that provides a {@link Number} read from a {@link hq0}.
 */
public interface NumberProvider {

  /**
   * Reads a {@link Number} from the given reader.
   *
   * @param in the {@link hq0} to read from.
   * @return the {@link Number} that was read.
   * @throws IOException if reading from {@code in} fails.
   */
  Number toNumber(hq0 in) throws IOException;

}
