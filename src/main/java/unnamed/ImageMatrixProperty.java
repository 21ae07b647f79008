/*
 * Exposes an ImageView's image matrix as a Property; set applies the value directly, while get
 * copies the current matrix into one reused Matrix and returns it.
 */
package unnamed;

import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;

public class ImageMatrixProperty extends Property<ImageView, Matrix> {

    public final Matrix matrix = new Matrix();

    public ImageMatrixProperty() {
        super(Matrix.class, "imageMatrixProperty");
    }

    @Override
    public void set(ImageView imageView, Matrix value) {
        imageView.setImageMatrix(value);
    }

    @Override
    public Matrix get(ImageView object) {
        matrix.set(object.getImageMatrix());
        return matrix;
    }
}
