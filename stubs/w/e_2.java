// Stand-in for CoordinatorLayout.LayoutParams (outside code): child params carrying the app:layout_behavior behaviour.
package w;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.draritro.batteryindicatorfree.R;

public class e_2 extends FrameLayout.LayoutParams {
    /** The behaviour, or null. */
    public b_2 a;

    public e_2(int width, int height) {
        super(width, height);
    }

    public e_2(ViewGroup.LayoutParams source) {
        super(source);
        if (source instanceof e_2) {
            a = ((e_2) source).a;
        }
    }

    /** Reads the layout params and makes the behaviour class named by app:layout_behavior. */
    public e_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray t = context.obtainStyledAttributes(attrs, new int[] {R.attr.layout_behavior});
        String name = t.getString(0);
        t.recycle();
        if (name != null && !name.isEmpty()) {
            a = behavior(context, attrs, name.startsWith(".") ? context.getPackageName() + name : name);
        }
    }

    private static b_2 behavior(Context context, AttributeSet attrs, String className) {
        try {
            Class<? extends b_2> type = Class.forName(className, true, context.getClassLoader()).asSubclass(b_2.class);
            return type.getConstructor(Context.class, AttributeSet.class).newInstance(context, attrs);
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new RuntimeException("Could not inflate Behavior subclass " + className, e);
        }
    }
}
