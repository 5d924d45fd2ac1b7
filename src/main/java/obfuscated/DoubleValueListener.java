/*
 * Callback contract with four methods, each reporting an int and a double value.
 */
package obfuscated;

public interface DoubleValueListener {
  void onValueA(int i, double val);
  void onValueC(int i, double val);
  void onValueD(int i, double val, boolean bool);
  void onValueE(int i, double val);
}
