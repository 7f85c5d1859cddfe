/*
 * Keeps one horizontal scroll offset in pixels; item i sits under the centre mark when the offset
 * equals i times an item width of 56 dp. A drag changes only the offset and reports each newly
 * crossed index once through changedIndex. Release picks a target and commits it through
 * selectIndex, which resets the offset and both indices together. onDraw shifts every label by the
 * offset from the view's centre.
 */
package cz.galdato.flashlight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal picker: the items stand in a row, the one under the centre mark is the chosen one. Dragging moves the
 * row and reports each item that passes the mark; letting go settles on the nearest item, a tap on the item tapped.
 */
public class WheelView extends View {

    public interface OnWheelItemSelectedListener {
        void onWheelItemChanged(WheelView parent, int position);

        void onWheelItemSelected(WheelView parent, int position);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> items = new ArrayList<>();
    private OnWheelItemSelectedListener listener;
    /**
     * setItems clamps this to the last index, so a one-item list starts at 0.
     */
    private int selectedIndex = 1;
    private float offset;
    private float downX;
    private float downOffset;
    /**
     * Index last passed to onWheelItemChanged during a drag, so staying within one item's
     * half-width reports nothing new.
     */
    private int changedIndex;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setItems(List<String> items) {
        this.items = items;
        // Keeps the current choice when it still exists: three items keep index 1, one item falls
        // back to 0.
        selectIndex(Math.min(selectedIndex, items.size() - 1));
    }

    /**
     * Moves the wheel to the item without telling the listener.
     */
    public void selectIndex(int index) {
        selectedIndex = index;
        changedIndex = index;
        // At density 2 an item is 112 px wide, so index 3 puts the offset at 336 px.
        offset = index * itemWidth();
        invalidate();
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener listener) {
        this.listener = listener;
    }

    private float itemWidth() {
        return getResources().getDisplayMetrics().density * 56;
    }

    private int indexAt(float off) {
        // Nearest item to an offset, clamped to the list. Example: offset 170 with 112 px items
        // gives 1.52, which rounds to 2.
        return Math.max(0, Math.min(items.size() - 1, Math.round(off / itemWidth())));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                // Moves are measured from the press point and its offset, not from the previous
                // move.
                downOffset = offset;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging left lowers x and raises the offset, which brings later items under the
                // mark. The clamp stops the first and last items at the mark.
                offset = Math.max(0, Math.min((items.size() - 1) * itemWidth(), downOffset + downX - event.getX()));
                int index = indexAt(offset);
                if (index != changedIndex) {
                    changedIndex = index;
                    if (listener != null) listener.onWheelItemChanged(this, index);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                float moved = Math.abs(event.getX() - downX);
                // A movement under a quarter item counts as a tap. Example: view 1080 px wide,
                // centre 540, offset 0, 112 px items; a tap at x 764 gives 224 / 112 = 2, so item
                // 2.
                int target = moved < itemWidth() / 4
                        ? indexAt(offset + event.getX() - getWidth() / 2f) : indexAt(offset);
                // This compares with selectedIndex, not changedIndex. A drag that ends on the
                // starting item fires nothing on release, even if moves reported changes.
                boolean changed = target != selectedIndex;
                selectIndex(target);
                if (changed && listener != null) {
                    listener.onWheelItemChanged(this, target);
                    listener.onWheelItemSelected(this, target);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float centre = getWidth() / 2f;
        paint.setTextSize(18 * density);
        for (int i = 0; i < items.size(); i++) {
            // selectedIndex changes only on release, so during a drag the amber label stays on the
            // earlier choice.
            paint.setColor(i == selectedIndex ? Color.rgb(255, 193, 7) : Color.LTGRAY);
            canvas.drawText(items.get(i), centre + i * itemWidth() - offset, getHeight() / 2f + 6 * density, paint);
        }
        paint.setColor(Color.rgb(255, 193, 7));
        // The marker is 2 dp wide and 8 dp tall at the bottom centre.
        canvas.drawRect(centre - density, getHeight() - 8 * density, centre + density, getHeight(), paint);
    }
}
