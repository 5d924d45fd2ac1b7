package obfuscated;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

/**
 * An object that provides a {@link Number} read from a {@link JsonReader}.
 */
public interface NumberProvider {

  /**
   * Reads a {@link Number} from the given reader.
   *
   * @param in the {@link JsonReader} to read from.
   * @return the {@link Number} that was read.
   * @throws IOException if reading from {@code in} fails.
   */
  Number toNumber(JsonReader in) throws IOException;

}
