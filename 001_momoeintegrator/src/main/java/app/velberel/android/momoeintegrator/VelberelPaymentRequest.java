/*
 * Builds a payment request and launches the Velberel app with it: the static factory wraps the
 * calling Activity in a RequestBuilder, whose setters validate and store the payment fields before
 * request() sends them. The reply arrives in the caller's onActivityResult under
 * VELBEREL_REQUEST_CODE, where VelberelPaymentResponse.parse reads it.
 */
package app.velberel.android.momoeintegrator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import static app.velberel.android.momoeintegrator.VelberelSdkConstants.*;

public class VelberelPaymentRequest {
    public static RequestBuilder getRequestBuilder(Activity activity){
        return new RequestBuilder(activity);
    }

    public static class RequestBuilder{
        /**
         * Boxed so that null marks an amount that was never set.
         */
        private Double amount;
        private String merchantId, orderId;
        private Activity activity;

        public RequestBuilder(Activity activity){
            this.activity = activity;
        }

        /**
         * Blank IDs throw, e.g. "  " trims to length 0.
         */
        public RequestBuilder setMerchantId(String merchantId){
            if(merchantId == null || merchantId.trim().length() == 0){
                throw new IllegalStateException("Merchant ID cannot be null or empty");
            }
            this.merchantId = merchantId;

            return this;
        }

        public RequestBuilder setOrderId(String orderId){
            if(orderId == null || orderId.trim().length() == 0){
                throw new IllegalStateException("Order ID cannot be null or empty");
            }
            this.orderId = orderId;
            return this;
        }

        public RequestBuilder setAmount(double amount){
            if(amount <= 0){
                throw new IllegalStateException("Amount cannot be less than or equal to zero");
            }
            this.amount = amount;
            return this;
        }

        /**
         * Returns false after showing a dialog if the app is missing or outdated, and true once
         * the Intent starts; these checks run before the amount check, so a missing app wins over
         * a missing amount.
         */
        public boolean request(){
            if(!VelberelUtils.isVelberelInstalled(activity)) {
                VelberelUtils.createDialog(activity, "Please install Velberel to make your payment",
                        "Install");
                return false;
            }
            if(VelberelUtils.velberelUpdatedRequired(activity)){
                VelberelUtils.createDialog(activity, "You need to update Velberel to the latest version" +
                        " to complete this payment", "Update");
                return false;
            }
            if(amount == null){
                throw new IllegalStateException("Amount must be set before the request");
            }
            Intent intent = new Intent("app.velberel.android.V1_PAY_DIALOG");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // Pins the Intent to the Velberel package so that no other app receives this action.
            intent.setPackage(VELBEREL_PACKAGE_NAME);
            Bundle bundle = new Bundle();
            bundle.putDouble(BUNDLE_KEY_AMOUNT, amount);
            bundle.putString(BUNDLE_KEY_MERCHANT_ID, merchantId);
            bundle.putString(BUNDLE_KEY_ORDER_ID, orderId);
            // merchantId and orderId are not checked here, so unset ones go in as null.
            bundle.putString(BUNDLE_KEY_VERSION, SDK_VERSION);

            // The fields travel as one nested Bundle under BUNDLE_REQUEST_BUNDLE, not as top-level
            // extras.
            intent.putExtra(BUNDLE_REQUEST_BUNDLE, bundle);
            activity.startActivityForResult(intent, VELBEREL_REQUEST_CODE);
            return true;
        }
    }
}
