/*
 * Registers a wrapper that turns a PrimitiveSet into a single Primitive holding the whole set.
 * wrap rejects a null set or a set with no primary, reads every entry's primitive, and only then
 * returns the WrappedPrimitive. Input and output primitive classes are both Primitive.
 */
package obfuscated;

import java.security.GeneralSecurityException;
import java.util.Iterator;
import java.util.List;

public class PrimitiveWrapperFactory implements PrimitiveWrapper<Primitive, Primitive> {
    /**
     * Single shared instance that register hands to the Registry.
     */
    public static final PrimitiveWrapperFactory instance = new PrimitiveWrapperFactory();

    /**
     * Keeps a reference to the set it was built from and adds no methods of its own.
     */
    public static class WrappedPrimitive implements Primitive {
        public final PrimitiveSet<Primitive> primitiveSet;

        public WrappedPrimitive(PrimitiveSet<Primitive> primitiveSet) {
            this.primitiveSet = primitiveSet;
        }
    }

    @Override
    public Class<Primitive> getInputPrimitiveClass() {
        return Primitive.class;
    }

    @Override
    public Class<Primitive> getPrimitiveClass() {
        return Primitive.class;
    }

    public static void register() throws GeneralSecurityException {
        Registry.registerPrimitiveWrapper(instance);
    }

    /**
     * The null check comes first, so getPrimary is never called on null; both failures throw
     * GeneralSecurityException and no wrapper is built.
     */
    @Override
    public Primitive wrap(PrimitiveSet<Primitive> primitiveSet) throws GeneralSecurityException {
        if (primitiveSet == null) {
            throw new GeneralSecurityException("primitive set must be non-null");
        } else if (primitiveSet.getPrimary() == null) {
            throw new GeneralSecurityException("no primary in primitive set");
        } else {
            Iterator<List<PrimitiveSet.Entry<Primitive>>> iterator = primitiveSet.getAll().iterator();
            while (iterator.hasNext()) {
                for (PrimitiveSet.Entry<Primitive> entry : iterator.next()) {
                    // Reading each primitive checks that it has the wrapped type.
                    Primitive primitive = entry.getPrimitive();
                }
            }
            return new WrappedPrimitive(primitiveSet);
        }
    }
}
