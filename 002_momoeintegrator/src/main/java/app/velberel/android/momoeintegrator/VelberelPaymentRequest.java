package app.velberel.android.momoeintegrator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import static app.velberel.android.momoeintegrator.VelberelSdkConstants.VELBEREL_PACKAGE_NAME;
import static app.velberel.android.momoeintegrator.VelberelSdkConstants.VELBEREL_REQUEST_CODE;
import static app.velberel.android.momoeintegrator.VelberelSdkConstants.SDK_VERSION;
import static app.velberel.android.momoeintegrator.VelberelSdkConstants.BUNDLE_KEY_AMOUNT;
import static app.velberel.android.momoeintegrator.VelberelSdkConstants.BUNDLE_KEY_MERCHANT_ID;
import static app.velberel.android.momoeintegrator.VelberelSdkConstants.BUNDLE_KEY_ORDER_ID;
import static app.velberel.android.momoeintegrator.VelberelSdkConstants.BUNDLE_KEY_VERSION;
import static app.velberel.android.momoeintegrator.VelberelSdkConstants.BUNDLE_REQUEST_BUNDLE;

/**
 * Entry point to build a payment request
 */
public class VelberelPaymentRequest {


    public static RequestBuilder getRequestBuilder(Activity activity) {
        return new RequestBuilder(activity);
    }


    /**
     * Payment Request Builder Class
     */
    public static class RequestBuilder {
        private Activity activity;
        private String merchantId;
        private String orderId;
        /**
         * Boxed, so the amount stays null until setAmount is called; request() refuses a missing
         * amount, so setAmount must come first.
         */
        private Double amount;

        /**
         * Public Constructor
         *
         * @param activity
         */
        public RequestBuilder(Activity activity) {
            this.activity = activity;
        }

        /**
         * Method to set the merchant id
         *
         * @param merchantId
         */
        public RequestBuilder setMerchantId(String merchantId) {
            // Whitespace-only IDs are rejected, but an accepted ID is stored untrimmed.
            if (merchantId == null || merchantId.trim().length() == 0) {
                throw new IllegalStateException("Merchant ID cannot be null or empty");
            }
            this.merchantId = merchantId;
            return this;
        }

        /**
         * Method to set the order id
         *
         * @param orderId The order id
         */
        public RequestBuilder setOrderId(String orderId) {
            if (orderId == null || orderId.trim().length() == 0) {
                throw new IllegalStateException("Order ID cannot be null or empty");
            }
            this.orderId = orderId;
            return this;
        }

        /**
         * Method to set the amount
         *
         * @param amount
         */
        public RequestBuilder setAmount(double amount) {
            // Zero or a negative amount throws and leaves any earlier amount in place.
            if(amount <= 0)
                throw new IllegalStateException("Amount cannot be less than or equal to zero");
            this.amount = amount;
            return this;
        }

        /**
         * Method to return payment request
         *
         * @return returns true if request created
         */
        public boolean request() {

            // Check if velberel is installed
            if(!VelberelUtils.isVelberelInstalled(activity)) {
                VelberelUtils.createDialog(activity, "Please install Velberel to make your payment", "Install");
                return false;
            }

            // Only checked once Velberel is installed; either failed check shows a dialog and returns
            // false without launching anything.
            if(VelberelUtils.velberelUpdatedRequired(activity)) {
                VelberelUtils.createDialog(activity,
                        "You need to update Velberel to the latest version to complete this payment", "Update");
                return false;
            }

            if(amount == null)
                throw new IllegalStateException("Amount must be set before the request");

            Intent intent = new Intent("app.velberel.android.V1_PAY_DIALOG");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // Pinning the package means only the Velberel app can receive this intent.
            intent.setPackage(VELBEREL_PACKAGE_NAME);

            Bundle bundle = new Bundle();
            // Unset IDs are sent as null.
            bundle.putDouble(BUNDLE_KEY_AMOUNT, amount);
            bundle.putString(BUNDLE_KEY_MERCHANT_ID, merchantId);
            bundle.putString(BUNDLE_KEY_ORDER_ID, orderId);
            bundle.putString(BUNDLE_KEY_VERSION, SDK_VERSION);
            intent.putExtra(BUNDLE_REQUEST_BUNDLE, bundle);

            // The outcome reaches this activity's onActivityResult under VELBEREL_REQUEST_CODE;
            // returning true only means the screen was launched.
            activity.startActivityForResult(intent, VELBEREL_REQUEST_CODE);

            return true;
        }

    }

}
