/*
 * Shows and hides a modal progress dialog, keyed in the FragmentManager by a tag built from the
 * class name plus an optional suffix. Callers use the static toggle, show or hide methods with a
 * Bundle made by ArgsBuilder. The fragment's own onCreateDialog later reads that Bundle for the
 * message, cancellable flag and bar colour. Showing with a given tag first dismisses any dialog
 * already under that tag, and the fragment is added with a state-loss-tolerant commit.
 */
package marlon.mobilefor_4411.impl.fragment.dialog;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import marlon.mobilefor_4411.R;

import androidx.appcompat.app.AppCompatDialogFragment;

@Deprecated
public class ProgressDialogFragment extends AppCompatDialogFragment {

    public static final String TAG = ProgressDialogFragment.class.getSimpleName();
    public static final String QUALIFIED_NAME = ProgressDialogFragment.class.getName();

    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;

    public static void toggleDialog(FragmentManager fragmentManager, boolean show) {
        toggleDialogWithArgs(fragmentManager, show, null);
    }

    /**
     * A null builder becomes an empty Bundle, so the dialog gets no message, is not cancellable,
     * has no colour and uses the plain class-name tag.
     */
    public static void toggleDialogWithArgs(FragmentManager fragmentManager, boolean show, ArgsBuilder argsBuilder) {
        Bundle bundle = argsBuilder == null ? new Bundle() : argsBuilder.toBundle();

        if (show) {
            showDialog(fragmentManager, bundle);
        } else {
            hideDialog(fragmentManager, bundle);
        }
    }

    public static void hideDialog(FragmentManager fragmentManager, Bundle args) {
        Log.d(TAG, "About to HIDE loading dialog");

        // The tag must be built the same way as in showDialog, or hide cannot find the dialog. A
        // suffix of "Upload" gives QUALIFIED_NAME + "Upload".
        String tag = QUALIFIED_NAME;
        if (args != null && !TextUtils.isEmpty(args.getString(ArgsBuilder.KEY_TAG_SUFFIX))) {
            tag += args.getString(ArgsBuilder.KEY_TAG_SUFFIX);
        }

        ProgressDialogFragment progressDialog = (ProgressDialogFragment) fragmentManager.findFragmentByTag(tag);
        // When no dialog has this tag, nothing happens, so hiding twice is harmless.
        if (progressDialog != null) {
            Log.d(TAG, "HIDING loading dialog");
            progressDialog.dismiss();
        }
    }

    public static void showDialog(FragmentManager fragmentManager, Bundle args) {
        Log.d(TAG, "About to SHOW loading dialog");

        String tag = QUALIFIED_NAME;
        if (args != null && !TextUtils.isEmpty(args.getString(ArgsBuilder.KEY_TAG_SUFFIX))) {
            tag += args.getString(ArgsBuilder.KEY_TAG_SUFFIX);
        }

        // Any dialog already under the same tag is dismissed before a new one is added. Dialogs
        // with different suffixes are left alone, so several can be shown at once.
        ProgressDialogFragment progressDialog = (ProgressDialogFragment) fragmentManager.findFragmentByTag(tag);
        if (progressDialog != null) {
            Log.d(TAG, "First HIDING previous loading dialog");
            progressDialog.dismiss();
        }

        Log.d(TAG, "SHOWING loading dialog");
        progressDialog = new ProgressDialogFragment();

        // The same Bundle that picked the tag becomes the arguments that onCreateDialog reads.
        progressDialog.setArguments(args);
        progressDialog.show(fragmentManager, tag);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();

        // Not cancellable unless the builder asked for it, so back press and outside taps do not
        // close it by default.
        setCancelable(args.getBoolean(ArgsBuilder.KEY_CANCELLABLE, false));

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());

        View progress = LayoutInflater.from(getContext()).inflate(R.layout.dialog_progress, null, false);
        // The binding must run before progressBar is used in the colour step.
        ButterKnife.bind(this, progress);

        //set minimum height to 160dp
        progress.setMinimumHeight((int) (160f * Resources.getSystem().getDisplayMetrics().density));

        String message = args.getString(ArgsBuilder.KEY_MESSAGE);
        if (!TextUtils.isEmpty(message)) {
            ((TextView) progress.findViewById(android.R.id.message)).setText(message);
        }

        alertDialogBuilder.setView(progress);

        // 0 means "keep the default tint", so an all-zero ARGB colour cannot be applied.
        int color = args.getInt(ArgsBuilder.KEY_COLOR, 0);
        if (color != 0) {
            // SRC_IN replaces the spinner's colour with the given one while keeping its shape.
            progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }

        return alertDialogBuilder.create();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // A direct transaction with commitAllowingStateLoss lets the dialog be shown after the
        // host's state is saved, which a plain commit would refuse. The dialog is then lost if the
        // state is later restored.
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Public fields hold the options; setCancellable is the only chained setter. toBundle copies
     * all four values, including nulls and 0.
     */
    public static class ArgsBuilder {
        private static final String KEY_MESSAGE = "message";
        private static final String KEY_CANCELLABLE = "cancellable";
        private static final String KEY_TAG_SUFFIX = "tagSuffix";
        private static final String KEY_COLOR = "color";

        public int color;
        public String message;
        public boolean cancellable;
        public String tagSuffix;

        public Bundle toBundle() {
            Bundle bundle = new Bundle();
            bundle.putString(KEY_MESSAGE, message);
            bundle.putBoolean(KEY_CANCELLABLE, cancellable);
            bundle.putString(KEY_TAG_SUFFIX, tagSuffix);
            bundle.putInt(KEY_COLOR, color);
            return bundle;
        }

        public ArgsBuilder setCancellable(boolean cancellable) {
            this.cancellable = cancellable;
            return this;
        }
    }
}
