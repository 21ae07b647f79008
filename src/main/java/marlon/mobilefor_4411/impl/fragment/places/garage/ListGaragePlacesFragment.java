/*
 * Fragment that lists garage places with a search box. It builds its presenter from the data
 * manager, puts the presenter's adapter on the recycler view once the fragment is ready, and sends
 * every text change in the search view to the presenter's search.
 */
package marlon.mobilefor_4411.impl.fragment.places.garage;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.landeto.mf4411.custom_view.SearchView;

import marlon.mobilefor_4411.R;
import marlon.mobilefor_4411.core.fragment.BaseFragment;

import unnamed.GaragePlacesPresenter;
import unnamed.GaragePlacesView;
import unnamed.PresenterHolder;

public class ListGaragePlacesFragment extends BaseFragment<GaragePlacesView, GaragePlacesPresenter>
                                      implements GaragePlacesView, SearchView.OnTextChangedListener {

    @BindView(R.id.search_view)
    public SearchView mSearchView;
    @BindView(R.id.recycler)
    public RecyclerView recyclerView;

    public static ListGaragePlacesFragment newInstance() {
        return new ListGaragePlacesFragment();
    }

    @Override
    public void onQueryTextChanged(String query) {
        // Called on each text change, not only on submit, so the presenter searches while the user
        // types.
        getPresenter().search(query);
    }

    @Override
    public PresenterHolder<GaragePlacesView, GaragePlacesPresenter> createPresenter() {
        return new PresenterHolder<>(this, new GaragePlacesPresenter(getDataManager()));
    }

    @Override
    public void onFragmentReady(Bundle savedInstanceState) {
        // The adapter belongs to the presenter, which updates the list. The search listener is set
        // after the adapter, so results have a place to appear.
        recyclerView.setAdapter(getPresenter().getAdapter());

        mSearchView.setOnTextChangedListener(this);
    }

    @Override public int getLayoutId() { return R.layout.fr_places_garage_list; }
}
