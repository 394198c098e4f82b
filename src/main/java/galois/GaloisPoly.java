package galois;

/**
 * Polynomial whose coefficients are elements of a {@link GaloisField}.
 */
public final class GaloisPoly {

    public final GaloisField field;
    public final int[] coefficients;

    /**
     * Sets the field and coefficients of this polynomial.
     *
     * @param field  field the coefficients belong to
     * @param coeffs coefficients, highest degree first
     */
    public GaloisPoly(GaloisField field, int[] coeffs) {
        if (coeffs.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int length = coeffs.length;
        // A leading term of zero is only kept for the constant polynomial 0, so zeros are stripped
        // from the front. For example {0, 0, 3, 1} becomes {3, 1}, and {0, 0, 0} becomes {0}.
        if (length > 1 && coeffs[0] == 0) {
            // Leading term must be non-zero for anything except the constant polynomial "0"
            int firstNonZero = 1;
            while (firstNonZero < length && coeffs[firstNonZero] == 0) {
                firstNonZero++;
            }
            if (firstNonZero == length) {
                this.coefficients = new int[]{0};
            } else {
                this.coefficients = new int[length - firstNonZero];
                System.arraycopy(coeffs, firstNonZero, this.coefficients, 0, this.coefficients.length);
            }
        } else {
            // The caller's array is kept as is, not copied, so later writes to it change this
            // polynomial.
            this.coefficients = coeffs;
        }
    }

    /**
     * Adds (equivalently subtracts) another polynomial over the same field.
     *
     * @param other polynomial over the same field
     * @return the sum
     */
    public final GaloisPoly addOrSubtract(GaloisPoly other) {
        GaloisField otherField = other.field;
        GaloisField thisField = this.field;
        // Coefficients from different fields cannot be combined.
        if (!thisField.equals(otherField)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        // zero check
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }

        int[] larger;
        int len = coefficients.length;
        int[] smaller;
        int otherLength = other.coefficients.length;
        if (len > otherLength) {
            larger = coefficients;
            smaller = other.coefficients;
        } else {
            larger = other.coefficients;
            smaller = coefficients;
        }

        // The operands are aligned at the constant term. The top (larger.length - smaller.length)
        // terms of the longer one pass through unchanged.
        int[] arr = new int[larger.length];

        System.arraycopy(larger, 0, arr, 0, larger.length - smaller.length);
        // Coefficient addition here is XOR, so adding and subtracting give the same result. For
        // example, {1, 2, 3} + {5, 6} has offset 1 and gives {1, 2^5, 3^6} = {1, 7, 5}.
        for (int i = larger.length - smaller.length; i < larger.length; i++) {
            arr[i] = larger[i] ^ smaller[i - (larger.length - smaller.length)];
        }

        // XOR can cancel the leading terms, for example when both leading coefficients are equal.
        // The constructor strips the zeros this leaves.
        return new GaloisPoly(thisField, arr);
    }

    /**
     * Multiplies this polynomial by coefficient * x^degree.
     *
     * @param degree      degree of the monomial
     * @param coefficient coefficient of the monomial
     * @return the product
     */
    public final GaloisPoly multiplyByMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        // A zero coefficient always returns the field's shared zero polynomial.
        if (coefficient == 0) {
            return field.zero;
        }
        int[] coeffs = coefficients;
        int length = coeffs.length;
        // The extra degree slots stay zero at the low end. For example, {3, 1} times c·x^2 gives
        // {3c, c, 0, 0}.
        int[] product = new int[degree + length];
        for (int i = 0; i < length; i++) {
            product[i] = field.multiply(coeffs[i], coefficient);
        }
        return new GaloisPoly(field, product);
    }

    /**
     * Human readable
     */
    @Override
    public final String toString() {
        if (isZero()) { // Check if zero
            return "0";
        }
        int[] coeffs = this.coefficients;
        StringBuilder sb = new StringBuilder((coeffs.length - 1) * 8);
        int length = coeffs.length;
        while (true) {
            length--;
            if (length < 0) {
                return sb.toString();
            }
            // length counts down and doubles as the exponent of x, so the highest-degree term is
            // printed first.
            int coefficient = coeffs[coeffs.length - 1 - length];
            if (coefficient != 0) {
                if (coefficient < 0) {
                    sb.append(length == coeffs.length - 1 ? "-" : " - ");
                    coefficient = -coefficient;
                } else if (sb.length() > 0) {
                    sb.append(" + ");
                }
                // A coefficient of 1 is left out except on the constant term.
                if (length == 0 || coefficient != 1) {
                    GaloisField galoisField = field;
                    if (coefficient == 0) {
                        throw new IllegalArgumentException();
                    }
                    int[] logTable = galoisField.logTable;
                    // The coefficient is printed as a power of the generator "a", taken from the
                    // field's log table.
                    int exponent = logTable[coefficient];
                    if (exponent == 0) {
                        sb.append('1');
                    } else if (exponent == 1) {
                        sb.append('a');
                    } else {
                        sb.append("a^");
                        sb.append(exponent);
                    }
                }
                if (length != 0) {
                    if (length == 1) {
                        sb.append('x');
                    } else {
                        sb.append("x^");
                        sb.append(length);
                    }
                }
            }
        }
    }

    /**
     * @return true if this is the zero polynomial
     */
    public final boolean isZero() {
        // This is only valid because the constructor keeps a leading zero for the zero polynomial
        // alone.
        return coefficients[0] == 0;
    }
}
