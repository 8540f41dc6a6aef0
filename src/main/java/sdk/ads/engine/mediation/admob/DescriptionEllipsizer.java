/*
 * Trims a TextView to its first three lines once it has been laid out, replacing the last three
 * characters of the third line with an ellipsis.
 */
package sdk.ads.engine.mediation.admob;

import android.text.Layout;
import android.view.ViewTreeObserver;
import android.widget.TextView;

public final class DescriptionEllipsizer
    implements ViewTreeObserver.OnGlobalLayoutListener {
  public final TextView textView;

  // Cuts the text down to three lines, ending in an ellipsis.
  @Override
  public void onGlobalLayout() {
    TextView tv = this.textView;
    // Removed first so that the layout pass triggered by setText does not run the trim again.
    tv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    if (tv.getLineCount() > 3) {
      Layout layout = tv.getLayout();

      int end = layout.getLineEnd(2);
      String truncated = new StringBuilder()
          .append(tv.getText().subSequence(0, end - 3))
          .append("...")
          .toString();
      tv.setText(truncated);
    }
  }

  public DescriptionEllipsizer(TextView textView) {
    this.textView = textView;
  }
}
