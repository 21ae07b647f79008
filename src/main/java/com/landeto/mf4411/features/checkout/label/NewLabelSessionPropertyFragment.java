/*
 * A session-property fragment that lets the user pick parking labels and shows them as one line of
 * text. The constructor wires up a lazily created LabelSessionPropertyViewModel and a result
 * launcher for SelectLabelsContract. When the property is clicked, the launcher opens the
 * selection. Each result is posted to the view model's labels data, and bindValue then renders the
 * list through setLabels. loadInitialValue either takes over the labels left pending in the
 * session view model, or asks the label view model to load labels itself.
 */
package com.landeto.mf4411.features.checkout.label;

import android.content.Context;
import android.view.View;

import com.landeto.mf4411.custom_view.NewSessionPropertyView;
import com.landeto.mf4411.domain.parking.Label;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import marlon.mobilefor_4411.R;

import unnamed.BaseSessionPropertyFragment;
import unnamed.ClassReferences;
import unnamed.DependencyScope;
import unnamed.LabelFormatter;
import unnamed.LabelSessionPropertyViewModel;
import unnamed.LazyValue;
import unnamed.NullChecks;
import unnamed.ResultLauncher;
import unnamed.ScopeProvider;
import unnamed.SelectLabelsContract;
import unnamed.SessionPropertyBinding;
import unnamed.SessionPropertyViewModel;
import unnamed.StringChecks;
import unnamed.ViewModelLazies;

public final class NewLabelSessionPropertyFragment extends BaseSessionPropertyFragment {
    public Map<Integer, View> viewCache;
    /**
     * Not resolved until the first getValue() call, which getViewModel makes. The store comes from
     * this fragment and the factory from the dependency scope.
     */
    public final LazyValue viewModel;

    public NewLabelSessionPropertyFragment() {
        super();

        viewCache = new LinkedHashMap();

        // The same provider feeds both the store provider and the factory provider, so both
        // resolve against this fragment.
        FragmentOwnerProvider fragmentOwnerProvider = new FragmentOwnerProvider(this);


        DependencyScope scope = ScopeProvider.getScope(this);

        ViewModelFactoryProvider vmFactory = new ViewModelFactoryProvider(fragmentOwnerProvider, null, null, scope);
        viewModel = ViewModelLazies.create(this, ClassReferences.get(LabelSessionPropertyViewModel.class), new ViewModelStoreProvider(fragmentOwnerProvider), vmFactory);

        NewLabelSessionPropertyFragment dialogFragment = this;
        // Registered in the constructor because AndroidX requires result callers to be registered
        // before the fragment is created. Registering later in the lifecycle throws.
        ResultLauncher<Integer> registerForActivityResult = registerForActivityResult(
                new SelectLabelsContract(),
                result -> {
                    postLabels(dialogFragment, result);
                }
        );
        NullChecks.checkExpressionNotNull(registerForActivityResult, "registerForActivityResul\u2026eData.postValue(it)\n    }");
        resultLauncher = registerForActivityResult;
    }

    /**
     * When the labels format to a blank string, the placeholder is shown instead. When there is no
     * binding, for example after the view is gone, nothing is drawn.
     */
    public void setLabels(Context context, ArrayList<Label> labels) {
        NullChecks.checkParameterNotNull(context, "context");
        String labelTextToDisplay = LabelFormatter.format(labels);
        if (StringChecks.isBlank(labelTextToDisplay)) {
            showPlaceholder(context);
        } else {
            SessionPropertyBinding binding = (SessionPropertyBinding) getBinding();
            if (binding != null) {
                NewSessionPropertyView newSessionPropertyView = binding.propertyView;
                if (newSessionPropertyView != null) {
                    newSessionPropertyView.setValue(labelTextToDisplay);
                }
            }
        }
    }

    @Override
    public void loadInitialValue(Context context) {
        NullChecks.checkParameterNotNull(context, "context");
        // Pending labels take precedence over a fresh load. They are used once and then cleared.
        if (getSessionViewModel().getPendingLabels() != null) {
            List<Label> pendingLabels = getSessionViewModel().getPendingLabels();
            if (pendingLabels != null) {
                // Copies into a new ArrayList, so the view model never holds the session view
                // model's own list object.
                ArrayList<Label> list = new ArrayList<>();
                list.addAll(pendingLabels);
                getViewModel().setLabels(list);
                getViewModel().getLabelsLiveData().postValue(list);
            }
            // Cleared even when the second read returns null. A later call then falls through to
            // loadLabels().
            getSessionViewModel().setPendingLabels(null);
            return;
        }
        getViewModel().loadLabels();
    }


    /**
     * Called by the result callback with each list the label picker returns. The list is posted
     * as-is, and the view is redrawn from the posted value.
     */
    public static final void postLabels(NewLabelSessionPropertyFragment fragment, ArrayList it) {
        NullChecks.checkParameterNotNull(fragment, "this$0");
        fragment.getViewModel().getLabelsLiveData().postValue(it);
    }


    @Override
    public LabelSessionPropertyViewModel getViewModel() {
        return (LabelSessionPropertyViewModel) viewModel.getValue();
    }


    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public SessionPropertyViewModel getPropertyViewModel() {
        return getViewModel();
    }

    /**
     * Assigned once, in the constructor. onPropertyClicked uses it for every click.
     */
    public final ResultLauncher<Integer> resultLauncher;


    @Override
    public void onPropertyClicked(Context context) {
        NullChecks.checkParameterNotNull(context, "context");
        ResultLauncher<Integer> launcher = resultLauncher;
        SessionPropertyBinding binding = (SessionPropertyBinding) getBinding();
        CharSequence charSequence = null;
        NewSessionPropertyView propertyView;
        if (!(binding == null || (propertyView = binding.propertyView) == null)) {
            charSequence = propertyView.getValue();
        }
        // Launches with 1 when the property view currently shows non-empty text. It launches with
        // 0 when the binding, the view or its value is missing, or when the value is empty.
        launcher.launch(Integer.valueOf(charSequence != null && charSequence.length() != 0 ? 1 : 0));
    }

    @Override
    public void bindValue(Context context, Object value) {
        // Expects an ArrayList of labels. Any other type fails the cast here.
        setLabels(context, (ArrayList) value);
    }

    @Override
    public void showPlaceholder(Context context) {
        // The placeholder text comes from a string resource. Like setLabels, it writes nothing
        // when the binding or the property view is absent.
        NullChecks.checkParameterNotNull(context, "context");
        SessionPropertyBinding binding = (SessionPropertyBinding) getBinding();
        if (binding != null) {
            NewSessionPropertyView newSessionPropertyView = binding.propertyView;
            if (newSessionPropertyView != null) {
                newSessionPropertyView.setValue(getString(R.string.pro_labels_add_placeholder_label));
            }
        }
    }
}
