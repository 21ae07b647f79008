// Stand-in for Google code scanner (com.google.android.gms:play-services-code-scanner is not served
// by the registry here): the options the app builds, the barcode formats to accept.
package com.google.mlkit.vision.codescanner;

public class GmsBarcodeScannerOptions {
    private final int[] formats;

    private GmsBarcodeScannerOptions(int[] formats) {
        this.formats = formats;
    }

    public int[] getBarcodeFormats() {
        return formats;
    }

    public static class Builder {
        private int[] formats = new int[0];

        public Builder setBarcodeFormats(int format, int... moreFormats) {
            formats = new int[moreFormats.length + 1];
            formats[0] = format;
            System.arraycopy(moreFormats, 0, formats, 1, moreFormats.length);
            return this;
        }

        public GmsBarcodeScannerOptions build() {
            return new GmsBarcodeScannerOptions(formats);
        }
    }
}
