// Stand-in for AndroidX CoordinatorLayout (outside code): a FrameLayout whose children carry layout params with the app:layout_behavior behaviour.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.draritro.batteryindicatorfree.R;

/**
 * Children are laid out as in a FrameLayout, and no behaviour takes part in measuring, layout,
 * touch or scrolling, unlike AndroidX, where behaviours can.
 */
public class CoordinatorLayout extends FrameLayout {

    /** A behaviour the CoordinatorLayout hands its child to. */
    public static class Behavior {
        /** The child this behaviour works on, once handed over. */
        public View view;

        public Behavior(Context context, AttributeSet attrs) {
        }

        /** Called by the CoordinatorLayout when the child with this behaviour is added. */
        public void attach(View child) {
            view = child;
        }
    }

    /** Child params carrying the behaviour. */
    public static class LayoutParams extends FrameLayout.LayoutParams {
        /** The behaviour, or null. */
        public Behavior behavior;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            if (source instanceof LayoutParams) {
                behavior = ((LayoutParams) source).behavior;
            }
        }

        /** Reads the layout params and makes the behaviour class named by app:layout_behavior. */
        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            TypedArray t = context.obtainStyledAttributes(attrs, new int[] {R.attr.layout_behavior});
            String name = t.getString(0);
            t.recycle();
            if (name != null && !name.isEmpty()) {
                // A name with no dot is used as it stands here, unlike AndroidX, which prefixes it
                // with the CoordinatorLayout widget package.
                behavior = behavior(context, attrs, name.startsWith(".") ? context.getPackageName() + name : name);
            }
        }

        private static Behavior behavior(Context context, AttributeSet attrs, String className) {
            try {
                Class<? extends Behavior> type = Class.forName(className, true, context.getClassLoader()).asSubclass(Behavior.class);
                return type.getConstructor(Context.class, AttributeSet.class).newInstance(context, attrs);
            } catch (ReflectiveOperationException | ClassCastException e) {
                throw new RuntimeException("Could not inflate Behavior subclass " + className, e);
            }
        }
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A child with a behaviour hands itself to it. */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (lp instanceof LayoutParams && ((LayoutParams) lp).behavior != null) {
            ((LayoutParams) lp).behavior.attach(child);
        }
    }

    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected FrameLayout.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }
}
