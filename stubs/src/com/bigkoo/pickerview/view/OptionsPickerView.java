// Stand-in for Android-PickerView's OptionsPickerView (the library is not served by a registry).
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * One to three linked wheels (the second lists the items of the first's selection, the third those of the
 * second's) shown at the bottom of the decor view, with "取消" and "确定"; "确定" reports the selected indexes.
 */
public class OptionsPickerView<T> {
    private final OptionsPickerBuilder builder;
    private final FrameLayout root;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<T> options1 = new ArrayList<>();
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        this.builder = builder;
        Context context = builder.context;
        root = new FrameLayout(context);
        root.setBackgroundColor(builder.backgroundId);
        root.setClickable(true);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(builder.titleBgColor);
        LinearLayout title = new LinearLayout(context);
        title.addView(button("取消", builder.cancelColor, false), new LinearLayout.LayoutParams(0, -2, 1));
        TextView titleText = new TextView(context);
        titleText.setText(builder.titleText);
        titleText.setGravity(Gravity.CENTER);
        title.addView(titleText, new LinearLayout.LayoutParams(0, -2, 2));
        title.addView(button("确定", builder.submitColor, true), new LinearLayout.LayoutParams(0, -2, 1));
        panel.addView(title);
        LinearLayout wheelRow = new LinearLayout(context);
        for (int i = 0; i < wheels.length; i++) {
            final int level = i;
            wheels[i] = new NumberPicker(context);
            // Plain framework NumberPickers stand in for the library's own WheelView, so none of
            // the wheel styling the builder offers reaches them.
            wheels[i].setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    refresh(level + 1);
                }
            });
            wheelRow.addView(wheels[i], new LinearLayout.LayoutParams(0, -2, 1));
        }
        panel.addView(wheelRow);
        root.addView(panel, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
    }

    private TextView button(String text, int color, final boolean submit) {
        TextView button = new TextView(builder.context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(builder.contentTextSize);
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, 24, 0, 24);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (submit && builder.listener != null) {
                    builder.listener.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue(), v);
                }
                dismiss();
            }
        });
        return button;
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        setPicker(options1, options2, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1 == null ? new ArrayList<T>() : options1;
        this.options2 = options2;
        this.options3 = options3;
        refresh(0);
    }

    private void refresh(int level) {
        for (int i = level; i < wheels.length; i++) {
            List<T> items = itemsOf(i);
            NumberPicker wheel = wheels[i];
            wheel.setVisibility(items == null ? View.GONE : View.VISIBLE);
            wheel.setDisplayedValues(null);
            int count = items == null ? 0 : items.size();
            wheel.setMinValue(0);
            wheel.setMaxValue(Math.max(0, count - 1));
            if (count > 0) {
                String[] texts = new String[count];
                for (int j = 0; j < count; j++) {
                    T item = items.get(j);
                    texts[j] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
                }
                wheel.setDisplayedValues(texts);
            }
            wheel.setValue(0);
        }
    }

    private List<T> itemsOf(int level) {
        if (level == 0) {
            return options1;
        }
        if (level == 1) {
            return options2 == null || options2.size() <= wheels[0].getValue() ? null : options2.get(wheels[0].getValue());
        }
        if (options3 == null || options3.size() <= wheels[0].getValue()) {
            return null;
        }
        List<List<T>> cities = options3.get(wheels[0].getValue());
        return cities == null || cities.size() <= wheels[1].getValue() ? null : cities.get(wheels[1].getValue());
    }

    public void show() {
        // If no decor view was set, show does nothing here, whereas the library falls back to the
        // decor view of the activity's window.
        if (root.getParent() == null && builder.decorView != null) {
            builder.decorView.addView(root, new ViewGroup.LayoutParams(-1, -1));
        }
    }

    public void dismiss() {
        if (root.getParent() != null) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
    }
}
