// Stands for com.facebook.FacebookException (facebook-core, served) under the obfuscated name
// app.maps.MapRendererUtils uses; the message is handed on to the library's exception.
package t4;

import com.facebook.FacebookException;

public class w_2 extends FacebookException {

    public w_2(String message) {
        super(message);
    }
}
