/*
 * Chainable comparison: a chain starts at EQUAL, and each compare call on EQUAL compares its pair
 * and moves to LESS or GREATER at the first non-zero result. Those two SignResult instances ignore
 * every later pair and return themselves. sign() ends the chain with -1, 0 or 1. less(),
 * greater(), equal() and unspecified() each return one of the three shared constants, so a result
 * can be checked by identity.
 */
package obfuscated;

import com.google.common.primitives.Booleans;
import com.google.common.primitives.Ints;
import com.google.common.primitives.Longs;

import java.util.Comparator;

public abstract class ComparisonResult {
  /**
   * Decided state: once the ordering is known, every further compare returns this same object, so
   * later pairs cannot change the answer.
   */
  public static final class SignResult extends ComparisonResult {
    public final int sign;

    public SignResult(int sign) {
      super();
      this.sign = sign;
    }

    @Override
    public ComparisonResult compare(int left, int right) {
      return this;
    }

    @Override
    public ComparisonResult compare(long left, long right) {
      return this;
    }

    @Override
    public <T> ComparisonResult compare(T left, T right, Comparator<T> comparator) {
      return this;
    }

    @Override
    public ComparisonResult compare(boolean left, boolean right) {
      return this;
    }

    @Override
    public ComparisonResult compareReversed(boolean left, boolean right) {
      return this;
    }

    @Override
    public int sign() {
      return this.sign;
    }
  }

  public static final ComparisonResult LESS = new SignResult(-1);

  public static final ComparisonResult GREATER = new SignResult(1);

  /**
   * Undecided state; e.g. compare(1, 1) stays here, compare(2, 5) then moves to LESS, after that
   * compare(9, 0) is ignored, and sign() returns -1.
   */
  public static final ComparisonResult EQUAL = new ComparisonResult() {
    // Only the sign of the result matters, so a comparator that returns -42 still yields LESS.
    public ComparisonResult fromSign(int result) {
      if (result < 0)
        return less();
      if (result > 0)
        return greater();
      return ComparisonResult.equal();
    }

    @Override
    public ComparisonResult compare(int left, int right) {
      return fromSign(Ints.compare(left, right));
    }

    @Override
    public ComparisonResult compare(long left, long right) {
      return fromSign(Longs.compare(left, right));
    }

    @Override
    public <T> ComparisonResult compare(T left, T right, Comparator<T> comparator) {
      return fromSign(comparator.compare(left, right));
    }

    @Override
    public ComparisonResult compare(boolean left, boolean right) {
      return fromSign(Booleans.compare(left, right));
    }

    @Override
    public ComparisonResult compareReversed(boolean left, boolean right) {
      // The arguments are swapped so that true orders before false, the opposite of
      // compare(boolean, boolean).
      return fromSign(Booleans.compare(right, left));
    }

    @Override
    public int sign() {
      return 0;
    }
  };

  public ComparisonResult() {}

  public static ComparisonResult less() {
    return LESS;
  }

  public static ComparisonResult greater() {
    return GREATER;
  }

  public static ComparisonResult equal() {
    return EQUAL;
  }

  public static ComparisonResult unspecified() {
    // Returns the same undecided state as equal().
    return EQUAL;
  }

  public abstract ComparisonResult compare(int left, int right);

  public abstract ComparisonResult compare(long left, long right);

  public abstract <T> ComparisonResult compare(T left, T right, Comparator<T> comparator);

  public abstract ComparisonResult compare(boolean left, boolean right);

  public abstract ComparisonResult compareReversed(boolean left, boolean right);

  public abstract int sign();
}
