/*
 * Binds the session property layout, a ConstraintLayout root with one SessionPropertyView child.
 * inflate creates the layout without attaching it, adds it to the parent only when asked, and
 * passes it to bind. bind returns the binding or throws NullPointerException naming the id that
 * was not found.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landeto.mf4411.custom_view.SessionPropertyView;

import marlon.mobilefor_4411.R;

public final class SessionPropertyBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final SessionPropertyView sessionPropertyView;

    public SessionPropertyBinding(ConstraintLayout constraintLayout, SessionPropertyView sessionPropertyView) {
        this.rootView = constraintLayout;
        this.sessionPropertyView = sessionPropertyView;
    }

    public static SessionPropertyBinding bind(View view) {
        // With only one required child, no id tracking is needed. The root is cast only after the
        // child is found, so a root that is not a ConstraintLayout throws ClassCastException.
        SessionPropertyView sessionPropertyView = (SessionPropertyView) ViewBindings.findChildViewById(view, R.id.session_property_view);
        if (sessionPropertyView != null) {
            return new SessionPropertyBinding((ConstraintLayout) view, sessionPropertyView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.session_property_view)));
    }

    public static SessionPropertyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.fr_session_property, viewGroup, false);
        // attachToParent true with a null viewGroup throws.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
