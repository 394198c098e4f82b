package galois;

/**
 * A Galois field GF(size) built from a primitive polynomial, with exponent and logarithm tables for
 * multiplication. generatorBase is the power of the generator that a Reed-Solomon generator
 * polynomial starts from.
 */
public final class GaloisField {

    public final int[] expTable;
    public final int[] logTable;
    public final GaloisPoly zero;
    public final GaloisPoly one;
    public final int size;
    public final int primitive;
    public final int generatorBase;

    /**
     * @param primitive     the primitive polynomial as bits, e.g. 0x011D for GF(256)
     * @param size          the number of elements, a power of two
     * @param generatorBase the first power of the generator used for generator polynomials
     */
    public GaloisField(int primitive, int size, int generatorBase) {
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = generatorBase;
        this.expTable = new int[size];
        this.logTable = new int[size];
        int x = 1;
        // Powers of the generator 2; reducing by the primitive polynomial keeps them in the field.
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            x <<= 1;
            if (x >= size) {
                x ^= primitive;
                x &= size - 1;
            }
        }
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }
        // logTable[0] stays 0: zero has no logarithm.
        this.zero = new GaloisPoly(this, new int[]{0});
        this.one = new GaloisPoly(this, new int[]{1});
    }

    /** The product of two field elements. */
    public int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }

    @Override
    public String toString() {
        return "GF(0x" + Integer.toHexString(primitive) + ',' + size + ')';
    }
}
