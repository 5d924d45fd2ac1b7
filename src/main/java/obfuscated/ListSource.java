/*
 * Supplies lists; the shared READER delegates every call to FileListReader.read.
 */
package obfuscated;

import java.util.List;

/** Source of list data. */
public interface ListSource {

    ListSource READER = FileListReader::read;

  List read(String mesArp, boolean issue, boolean isUNSET) throws FileListReader.ReadException;
}
