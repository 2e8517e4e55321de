/*
 * Shows an integer as a row of TextViews, one per character, and animates changed digits upward.
 * splitNumber turns the number into a list of entries, and initView builds one child per entry.
 * update lines the old list up with the new one by adding or removing leading entries. For each
 * changed digit, it swaps that child for a ViewFlipper stepping through the digits between old and
 * new. When the flipper's animations finish, the original view goes back at the same index. The
 * list mNumbers must stay in step with the children.
 */
package com.pelvolio.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.pelvolio.kradio.pelvolio.R;

import java.util.ArrayList;
import java.util.List;

public class ScrollNumberView extends LinearLayout {
    /**
     * 保存数字
     */
    private List<Integer> mNumbers;

    /**
     * 数字文本大小
     */
    private float textSize;

    /**
     * 文本颜色
     */
    private int textColor;


    public ScrollNumberView(Context context) {
        this(context, null);
    }

    public ScrollNumberView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollNumberView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Missing attributes give text size 0, white text and the number 0.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScrollNumberView);
        textSize = typedArray.getDimension(R.styleable.ScrollNumberView_snv_textSize, 0);
        textColor = typedArray
                .getColor(R.styleable.ScrollNumberView_snv_textColor, Color.parseColor("#ffffff"));
        int number = typedArray.getInteger(R.styleable.ScrollNumberView_snv_number, 0);
        mNumbers = splitNumber(number);
        initView();
    }

    /**
     * 分割数字或字符串
     */
    private List<Integer> splitNumber(int number) {
        // Entries are digits 0 to 9, except that the minus sign of a negative number is kept as
        // its char code. Example: -305 gives [45, 3, 0, 5].
        List<Integer> numbers = new ArrayList<>();
        char[] chars = String.valueOf(number).toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (Character.isDigit(chars[i])) {
                numbers.add(chars[i] - '0');
            } else {
                numbers.add((int) chars[i]);
            }
        }
        return numbers;
    }


    /**
     * 初始化视图
     */
    private void initView() {
        for (int i = 0; i < mNumbers.size(); i++) {
            addView(createView(mNumbers.get(i)));
        }
    }

    /**
     * 创建纯文本视图
     */
    private View createView(int n) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setTextColor(textColor);
        // A non-digit entry (the '-' of a negative number) is shown as its char.
        textView.setText(n > 9 ? String.valueOf((char) n) : String.valueOf(n));
        return textView;
    }

    /**
     * 更新数字
     */
    public void update(int numbers) {
        List<Integer> list = splitNumber(numbers);
        // This aliases mNumbers, so the trimming and padding below change it and the children
        // together before mNumbers is replaced by the new list.
        List<Integer> temp = mNumbers;
        // A shorter number drops leading entries. Example: 105 to 95 removes the "1", leaving [0,
        // 5] to compare with [9, 5].
        if (list.size() < temp.size()) {
            int size = temp.size() - list.size();
            for (int i = 0; i < size; i++) {
                temp.remove(0);
                removeViewAt(0);
            }
        }
        int n = list.size() - temp.size();
        // A longer number prepends its extra leading entries as plain views. Example: 95 to 105
        // adds "1" at index 0, so old [1, 9, 5] is compared with new [1, 0, 5], and only index 1
        // rolls.
        if (n > 0) {
            for (int i = n - 1; i >= 0; i--) {
                addView(createView(list.get(i)), 0);
                temp.add(0, list.get(i));
            }
        }

        for (int i = 0; i < list.size(); i++) {
            View view = getChildAt(i);
            final int oldNumber = temp.get(i);
            int newNumber = list.get(i);
            if (oldNumber != newNumber) {
                if (view != null && (view instanceof TextView)) {
                    // The sign slot changes at once; only digits roll.
                    if (oldNumber > 9 || newNumber > 9) {
                        ((TextView) view).setText(newNumber > 9 ? String.valueOf((char) newNumber) : String.valueOf(newNumber));
                        continue;
                    }
                    ((ViewGroup) view.getParent()).removeView(view);
                    ((TextView) view).setText(String.valueOf(newNumber));

                    // The roll starts one past the old digit, wrapping 9 to 0, so the old value is
                    // not shown again.
                    int currentNumber = oldNumber + 1;
                    if (currentNumber == 10) {
                        currentNumber = 0;
                    }
                    flipper(currentNumber, newNumber, i, view);
                }
            }
        }

        mNumbers = list;
    }

    /**
     * 开始动画
     */
    private void flipper(int currentNumber, int toNumber, final int index, final View view) {

        final ViewFlipper vf = new ViewFlipper(getContext());
        vf.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.push_up_in));
        vf.setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.push_up_out));
        addView(vf, index, (LinearLayout.LayoutParams) view.getLayoutParams());
        int mLast;

        // This is the number of steps from the start digit to the target, modulo 10. Example: 3 to
        // 7 starts at 4, giving 3 steps and children 4, 5, 6, 7. 7 to 3 starts at 8, giving 3 - 8
        // + 10 = 5 steps and children 8, 9, 0, 1, 2, 3.
        if (toNumber - currentNumber < 0) {
            mLast = toNumber - currentNumber + 10;
        } else if (toNumber - currentNumber == 0) {
            mLast = 0;
        } else {
            mLast = toNumber - currentNumber;
        }

        for (int i = 0; i <= mLast; i++) {
            int digit = i + currentNumber;
            if (digit >= 10) {
                digit -= 10;
            }
            Log.i("numberflip", "flipper: n=" + digit);
            vf.addView(createView(digit));
        }

        vf.startFlipping();
        final int finalMLast = mLast;
        // Counts in-animation ends down from mLast. Each end while the count stays at 0 or above
        // shows the next child. The end that takes it below 0 stops flipping and puts the original
        // TextView, already set to the target digit, back at its index.
        vf.getInAnimation().setAnimationListener(new Animation.AnimationListener() {
            int n = finalMLast;

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                n--;
                Log.i("numberflip", "onAnimationEnd:" + n);

                if (n < 0) {
                    vf.stopFlipping();


                    // If the row now has fewer children than index, as after reset or a shrinking
                    // update, the original view is not re-added.
                    if (getChildCount() < index) {
                        return;
                    }

                    removeView(vf);
                    addView(view, index);
                } else {
                    vf.showNext();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * 重置归零
     */
    public void reset() {
        // Rebuilds the row as a single "0" and discards any rolling flipper.
        mNumbers = splitNumber(0);
        removeAllViews();
        initView();
    }

    /**
     * 设置字体颜色
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        // Rebuilds every child from mNumbers with the new colour, dropping any roll in progress.
        removeAllViews();
        initView();
    }
}
