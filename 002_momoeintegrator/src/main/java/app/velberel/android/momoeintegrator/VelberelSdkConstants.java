/*
 * Holds the values that VelberelPaymentRequest shares with the Velberel app: the package the
 * payment intent is pinned to, the SDK version and bundle keys it sends, and the request code that
 * marks its result in onActivityResult.
 */
package app.velberel.android.momoeintegrator;

public class VelberelSdkConstants {

    public static final String VELBEREL_PACKAGE_NAME = "app.velberel.android";
    /**
     * Sent with every request under BUNDLE_KEY_VERSION.
     */
    public static final String SDK_VERSION = "0.0.1";

    // Request code and results
    public static final int VELBEREL_REQUEST_CODE = 54123;
    /**
     * Result codes, distinct from the framework's RESULT_OK and RESULT_CANCELED.
     */
    public static final int RESULT_SUCCESS = 110;
    public static final int RESULT_CANCEL = 111;
    public static final int RESULT_ERROR = 112;

    /**
     * Bundle Keys
     */
    public static final String BUNDLE_KEY_AMOUNT = "amount";
    public static final String BUNDLE_KEY_MERCHANT_ID = "merchantId";
    public static final String BUNDLE_KEY_ORDER_ID = "orderId";
    public static final String BUNDLE_KEY_VERSION = "version";

    /**
     * Request and response bundle keys
     */
    public static final String BUNDLE_REQUEST_BUNDLE = "requestBundle";
    public static final String BUNDLE_KEY_ERROR = "error";
    public static final String BUNDLE_KEY_TXNID = "txnid";

}
