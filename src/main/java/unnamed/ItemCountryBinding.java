/*
 * Typed references to one country row of item_country: calling code text, flag image and name
 * text, with the root also exposed as container. inflate creates the row and passes it to bind,
 * which checks each child in turn and throws a NullPointerException naming the first missing id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import marlon.mobilefor_4411.R;

/** View binding of res/layout/item_country.xml. */
public final class ItemCountryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView callingCodeText;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView flagImage;
    @NonNull
    public final TextView nameText;

    private ItemCountryBinding(@NonNull LinearLayout rootView, @NonNull TextView callingCodeText, @NonNull LinearLayout container, @NonNull ImageView flagImage, @NonNull TextView nameText) {
        this.rootView = rootView;
        this.callingCodeText = callingCodeText;
        this.container = container;
        this.flagImage = flagImage;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false then adding by hand keeps the returned view the row rather than the
        // parent.
        View root = inflater.inflate(R.layout.item_country, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCountryBinding bind(@NonNull View rootView) {
        // Declared outside the block so the throw below can still read it.
        int id;
        // Every failed lookup breaks out of this labelled block to one shared throw; id still
        // holds the id just tried, so it names the missing view.
        missingId: {
            id = R.id.callingCodeText;
            TextView callingCodeText = ViewBindings.findChildViewById(rootView, id);
            if (callingCodeText == null) {
                break missingId;
            }
            id = R.id.flagImage;
            ImageView flagImage = ViewBindings.findChildViewById(rootView, id);
            if (flagImage == null) {
                break missingId;
            }
            id = R.id.nameText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            // The root is cast twice, so container and getRoot() are the same LinearLayout.
            return new ItemCountryBinding((LinearLayout) rootView, callingCodeText, (LinearLayout) rootView, flagImage, nameText);
        }
        // Reached only through break; a complete layout returns above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
