/*
 * LinearLayout that paints its background itself as a rounded rectangle whose corner radius is
 * half of paymentView.F, using the colour given to setBackgroundColor.
 */
package app.payment.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.LinearLayout;

import com.billdesk.sdk.PaymentWebView;

public final class RoundedFrameLayout extends LinearLayout {

    public final PaymentWebView paymentView;
    public Paint paint;
    public RectF bounds;

    public RoundedFrameLayout(PaymentWebView paymentView, Context context) {
        super(context);
        this.paymentView = paymentView;
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // paint and bounds stay null until setBackgroundColor and setGravity run, so both must
        // precede the first draw.
        bounds.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(bounds, paymentView.F / 2,
                paymentView.F / 2, paint);
    }

    @Override
    public final void setBackgroundColor(int color) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        // The real background is made transparent so only the rounded shape shows the colour.
        super.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public final void setGravity(int gravity) {
        bounds = new RectF(0, 0, getWidth(), getHeight());
        super.setGravity(gravity);
    }

}
