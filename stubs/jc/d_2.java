// Stands in for the input stream type that the byte-reading helper in app.maps.MapRendererUtils
// (readAllBytes; dead for the app) takes. It calls only read() and read(byte[], int, int), which
// java.io.InputStream gives.
package jc;

import java.io.InputStream;

public abstract class d_2 extends InputStream {
}
