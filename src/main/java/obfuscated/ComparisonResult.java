package obfuscated;

import com.google.common.primitives.Booleans;
import com.google.common.primitives.Ints;
import com.google.common.primitives.Longs;

import java.util.Comparator;

/**
 * Chained comparison in which the first non-equal step decides. sign() gives -1, 0 or 1.
 */
public abstract class ComparisonResult {
  /**
   * Once a result is LESS or GREATER, every later compare returns it unchanged, so later arguments
   * and comparators are never evaluated.
   */
  public static final class SignResult extends ComparisonResult {
    public final int sign;

    public SignResult(int paramInt) {
      super();
      this.sign = paramInt;
    }

    @Override
    public ComparisonResult compare(int paramInt1, int paramInt2) {
      return this;
    }

    @Override
    public ComparisonResult compare(long paramLong1, long paramLong2) {
      return this;
    }

    @Override
    public <T> ComparisonResult compare(T paramT1, T paramT2, Comparator<T> paramComparator) {
      return this;
    }

    @Override
    public ComparisonResult compare(boolean paramBoolean1, boolean paramBoolean2) {
      return this;
    }

    @Override
    public ComparisonResult compareReversed(boolean paramBoolean1, boolean paramBoolean2) {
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
   * Only EQUAL actually compares; it maps the outcome's sign onto one of the three constants.
   */
  public static final ComparisonResult EQUAL = new ComparisonResult() {
    public ComparisonResult fromSign(int param1Int) {
      // Any negative maps to LESS and any positive to GREATER; a comparator returning -5 gives
      // LESS with sign -1.
      if (param1Int < 0)
        return less();
      if (param1Int > 0)
        return greater();
      return ComparisonResult.equal();
    }

    @Override
    public ComparisonResult compare(int param1Int1, int param1Int2) {
      return fromSign(Ints.compare(param1Int1, param1Int2));
    }

    @Override
    public ComparisonResult compare(long param1Long1, long param1Long2) {
      return fromSign(Longs.compare(param1Long1, param1Long2));
    }

    @Override
    public <T> ComparisonResult compare(T param1T1, T param1T2, Comparator<T> param1Comparator) {
      return fromSign(param1Comparator.compare(param1T1, param1T2));
    }

    @Override
    public ComparisonResult compare(boolean param1Boolean1, boolean param1Boolean2) {
      return fromSign(Booleans.compare(param1Boolean1, param1Boolean2));
    }

    @Override
    public ComparisonResult compareReversed(boolean param1Boolean1, boolean param1Boolean2) {
      // Arguments are swapped, so the boolean order is inverted.
      return fromSign(Booleans.compare(param1Boolean2, param1Boolean1));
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

  /**
   * Same object as equal().
   */
  public static ComparisonResult unspecified() {
    return EQUAL;
  }

  public abstract ComparisonResult compare(int paramInt1, int paramInt2);

  public abstract ComparisonResult compare(long paramLong1, long paramLong2);

  public abstract <T> ComparisonResult compare(T paramT1, T paramT2, Comparator<T> paramComparator);

  public abstract ComparisonResult compare(boolean paramBoolean1, boolean paramBoolean2);

  public abstract ComparisonResult compareReversed(boolean paramBoolean1, boolean paramBoolean2);

  public abstract int sign();
}
