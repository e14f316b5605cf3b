// Stand-in for AppCompat's AppCompatActivity (outside code): an Activity with a fragment controller and one delegate.
package d;

import android.app.Activity;

import androidx.fragment.app.k_2;

public class t_2 extends Activity {
    /** The fragment controller; r.r() is this activity's FragmentManager. */
    public final k_2 r = new k_2(this);
    private o0_2 delegate;

    /** This activity's delegate (an o0_2), made on first use. */
    public Object m() {
        if (delegate == null) {
            delegate = new o0_2(this);
        }
        return delegate;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        r.r().destroy();
    }
}
