/*
 * Applies the same three-line trim as the AdMob body ellipsizer, here for the Facebook ad body.
 */
package sdk.ads.engine.mediation.facebook;

import android.view.ViewTreeObserver;
import android.widget.TextView;

public final class FacebookDescriptionEllipsizer implements ViewTreeObserver.OnGlobalLayoutListener {
  // Cuts the text down to three lines, ending in an ellipsis.
  @Override public void onGlobalLayout() {
    textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    if (textView.getLineCount() > 3) {
      // Keeps the text up to the end of the third line minus three characters, then adds "...". A
      // third line ending at offset 120 yields 117 characters plus the ellipsis, 120 in all.
      int end = textView.getLayout().getLineEnd(2);
      String truncated = new StringBuilder()
          .append(textView.getText().subSequence(0, end - 3))
          .append("...")
          .toString();
      textView.setText(truncated);
    }
  }

  public final TextView textView;

  public FacebookDescriptionEllipsizer(TextView textView) {
    this.textView = textView;
  }
}
