// Stands in for Urban Airship's WalletLoadingActivity (not served): the activity that opens a wallet
// pass URL once it is resolved (app.task.TaggedHolder finishes it or starts the VIEW intent).
package com.urbanairship.actions;

import android.app.Activity;

public class WalletLoadingActivity extends Activity {
}
