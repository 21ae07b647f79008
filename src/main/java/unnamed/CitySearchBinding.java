/*
 * Binds the city search screen layout, whose ConstraintLayout root holds a toolbar, a search view,
 * a swipe-refresh layout, two recycler views, two title texts, a linear layout, a nested
 * ConstraintLayout, a notification view and an empty-state view. inflate builds the layout without
 * attaching it, optionally adds it to the parent, and passes the root to bind. bind looks up
 * eleven children by id in a fixed order and either returns a binding holding them all or throws
 * on the first one not found.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landeto.mf4411.custom_view.SearchView;
import com.landeto.mf4411.custom_view.EmptyStateView;
import com.landeto.mf4411.custom_view.NotificationView;
import com.landeto.mf4411.custom_view.Toolbar4411;

import marlon.mobilefor_4411.R;

public final class CitySearchBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView citiesTitle;
    public final LinearLayout citiesView;
    /**
     * Holds the root view itself, not a separate child, because bind passes the same
     * ConstraintLayout as both rootView and container.
     */
    public final ConstraintLayout container;
    public final EmptyStateView emptyStateView;
    public final TextView latestCityTitle;
    public final ConstraintLayout latestCityView;
    public final NotificationView notificationView;
    public final RecyclerView recycler;
    public final RecyclerView recyclerRecent;
    public final SearchView searchView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final Toolbar4411 toolbar;

    /**
     * Stores each view as passed, without checks; bind makes sure every argument is non-null
     * before calling.
     */
    public CitySearchBinding(ConstraintLayout constraintLayout, TextView textView, LinearLayout linearLayout, ConstraintLayout constraintLayout2, EmptyStateView emptyStateView, TextView textView2, ConstraintLayout constraintLayout3, NotificationView notificationView, RecyclerView recyclerView, RecyclerView recyclerView2, SearchView customSearchView, SwipeRefreshLayout swipeRefreshLayout, Toolbar4411 toolbar4411) {
        this.rootView = constraintLayout;
        this.citiesTitle = textView;
        this.citiesView = linearLayout;
        this.container = constraintLayout2;
        this.emptyStateView = emptyStateView;
        this.latestCityTitle = textView2;
        this.latestCityView = constraintLayout3;
        this.notificationView = notificationView;
        this.recycler = recyclerView;
        this.recyclerRecent = recyclerView2;
        this.searchView = customSearchView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar4411;
    }

    /**
     * The id held in i always matches the lookup just attempted, so when the chain falls through,
     * the exception names exactly the child that was not found, and later ids are never looked up.
     * For example, if emptyStateView is absent, the first two lookups succeed, i was last set to
     * R.id.emptyStateView, and the message reports that resource name.
     */
    public static CitySearchBinding bind(View view) {
        int i = R.id.citiesTitle;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.citiesTitle);
        if (textView != null) {
            i = R.id.citiesView;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.citiesView);
            if (linearLayout != null) {
                // The root is cast here, between lookups, so a root of another type throws
                // ClassCastException before emptyStateView is searched for.
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                i = R.id.emptyStateView;
                EmptyStateView emptyStateView = (EmptyStateView) ViewBindings.findChildViewById(view, R.id.emptyStateView);
                if (emptyStateView != null) {
                    i = R.id.latestCityTitle;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.latestCityTitle);
                    if (textView2 != null) {
                        i = R.id.latestCityView;
                        ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.latestCityView);
                        if (constraintLayout2 != null) {
                            i = R.id.notification_view;
                            NotificationView notificationView = (NotificationView) ViewBindings.findChildViewById(view, R.id.notification_view);
                            if (notificationView != null) {
                                i = R.id.recycler;
                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler);
                                if (recyclerView != null) {
                                    i = R.id.recyclerRecent;
                                    RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerRecent);
                                    if (recyclerView2 != null) {
                                        i = R.id.search_view;
                                        SearchView customSearchView = (SearchView) ViewBindings.findChildViewById(view, R.id.search_view);
                                        if (customSearchView != null) {
                                            i = R.id.swipe_refresh_layout;
                                            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, R.id.swipe_refresh_layout);
                                            if (swipeRefreshLayout != null) {
                                                i = R.id.toolbar;
                                                Toolbar4411 toolbar4411 = (Toolbar4411) ViewBindings.findChildViewById(view, R.id.toolbar);
                                                if (toolbar4411 != null) {
                                                    // The root appears twice, as rootView and as
                                                    // container, and textView2 and constraintLayout2
                                                    // land in the latest-city fields.
                                                    return new CitySearchBinding(constraintLayout, textView, linearLayout, constraintLayout, emptyStateView, textView2, constraintLayout2, notificationView, recyclerView, recyclerView2, customSearchView, swipeRefreshLayout, toolbar4411);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message joins a fixed prefix with the full resource name of the id held in i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static CitySearchBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent and no attaching, so the root gets no parent-derived layout
        // params.
        return inflate(layoutInflater, null, false);
    }

    public static CitySearchBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false, so the parent is used only for layout params. Attaching happens
        // in the next step when requested, which needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.ac_city_search, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the same object as container.
        return this.rootView;
    }
}
