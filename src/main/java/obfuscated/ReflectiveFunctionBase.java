/*
 * Base for a reference to a named function with an arity and flags: equality compares name,
 * signature, flags, arity, bound receiver and owner, else defers to the reflected object from
 * compute. toString prefers the reflected object's text when compute yields something other than
 * this.
 */
package obfuscated;

public abstract class  ReflectiveFunctionBase extends ReflectiveCallableBase implements ArityProvider, ReflectedFunction {

    public final int arity;
    public final int flags;


    public ReflectiveFunctionBase(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        // Bit 0 becomes the parent's boolean and the rest are kept shifted down; flags = 5 (binary
        // 101) gives the parent true and this.flags 2.
        super(receiver, owner, name, signature, (flags & 1) == 1);
        this.arity = arity;
        this.flags = flags >> 1;
    }


    @Override
    public int getArity() {
        return arity;
    }

    @Override
    public ReflectedCallable computeReflected() {
        return ReflectionHelper.function(this);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (other instanceof ReflectiveFunctionBase) {
            ReflectiveFunctionBase that = (ReflectiveFunctionBase) other;
            return getName().equals(that.getName())
                    && getSignature().equals(that.getSignature())
                    && flags == that.flags
                    && arity == that.arity
                    && EqualityHelper.areEqual(getBoundReceiver(), that.getBoundReceiver())
                    && EqualityHelper.areEqual(getOwner(), that.getOwner());
        }
        if (other instanceof ReflectedFunction) {
            // Another kind of function reference is compared against what compute returns.
            return other.equals(compute());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Arity, flags and receiver stay out of the hash; with a null owner the result is name
        // hash times 31 plus signature hash.
        return ((((getOwner() == null ? 0 : getOwner().hashCode() * 31) + getName().hashCode()) * 31) + getSignature().hashCode());
    }

    @Override
    public String toString() {
        ReflectedCallable reflected = compute();
        if (reflected != this) {
            return reflected.toString();
        }
        // Reached only when compute returns this object itself.
        if ("<init>".equals(getName())) {
            return "constructor (Kotlin reflection is not available)";
        }
        return "function " + getName() + " (Kotlin reflection is not available)";
    }
}
