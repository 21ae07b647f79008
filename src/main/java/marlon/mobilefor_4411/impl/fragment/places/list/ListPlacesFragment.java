/*
 * Fragment that lists places filtered by place types, a location type and a city, and offers
 * search from a toolbar SearchView. newInstance stores these filters in the arguments, and
 * createPresenter reads them back under the same keys to build the presenter. After the view is
 * ready, the presenter's adapter fills the recycler view. The listener method U sends queries to
 * the presenter, while e0 ignores them.
 */
package marlon.mobilefor_4411.impl.fragment.places.list;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.landeto.mf4411.domain.parking.Partner;

import java.util.ArrayList;

import marlon.mobilefor_4411.R;
import marlon.mobilefor_4411.core.fragment.BaseFragment;

import unnamed.ListPlacesPresenter;
import unnamed.ListPlacesView;
import unnamed.PresenterHolder;

public class ListPlacesFragment extends BaseFragment<ListPlacesView, ListPlacesPresenter>
        implements ListPlacesView, SearchView.OnQueryTextListener {

    @BindView(R.id.recycler)
    public RecyclerView recyclerView;

    /**
     * The keys "placeTypes", "locationType" and "city" must match the ones read in
     * createPresenter. The action parameter is stored as the location type.
     */
    public static ListPlacesFragment newInstance(ArrayList<Integer> placeTypes, String action, Partner city){
        ListPlacesFragment fragment = new ListPlacesFragment();
        Bundle args = new Bundle();
        args.putIntegerArrayList("placeTypes", placeTypes);
        args.putString("locationType", action);
        args.putParcelable("city", city);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean U(String query) {
        // Returns the presenter's own result, which tells the SearchView whether the query was
        // handled.
        return getPresenter().search(query);
    }

    @Override
    public PresenterHolder<ListPlacesView, ListPlacesPresenter> createPresenter() {
        Bundle args = getArguments();

        // Any value missing from the arguments comes back as null and is passed to the presenter
        // as null.
        ArrayList<Integer> placeTypes = args.getIntegerArrayList("placeTypes");
        String locationType = args.getString("locationType");
        Partner city = args.getParcelable("city");

        return new PresenterHolder<>(this, new ListPlacesPresenter(getDataManager(), placeTypes, locationType, city));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_fr_list_places, menu);

        SearchView mSearchView = (SearchView) menu.findItem(R.id.option_search).getActionView();
        // Removing the left margin of the search edit frame lets the field line up with the
        // toolbar's start edge.
        LinearLayout linearLayout = mSearchView.findViewById(R.id.search_edit_frame);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
        params.leftMargin = 0;

        // A max width of Integer.MAX_VALUE lets the expanded search view take the whole toolbar
        // width.
        mSearchView.setMaxWidth(Integer.MAX_VALUE);
        mSearchView.setQueryHint(getString(R.string.search));
        mSearchView.setOnQueryTextListener(this);
    }

    @Override
    public void onFragmentReady(Bundle savedInstanceState) {
        recyclerView.setAdapter(getPresenter().getAdapter());
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public boolean e0(String newText) {
        // Returning false leaves this text event to the SearchView's default handling.
        return false;
    }

    @Override public int getLayoutId() { return R.layout.fr_places_list; }

}
