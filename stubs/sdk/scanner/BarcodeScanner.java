/*
 * Stand-in for the camera barcode scanner (a device, absent here). Whatever code was put in front
 * of the "camera" with setNextCode is what the next scan() reads.
 */
package scanner;

public final class BarcodeScanner {
    private static String nextCode;

    private BarcodeScanner() {
    }

    /** Puts a barcode in front of the camera (tests, or the start command). */
    public static synchronized void setNextCode(String code) {
        nextCode = code;
    }

    /** Reads the barcode in front of the camera and takes it away; null when there is none. */
    public static synchronized String scan() {
        String code = nextCode;
        nextCode = null;
        return code;
    }
}
