/*
 * Base activity that pairs itself with a presenter obtained from createPresenter and forwards
 * lifecycle callbacks to it through the holder. onCreate builds the holder first, and every later
 * callback reads delegate without a null check, so it relies on that assignment. On the way up
 * (start, resume, activity result) the framework's super call runs before the presenter. On the
 * way down (pause, stop, destroy, save state) the presenter runs first. onCreate also registers
 * recursive fragment lifecycle callbacks that log each fragment event with the fragment's simple
 * class name.
 */
package marlon.mobilefor_4411.core.mvp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import unnamed.DebugLogger;
import unnamed.MvpPresenter;
import unnamed.MvpView;
import unnamed.PresenterHolder;

public abstract class MVPActivity<V extends MvpView, P extends MvpPresenter<V>> extends AppCompatActivity {

    /**
     * Called once per onCreate, before super.onCreate; the returned holder must yield a non-null
     * presenter, because every override below dereferences getPresenter() directly.
     */
    public abstract PresenterHolder<V, P> createPresenter();

    /**
     * Null until onCreate assigns it; all forwarding overrides dereference it without checking.
     */
    public PresenterHolder<V, P> delegate;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs after the framework's own result handling, so the presenter sees the result last.
        delegate.getPresenter().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        delegate = createPresenter();
        // The presenter gets the saved bundle before super.onCreate runs, while the holder's own
        // onCreate is called only after it.
        delegate.getPresenter().onCreate(savedInstanceState);

        super.onCreate(savedInstanceState);
        delegate.onCreate(savedInstanceState);

        DEBUG: // Debug fragments events
        {
            // Passing true makes the callbacks recursive, so fragments hosted in child fragment
            // managers are logged as well as top-level ones.
            getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentActivityCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @Nullable Bundle savedInstanceState) {
                    DebugLogger.log(String.format("FAC %s - onFragmentActivityCreated", describeFragment(f)));
                }

                @Override
                public void onFragmentAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {
                    DebugLogger.log(String.format("FrA %s - OnFragmentAttached", describeFragment(f)));
                }

                @Override
                public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @Nullable Bundle savedInstanceState) {
                    DebugLogger.log(String.format("FrC %s - OnFragmentCreated", describeFragment(f)));
                }

                @Override
                public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                    DebugLogger.log(String.format("FrD %s - onFragmentDestroyed", describeFragment(f)));
                }

                @Override
                public void onFragmentDetached(@NonNull FragmentManager fm, @NonNull Fragment f) {
                    DebugLogger.log(String.format("FDE %s - onFragmentDetached", describeFragment(f)));
                }

                @Override
                public void onFragmentPaused(@NonNull FragmentManager fm, @NonNull Fragment f) {
                    DebugLogger.log(String.format("FrP %s - onFragmentPaused", describeFragment(f)));
                }

                @Override
                public void onFragmentPreAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {
                    DebugLogger.log(String.format("FPA %s - onFragmentPreAttached", describeFragment(f)));
                }

                @Override
                public void onFragmentPreCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @Nullable Bundle savedInstanceState) {
                    DebugLogger.log(String.format("FPC %s - onFragmentPreCreated", describeFragment(f)));
                }

                @Override
                public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                    DebugLogger.log(String.format("FrR %s - onFragmentResumed", describeFragment(f)));
                }

                @Override
                public void onFragmentSaveInstanceState(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Bundle outState) {
                    DebugLogger.log(String.format("FSI %s - onFragmentSaveInstanceState", describeFragment(f)));
                }

                @Override
                public void onFragmentStarted(@NonNull FragmentManager fm, @NonNull Fragment f) {
                    DebugLogger.log(String.format("FrS %s - onFragmentStarted", describeFragment(f)));
                }

                @Override
                public void onFragmentStopped(@NonNull FragmentManager fm, @NonNull Fragment f) {
                    DebugLogger.log(String.format("FrS %s - onFragmentStopped", describeFragment(f)));
                }

                @Override
                public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState) {
                    DebugLogger.log(String.format("FVC %s - onFragmentViewCreated", describeFragment(f)));
                }

                @Override
                public void onFragmentViewDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                    DebugLogger.log(String.format("FVD %s - onFragmentViewDestroyed", describeFragment(f)));
                }

                // Returns the simple class name, or "unknown" for a null fragment; the callbacks
                // above all pass their non-null f.
                public final String describeFragment(Fragment fragment) {
                    if (fragment != null) {
                        return fragment.getClass().getSimpleName();
                    }
                    return "unknown";
                }
            }, true);
        }
    }

    @Override
    public void onDestroy() {
        // Presenter teardown precedes super.onDestroy, and the holder's onDestroy runs last, after
        // the framework's teardown.
        delegate.getPresenter().onDestroy();
        super.onDestroy();
        delegate.onDestroy();
    }

    @Override
    public void onPause() {
        // The presenter pauses while the activity is still in its resumed state, before
        // super.onPause.
        delegate.getPresenter().onPause();
        super.onPause();
    }

    /**
     * Subclasses overriding onResume must call this, or the presenter never hears about resume.
     */
    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
        delegate.getPresenter().onResume();
    }

    @CallSuper
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The presenter writes into outState before super stores the view and fragment state in
        // the same bundle.
        delegate.getPresenter().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        delegate.getPresenter().onStart();
    }

    @Override
    public void onStop() {
        // Presenter stops before the framework stops the activity, mirroring onStart's reverse
        // order.
        delegate.getPresenter().onStop();
        super.onStop();
    }
}
