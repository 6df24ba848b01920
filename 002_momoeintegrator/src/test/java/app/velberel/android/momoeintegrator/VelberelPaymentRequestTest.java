/*
 * Robolectric tests of the payment request builder against a shadow package manager. One test
 * registers Velberel with an activity matching the V1_PAY_DIALOG filter and checks the for-result
 * intent and its bundle. The other moves from an absent app to an installed one lacking that
 * activity. Both failure steps return false, launch nothing and show a different dialog.
 */
package app.velberel.android.momoeintegrator;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VelberelPaymentRequestTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final ShadowPackageManager packageManager = shadowOf(activity.getPackageManager());

    private boolean request() {
        return VelberelPaymentRequest.getRequestBuilder(activity)
                .setMerchantId("merchant-1").setOrderId("order-7").setAmount(12.5).request();
    }

    /**
     * Reads the most recently shown dialog, so each call sees the dialog from the latest request.
     */
    private String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void requestStartsPayScreenWithVersion001() throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = "app.velberel.android";
        packageManager.installPackage(info);
        ComponentName pay = new ComponentName("app.velberel.android", "app.velberel.android.PayActivity");
        packageManager.addActivityIfNotPresent(pay);
        // The default category is required because VelberelUtils adds it to the intent it
        // resolves.
        IntentFilter filter = new IntentFilter("app.velberel.android.V1_PAY_DIALOG");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        packageManager.addIntentFilterForActivity(pay, filter);
        assertTrue(request());

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The launch uses startActivityForResult with request code 54123, so the result can be
        // matched later.
        assertEquals(54123, started.requestCode);
        assertEquals("app.velberel.android.V1_PAY_DIALOG", started.intent.getAction());
        assertEquals("app.velberel.android", started.intent.getPackage());
        Bundle bundle = started.intent.getBundleExtra("requestBundle");
        assertEquals(12.5, bundle.getDouble("amount"), 0);
        assertEquals("merchant-1", bundle.getString("merchantId"));
        assertEquals("order-7", bundle.getString("orderId"));
        assertEquals("0.0.1", bundle.getString("version"));
    }

    @Test
    public void missingOrOutdatedVelberelShowsDialogAndLaunchesNothing() {
        assertFalse(request());
        assertEquals("Please install Velberel to make your payment", dialogMessage());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Idling the main looper runs the click's store launch before the started intent is read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=app.velberel.android", shadowOf(activity).getNextStartedActivity().getDataString());

        // Installing only the package turns the missing-app case into the update case within the
        // same test.
        PackageInfo info = new PackageInfo();
        info.packageName = "app.velberel.android";
        packageManager.installPackage(info);
        assertFalse(request());
        assertEquals("You need to update Velberel to the latest version to complete this payment", dialogMessage());
        // getNextStartedActivity already consumed the store intent, so null here shows that the
        // second request launched nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
