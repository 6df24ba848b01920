/*
 * Turns the result of the payment Activity into a status object: parse returns null for any other
 * request code, then maps the result code to success, cancelled or error, reading the reason or
 * the transaction details from the returned Intent.
 */
package app.velberel.android.momoeintegrator;

import android.app.Activity;
import android.content.Intent;

import static app.velberel.android.momoeintegrator.VelberelSdkConstants.*;

public class VelberelPaymentResponse {
    private String txnId, orderId;
    private boolean success = false, cancelled = false;
    private String failedReason;
    private int resultCode;

    public static VelberelPaymentResponse parse(int requestCode, int resultCode, Intent data){
        if(requestCode != VELBEREL_REQUEST_CODE){
            return null;
        }
        VelberelPaymentResponse response = new VelberelPaymentResponse();
        response.resultCode = resultCode;
        response.success = resultCode == RESULT_SUCCESS;
        // The platform's RESULT_CANCELED counts as a cancel too, as for an Activity closed without
        // setting a result.
        response.cancelled = resultCode == RESULT_CANCEL || resultCode == Activity.RESULT_CANCELED;

        if(response.cancelled){
            response.failedReason = "User cancelled the payment request";
        }
        else if(resultCode == RESULT_ERROR){
            response.failedReason = data.getStringExtra(BUNDLE_KEY_ERROR);
            if(response.failedReason == null){
                response.failedReason = "Unknown error occurred";
            }
        }
        if(response.success){
            response.txnId = data.getStringExtra(BUNDLE_KEY_TXNID);
            response.orderId = data.getStringExtra(BUNDLE_KEY_ORDER_ID);
        }

        return response;
    }

    public boolean isSuccess(){
        return success;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public String getFailedReason() {
        return failedReason;
    }

    public String getTxnId() { return txnId; }

    public String getOrderId() { return orderId; }
}
