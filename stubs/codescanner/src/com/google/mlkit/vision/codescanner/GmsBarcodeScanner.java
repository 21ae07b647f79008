// Stand-in for Google code scanner (com.google.android.gms:play-services-code-scanner is not served
// by the registry here): the scanner client the app starts a scan with.
package com.google.mlkit.vision.codescanner;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.common.Barcode;

public interface GmsBarcodeScanner {
    Task<Barcode> startScan();
}
