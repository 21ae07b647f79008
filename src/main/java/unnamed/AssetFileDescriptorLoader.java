/*
 * Opens an asset as a ParcelFileDescriptor through AssetManager.openFd and closes it on release.
 * openFd works only for assets stored uncompressed; for others it throws, and that exception
 * propagates from load.
 */
package unnamed;

import android.content.res.AssetManager;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

public class AssetFileDescriptorLoader extends BaseAssetLoader<ParcelFileDescriptor> {

	public AssetFileDescriptorLoader(AssetManager assetManager, String assetPath) {
		super(assetManager, assetPath);
	}

	@Override
	public Class<ParcelFileDescriptor> getResourceClass() {
		return ParcelFileDescriptor.class;
	}

	@Override
	public void close(ParcelFileDescriptor data) throws IOException {
		data.close();
	}

	@Override
	public ParcelFileDescriptor load(AssetManager assetManager, String path) throws IOException {
		return assetManager.openFd(path).getParcelFileDescriptor();
	}
}
