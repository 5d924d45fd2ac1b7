/*
 * Provides a Kotlin coroutine context that holds no elements and is used through the single
 * INSTANCE. Adding another context to it returns that context unchanged. Removing a key returns
 * this object, and looking up a key returns null. fold hands back the initial value without
 * calling the operation.
 */
package obfuscated;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class EmptyContext implements CoroutineContext, Serializable {

   public static final EmptyContext INSTANCE;
   private static final long serialVersionUID = 0L;


   /**
    * Deserialization returns INSTANCE through this method, so a stream never produces a second
    * copy of the singleton.
    */
   private final Object readResolve() {
      return INSTANCE;
   }

   public CoroutineContext plus(CoroutineContext context) {
      Intrinsics.checkNotNullParameter(context, "context");
      return context;
   }

   public CoroutineContext minusKey(CoroutineContext.Key key) {
      Intrinsics.checkNotNullParameter(key, "key");
      return this;
   }

   public CoroutineContext.Element get(CoroutineContext.Key key) {
      Intrinsics.checkNotNullParameter(key, "key");
      return null;
   }

   /**
    * The hash is a constant 0 because there are no elements to hash. equals keeps Object's
    * identity check, which the single instance satisfies.
    */
   public int hashCode() {
      return 0;
   }

   public Object fold(Object initial, Function2 operation) {
      Intrinsics.checkNotNullParameter(operation, "operation");
      return initial;
   }

   public String toString() {
      return "EmptyCoroutineContext";
   }

   static {
      INSTANCE = new EmptyContext();
   }
}
