/*
 * Gives typed access to the country-picker views: an empty-state layout and image, a list, a
 * request button, a search view and a toolbar. inflate creates the layout detached and hands its
 * root to bind. bind resolves every field once or throws, so callers use the public final fields
 * instead of repeating lookups.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landeto.mf4411.custom_view.SearchView;
import com.landeto.mf4411.custom_view.Toolbar4411;
import marlon.mobilefor_4411.R;

/** View binding of res/layout/activity_country_picker.xml. */
public final class ActivityCountryPickerBinding implements ViewBinding {
    /**
     * Private, so callers reach the root only through getRoot, which returns it typed as
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout emptyStateLayout;
    @NonNull
    public final ImageView phoneEmptyStateImage;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Button requestButton;
    @NonNull
    public final SearchView searchView;
    @NonNull
    public final Toolbar4411 toolbar;

    private ActivityCountryPickerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout emptyStateLayout, @NonNull ImageView phoneEmptyStateImage, @NonNull RecyclerView recyclerView, @NonNull Button requestButton, @NonNull SearchView searchView, @NonNull Toolbar4411 toolbar) {
        this.rootView = rootView;
        this.emptyStateLayout = emptyStateLayout;
        this.phoneEmptyStateImage = phoneEmptyStateImage;
        this.recyclerView = recyclerView;
        this.requestButton = requestButton;
        this.searchView = searchView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCountryPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCountryPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false gives the root layout params from that
        // parent. Attaching here with true would make inflate return the parent instead of this
        // root, which bind needs.
        View root = inflater.inflate(R.layout.activity_country_picker, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCountryPickerBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it still holds the first id that was not found.
        int id;
        // Every failed lookup breaks out to the throw below; only the path where all six views are
        // found reaches the return.
        missingId: {
            id = R.id.emptyStateLayout;
            // Only descendants of rootView are searched, so the root itself can never match an id.
            LinearLayout emptyStateLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateLayout == null) {
                break missingId;
            }
            id = R.id.phoneEmptyStateImage;
            ImageView phoneEmptyStateImage = ViewBindings.findChildViewById(rootView, id);
            if (phoneEmptyStateImage == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.requestButton;
            Button requestButton = ViewBindings.findChildViewById(rootView, id);
            if (requestButton == null) {
                break missingId;
            }
            id = R.id.searchView;
            SearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar4411 toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The cast assumes the layout's root is a LinearLayout; any other root throws
            // ClassCastException.
            return new ActivityCountryPickerBinding((LinearLayout) rootView, emptyStateLayout, phoneEmptyStateImage, recyclerView, requestButton, searchView, toolbar);
        }
        // For example, if only the list is absent, id still holds R.id.recyclerView and the
        // message ends with id/recyclerView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
