// Stand-in for Google code scanner (com.google.android.gms:play-services-code-scanner is not served
// by the registry here). There is no camera scanner on this machine: a scan fails at once, as the
// real scanner does when the scanner module is not available, so the app keeps its typed code.
package com.google.mlkit.vision.codescanner;

import android.content.Context;
import com.google.android.gms.tasks.Tasks;

public final class GmsBarcodeScanning {
    private GmsBarcodeScanning() {
    }

    public static GmsBarcodeScanner getClient(Context context, GmsBarcodeScannerOptions options) {
        // Every scan fails at once here, where the real client opens a camera scanner.
        return () -> Tasks.forException(new IllegalStateException("No code scanner on this device"));
    }

    public static GmsBarcodeScanner getClient(Context context) {
        return getClient(context, new GmsBarcodeScannerOptions.Builder().build());
    }
}
