/*
 * Splits its height into 27 equal cells for A–Z and #, and draws each letter centred in its cell.
 * On touch down or move, the y position is mapped to a cell; only when the cell changes does it
 * update the optional overlay TextView and notify the listener. On up or cancel it clears the
 * selection and hides the overlay.
 */
package com.lorsavik.yiwei.sidebar.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lorsavik.yiwei.R;

/**
 * 右侧字母栏：自己画 A-Z 和 #，触摸时回调选中的字母并在中间的 TextView 里显示
 */
public class LetterBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no touch is in progress, so the first down always counts as a change.
     */
    private int mSelectedIndex = -1;
    private TextView mTvFirstLetter;
    private OnLetterSelectedListener mOnLetterSelectedListener;

    public LetterBar(Context context) {
        this(context, null);
    }

    public LetterBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LetterBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(ContextCompat.getColor(context, R.color.color666666));
        mPaint.setTextAlign(Paint.Align.CENTER);
        // 12 multiplied by scaledDensity, so the size follows the user's font scale like 12sp.
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellHeight = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            // ascent is negative, so (cell - ascent - descent) / 2 puts the middle of the glyphs
            // at the middle of the cell. Example: cell 20, ascent -11, descent 3 gives an offset
            // of (20 + 11 - 3) / 2 = 14.
            float y = cellHeight * i + (cellHeight - mPaint.ascent() - mPaint.descent()) / 2;
            canvas.drawText(LETTERS[i], getWidth() / 2f, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Example: height 540, y 45 gives 45 / 540 * 27 = 2.25, so index 2, which is "C";
                // the clamp keeps drags above or below the view at "A" or "#".
                int index = (int) (event.getY() / getHeight() * LETTERS.length);
                index = Math.max(0, Math.min(LETTERS.length - 1, index));
                if (index != mSelectedIndex) {
                    mSelectedIndex = index;
                    if (mTvFirstLetter != null) {
                        mTvFirstLetter.setText(LETTERS[index]);
                        mTvFirstLetter.setVisibility(View.VISIBLE);
                    }
                    if (mOnLetterSelectedListener != null) {
                        mOnLetterSelectedListener.onLetterSelected(index, LETTERS[index]);
                    }
                }
                // Returning true on down keeps the following move and up events coming to this
                // view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mSelectedIndex = -1;
                if (mTvFirstLetter != null) {
                    mTvFirstLetter.setVisibility(View.GONE);
                }
                return true;
        }
        // Other actions fall back to the default handling.
        return super.onTouchEvent(event);
    }

    public void setFirstLetterTextView(TextView tvFirstLetter) {
        mTvFirstLetter = tvFirstLetter;
    }

    public void setOnLetterSelectedListener(OnLetterSelectedListener onLetterSelectedListener) {
        mOnLetterSelectedListener = onLetterSelectedListener;
    }

    public interface OnLetterSelectedListener {
        void onLetterSelected(int selectedIndex, String firstLetter);
    }
}
