// Stand-in for CircleProgressView of at.grabner.circleprogress (Circle-Progress-View, served by no registry):
// a circle that fills with value / maximum and shows that share in per cent. The maximum comes from the layout's
// android:max (the render progress it is given is in milliseconds).
package at.grabner.circleprogress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float maxValue;
    private volatile float value;
    private OnProgressChangedListener listener;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.max});
        // Reads the platform's android:max attribute, defaulting to 100, whereas the library takes
        // its maximum from its own cpv_maxValue attribute.
        maxValue = a.getInt(0, 100);
        a.recycle();
    }

    public void setValue(float value) {
        this.value = value;
        postInvalidate();
        if (listener != null) {
            listener.onProgressChanged(value);
        }
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = getWidth() / 12f;
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(0xFFFF4081);
        float share = Math.min(1f, Math.max(0f, value / maxValue));
        canvas.drawArc(oval, -90, 360 * share, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(getHeight() / 5f);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText((int) (share * 100) + "%", getWidth() / 2f, getHeight() / 2f + getHeight() / 14f, paint);
    }
}
