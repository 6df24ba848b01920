/*
 * Checks that VelberelPaymentResponse.parse maps result codes 110, 111 and 112 under request code
 * 54123 to success, cancel and error, and returns null for any other request code.
 */
package app.velberel.android.momoeintegrator;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class VelberelPaymentResponseTest {
    @Test
    public void parseReadsEachOutcome() {
        Intent paid = new Intent().putExtra("txnid", "txn-9").putExtra("orderId", "order-7");
        // Result 110 reads txnid and orderId from the extras and leaves no failed reason.
        VelberelPaymentResponse success = VelberelPaymentResponse.parse(54123, 110, paid);
        assertTrue(success.isSuccess());
        assertFalse(success.isCancelled());
        assertEquals("txn-9", success.getTxnId());
        assertEquals("order-7", success.getOrderId());
        assertNull(success.getFailedReason());

        // A null data intent is accepted for 111, and the reason comes from parse, not from
        // extras.
        VelberelPaymentResponse cancelled = VelberelPaymentResponse.parse(54123, 111, null);
        assertTrue(cancelled.isCancelled());
        assertFalse(cancelled.isSuccess());
        assertEquals("User cancelled the payment request", cancelled.getFailedReason());

        // For 112 the error extra becomes the reason, and "Unknown error occurred" is used when it
        // is absent.
        VelberelPaymentResponse error = VelberelPaymentResponse.parse(54123, 112, new Intent().putExtra("error", "Declined"));
        assertFalse(error.isSuccess());
        assertFalse(error.isCancelled());
        assertEquals("Declined", error.getFailedReason());
        assertNull(error.getTxnId());
        assertEquals("Unknown error occurred",
                VelberelPaymentResponse.parse(54123, 112, new Intent()).getFailedReason());

        // A foreign request code yields null rather than a response object, even with valid
        // success data.
        assertNull(VelberelPaymentResponse.parse(1, 110, paid));
    }
}
