/*
 * Stores bit 2 of flags as isSynthetic and passes bit 1 to the superclass; e.g. flags 3 sets both,
 * and flags 2 sets only isSynthetic. A synthetic reference is its own companion, so toString then
 * uses the fixed no-reflection text instead of delegating.
 */
package obfuscated;

/**
 * Property reference whose equality goes by owner, name, signature and receiver.
 */
public abstract class PropertyReferenceBase extends CallableReferenceBase implements KotlinProperty {
    public final boolean isSynthetic;

    public PropertyReferenceBase(Object container, Class owner, String name, String signature, int flags) {
        super(
            container,
            owner,
            name,
            signature,
            (flags & 1) == 1);

        this.isSynthetic = (flags & 2) == 2;
    }

    @Override
    public KotlinCallable getCompanionReference() {
        if (this.isSynthetic) {
            return this;
        } else {
            return super.getCompanionReference();
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj instanceof PropertyReferenceBase) {
            PropertyReferenceBase other = (PropertyReferenceBase) obj;

            return getOwner().equals(other.getOwner())
                && getName().equals(other.getName())
                && getSignature().equals(other.getSignature())
                && Equality.areEqual(getReceiver(), other.getReceiver());
        } else if (obj instanceof KotlinProperty) {
            // Any other KotlinProperty is compared with this reference's companion, using that
            // object's own equals.
            return obj.equals(getCompanionReference());
        }

        return false;
    }

    @Override
    public int hashCode() {
        // The receiver is left out of the hash even though equals checks it; equal objects still
        // get equal hashes.
        return (getOwner().hashCode() * 31 + getName().hashCode()) * 31 + getSignature().hashCode();
    }

    @Override
    public String toString() {
        KotlinCallable self = getCompanionReference();
        // Identity check: a synthetic reference returns itself here, and this check keeps toString
        // from calling itself endlessly.
        if (self != PropertyReferenceBase.this) {
            return self.toString();
        }
        return "property " + getName() + " (Kotlin reflection is not available)";
    }
}
