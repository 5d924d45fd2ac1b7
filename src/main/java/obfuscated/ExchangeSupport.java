/*
 * Abstract subclass of ExchangeBase that adds no members of its own.
 */
package obfuscated;

public abstract class ExchangeSupport extends ExchangeBase {

}
