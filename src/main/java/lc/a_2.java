package lc;

import com.google.zxing.datamatrix.encoder.HighLevelEncoder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Character tests and mode look-ahead of the Data Matrix high-level encoder, used by the mode
 * encoders in app.helpers.AppHelper. ZXing's HighLevelEncoder has them, package-private, so they
 * are reached by reflection.
 */
public final class a_2 {

    private a_2() {
    }

    /** Whether c is an ASCII digit. */
    public static boolean C0(char c) {
        return (Boolean) call("isDigit", new Class[]{char.class}, c);
    }

    /** Whether c lies in the extended ASCII range (128 to 255). */
    public static boolean F0(char c) {
        return (Boolean) call("isExtendedASCII", new Class[]{char.class}, c);
    }

    /** Throws IllegalArgumentException for a character no mode can encode. */
    public static void u0(char c) {
        call("illegalCharacter", new Class[]{char.class}, c);
    }

    /** The mode to use from position pos on, given the current mode. */
    public static int X0(int pos, int mode, CharSequence message) {
        return (Integer) call("lookAheadTest", new Class[]{CharSequence.class, int.class, int.class},
                message, pos, mode);
    }

    private static Object call(String name, Class[] types, Object... args) {
        try {
            Method method = HighLevelEncoder.class.getDeclaredMethod(name, types);
            method.setAccessible(true);
            return method.invoke(null, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("HighLevelEncoder." + name + " not available", e);
        }
    }

    // The two members below stand in for kotlin-reflect's TypeWithEnhancementKt, merged under this
    // name (used by app.dispatch2.PasswordStrengthChecker): E1 = wrapEnhancement, T = getEnhancement.

    public static app.typeparams.g1_2 E1(app.typeparams.g1_2 type, app.typeparams.g0_2 enhancement) {
        throw new UnsupportedOperationException("kotlin-reflect stand-in: wrapEnhancement");
    }

    public static app.typeparams.g0_2 T(app.typeparams.g0_2 type) {
        throw new UnsupportedOperationException("kotlin-reflect stand-in: getEnhancement");
    }
}
