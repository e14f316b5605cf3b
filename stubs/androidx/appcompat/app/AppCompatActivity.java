// Stand-in for AppCompat's AppCompatActivity (outside code): an Activity with a fragment manager and one delegate.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

public class AppCompatActivity extends Activity {
    private FragmentManager fragmentManager;
    private AppCompatDelegateImpl delegate;

    /** This activity's fragment manager, made on first use. */
    public FragmentManager getSupportFragmentManager() {
        if (fragmentManager == null) {
            fragmentManager = new FragmentManager(this);
        }
        return fragmentManager;
    }

    /** This activity's delegate, made on first use. */
    public AppCompatDelegateImpl getDelegate() {
        if (delegate == null) {
            delegate = new AppCompatDelegateImpl(this);
        }
        return delegate;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the fragment manager is torn down here; AppCompat's activity also destroys its
        // delegate.
        getSupportFragmentManager().destroy();
    }
}
