// Stand-in for BGABadgeView (cn.bingoogolapple.badgeview), which no registry serves: only the members this app calls.
package cn.bingoogolapple.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * 右上角带徽章（数字或红点）的 ImageView
 */
public class BGABadgeImageView extends ImageView {

    private final Paint mBadgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBadgeRect = new RectF();
    private final float mDp;
    private boolean mShowBadge;
    private String mBadgeText;     // null 表示红点

    public BGABadgeImageView(Context context) {
        this(context, null);
    }

    public BGABadgeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BGABadgeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDp = getResources().getDisplayMetrics().density;
        mBadgePaint.setColor(Color.RED);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    public void showTextBadge(String text) {
        mBadgeText = text;
        mShowBadge = true;
        invalidate();
    }

    public void showCirclePointBadge() {
        mBadgeText = null;
        mShowBadge = true;
        invalidate();
    }

    public void hiddenBadge() {
        mShowBadge = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mShowBadge) {
            return;
        }
        float right = getWidth();
        if (mBadgeText == null) {
            float radius = 4 * mDp;
            canvas.drawCircle(right - radius, radius, radius, mBadgePaint);
            return;
        }
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float height = fm.descent - fm.ascent + 2 * mDp;
        float width = Math.max(height, mTextPaint.measureText(mBadgeText) + 8 * mDp);
        mBadgeRect.set(right - width, 0, right, height);
        canvas.drawRoundRect(mBadgeRect, height / 2, height / 2, mBadgePaint);
        canvas.drawText(mBadgeText, mBadgeRect.centerX(), mBadgeRect.centerY() - (fm.ascent + fm.descent) / 2, mTextPaint);
    }
}
