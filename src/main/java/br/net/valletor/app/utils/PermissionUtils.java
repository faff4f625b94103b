package br.net.valletor.app.utils;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

/**
 * Runtime permission helpers: asking for a permission, reading the answer, and the dialog shown
 * when it was denied.
 */
public abstract class PermissionUtils {

    /**
     * Asks the system for the permission; the answer comes to the activity's
     * onRequestPermissionsResult with requestId.
     */
    public static void requestPermission(AppCompatActivity activity, int requestId,
                                         String permission, boolean finishActivity) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestId);
    }

    /**
     * True when the results hold the permission and it was granted.
     */
    public static boolean isPermissionGranted(String[] grantPermissions, int[] grantResults,
                                              String permission) {
        // The two arrays are parallel and the first entry naming the permission decides. Empty
        // arrays, or arrays without the permission, give false.
        for (int i = 0; i < grantPermissions.length; i++) {
            if (permission.equals(grantPermissions[i])) {
                return grantResults[i] == PackageManager.PERMISSION_GRANTED;
            }
        }
        return false;
    }

    /**
     * Tells that the permission was denied; with finishActivity, closing it finishes the activity.
     */
    public static class PermissionDeniedDialog extends DialogFragment {

        /**
         * The flag travels in the fragment's arguments Bundle so it is still there when the
         * framework recreates the fragment through its no-argument constructor.
         */
        private static final String ARGUMENT_FINISH_ACTIVITY = "finish";

        private boolean mFinishActivity = false;

        public static PermissionDeniedDialog newInstance(boolean finishActivity) {
            Bundle arguments = new Bundle();
            arguments.putBoolean(ARGUMENT_FINISH_ACTIVITY, finishActivity);

            PermissionDeniedDialog dialog = new PermissionDeniedDialog();
            dialog.setArguments(arguments);
            return dialog;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The field is filled from the arguments each time the dialog is built. Until then it
            // stays false, so a dismiss before this point never finishes the activity.
            mFinishActivity = getArguments().getBoolean(ARGUMENT_FINISH_ACTIVITY);

            return new AlertDialog.Builder(getActivity())
                    .setMessage("Sem a permissão de localização não é possível usar este recurso.")
                    .setPositiveButton("OK", null)
                    .create();
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            // getActivity() is null once the fragment is detached; the check keeps a late dismiss
            // from throwing.
            if (mFinishActivity && getActivity() != null) {
                getActivity().finish();
            }
        }
    }
}
