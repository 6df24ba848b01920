/*
 * Static helpers that ask the package manager whether the Velberel app is installed and whether it
 * has an activity answering the V1_PAY_DIALOG action, and that show a store dialog. An absent app
 * also makes velberelUpdatedRequired return true, so that check only means "update needed" after
 * isVelberelInstalled has passed.
 */
package app.velberel.android.momoeintegrator;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import static app.velberel.android.momoeintegrator.VelberelSdkConstants.*;

public class VelberelUtils {
    /**
     * Flags 0 fetch only basic package info, and NameNotFoundException is the sole signal that the
     * package is absent.
     */
    public static boolean isVelberelInstalled(Activity activity){
        try {
            activity.getPackageManager().getPackageInfo(VELBEREL_PACKAGE_NAME, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean velberelUpdatedRequired(Activity activity){
        Intent intent = new Intent("app.velberel.android.V1_PAY_DIALOG");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage(VELBEREL_PACKAGE_NAME);
        // The intent carries CATEGORY_DEFAULT, so the target activity's filter must declare that
        // category to resolve; null means no such activity in the package.
        return activity.getPackageManager().resolveActivity(intent, 0) == null;
    }

    public static void createDialog(final Activity activity, String text, String buttonText){
        // The dialog has a single button, whose click opens the package's market details page with
        // ACTION_VIEW.
        new AlertDialog.Builder(activity)
                .setMessage(text)
                .setPositiveButton(buttonText, (dialog, which) -> activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + VELBEREL_PACKAGE_NAME))))
                .show();
    }
}
