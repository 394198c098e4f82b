package td;

import com.google.zxing.datamatrix.encoder.SymbolInfo;

/**
 * State of one Data Matrix high-level encoding run, shared by the mode encoders (td.b_2): the
 * message, the position reached, the codewords written so far, the mode asked for next and the
 * symbol chosen for the codewords so far (ZXing's SymbolInfo).
 */
public final class c_2 {

    /** The message being encoded. */
    public final String a;
    /** The codewords written so far. */
    public final StringBuilder c;
    /** Position of the next character of the message. */
    public int d;
    /** The mode an encoder asks to switch to; -1 while none is asked for. */
    public int e = -1;
    /** Symbol for the codewords so far; null until one is chosen or after a reset. */
    public SymbolInfo f;
    /** Characters at the end of the message that this run leaves out. */
    public int g;

    public c_2(String message) {
        this.a = message;
        this.c = new StringBuilder(message.length());
    }

    /** Number of codewords written so far. */
    public int a() {
        return c.length();
    }

    /** The character at the current position. */
    public char b() {
        return a.charAt(d);
    }

    /** Whether characters are left before the part left out at the end. */
    public boolean c() {
        return d < a.length() - g;
    }

    /** Chooses a symbol large enough for the given number of codewords, keeping one that fits. */
    public void d(int codewordCount) {
        if (f == null || codewordCount > f.getDataCapacity()) {
            f = SymbolInfo.lookup(codewordCount);
        }
    }

    /** Writes one codeword. */
    public void e(char codeword) {
        c.append(codeword);
    }
}
