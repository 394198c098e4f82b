/*
 * Handles clicks for a NoticeDialogFragment by calling NoticeDialogFragment.animateIn with a d_2
 * bound to this listener. The kind only changes the number passed to d_2: 0 passes 9, 1 passes 10,
 * and any other value passes 11.
 */
package app.ui2;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
  public final int kind;
  public final NoticeDialogFragment owner;

  @Override
  public void onClick(View v) {
    if (kind == 0) {
      NoticeDialogFragment.animateIn(owner, new androidx.appcompat.widget.d_2(this, 9));
    } else if (kind == 1) {
      NoticeDialogFragment.animateIn(owner, new androidx.appcompat.widget.d_2(this, 10));
    } else {
      NoticeDialogFragment.animateIn(owner, new androidx.appcompat.widget.d_2(this, 11));
    }
  }

  public ActionClickListener(NoticeDialogFragment owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }
}
