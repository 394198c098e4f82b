// Stands in for AndroidX's AccessibilityViewCommand as the merged Material code in
// MultiDispatcher implements it (the command's arguments are not passed).
package accessibility;

import android.view.View;

public interface ViewCommand {

    boolean perform(View view);
}
