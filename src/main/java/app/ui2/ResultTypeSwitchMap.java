/*
 * Builds two int tables once, when the class is initialized. One is sized to SearchTypeResultItem
 * and one to SearchResultMessage.Type, and any slot left unassigned stays 0.
 */
package app.ui2;

import com.vallera.podifi.android.sdk.message.SearchResultMessage;

// Maps enum ordinals to the case labels used by switch statements.
public abstract class ResultTypeSwitchMap {
  public static final int[] $SwitchMap$app$ui2$SearchTypeResultItem = new int[SearchTypeResultItem.values().length];
  public static final int[] $SwitchMap$com$vallera$podifi$android$sdk$message$SearchResultMessage$Type;

  static {
    try {
      // These slots are set by fixed index rather than by ordinal(), so indices 0 to 4 require
      // SearchTypeResultItem to have at least five constants.
      $SwitchMap$app$ui2$SearchTypeResultItem[2] = 1;
    }
    catch(NoSuchFieldError ignored) {
    }
    try {
      $SwitchMap$app$ui2$SearchTypeResultItem[1] = 2;
    }
    catch(NoSuchFieldError ignored) {
    }
    try {
      $SwitchMap$app$ui2$SearchTypeResultItem[3] = 3;
    }
    catch(NoSuchFieldError ignored) {
    }
    try {
      $SwitchMap$app$ui2$SearchTypeResultItem[4] = 4;
    }
    catch(NoSuchFieldError ignored) {
    }
    try {
      $SwitchMap$app$ui2$SearchTypeResultItem[0] = 5;
    }
    catch(NoSuchFieldError ignored) {
    }
    $SwitchMap$com$vallera$podifi$android$sdk$message$SearchResultMessage$Type = new int[SearchResultMessage.Type.values().length];
    // Each NoSuchFieldError catch lets initialization continue if a named constant is absent at
    // run time, leaving that slot at 0. Example: SUCCESS maps to case 1, FAILED to 2 and
    // FAILED_NO_CONNECTION to 3.
    try {
      $SwitchMap$com$vallera$podifi$android$sdk$message$SearchResultMessage$Type[SearchResultMessage.Type.SUCCESS.ordinal()] = 1;
    }
    catch(NoSuchFieldError ignored) {
    }
    try {
      $SwitchMap$com$vallera$podifi$android$sdk$message$SearchResultMessage$Type[SearchResultMessage.Type.FAILED.ordinal()] = 2;
    }
    catch(NoSuchFieldError ignored) {
    }
    try {
      $SwitchMap$com$vallera$podifi$android$sdk$message$SearchResultMessage$Type[SearchResultMessage.Type.FAILED_NO_CONNECTION.ordinal()] = 3;
    }
    catch(NoSuchFieldError ignored) {
    }
  }
}
