package belderia.tool.myandroidphone.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

public class AppUIUtil {

    /**
     * This method shows the progress bar.
     */
    public static void showProgressBar(final ProgressBar progressBarView) {

        if (progressBarView != null) {
            progressBarView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This method hides the progress bar.
     */
    public static void hideProgressBar(final ProgressBar progressBarView) {

        // Hides only a bar that is shown. INVISIBLE keeps its layout space, unlike GONE.
        if (progressBarView != null && progressBarView.isShown()) {
            progressBarView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * This method displays the toast notification.
     *
     * @param context The context.
     * @param message The message to be displayed.
     * @param title   <code>String</code> The message title.
     */
    public static void showToastNotification(final Context context, final String message, final String title) {
        showToastNotification(context, message, title, true);
    }

    /**
     * This method displays the toast notification.
     *
     * @param context       The context.
     * @param message       The message to be displayed.
     * @param title         <code>String</code> The message title.
     * @param showLongToast True for a long toast, false for a short one.
     */
    public static void showToastNotification(final Context context, final String message, final String title, final boolean showLongToast) {

        // This default is always replaced by one of the branches below.
        int duration = Toast.LENGTH_LONG;

        if (showLongToast) {
            duration = Toast.LENGTH_LONG;
        } else {
            duration = Toast.LENGTH_SHORT;
        }

        // A title goes above the message with one blank line between them, e.g. "Error" and
        // "Retry" give "Error\n\nRetry".
        if (title != null) {
            Toast.makeText(context, new StringBuilder(title).append("\n").append("\n").append(message).toString(), duration).show();
        } else {
            Toast.makeText(context, message, duration).show();
        }
    }

    /**
     * This method closes the specified dialog.
     *
     * @param dialog {@link Dialog}
     */
    public static void closeDialog(final Dialog dialog) {

        // Exceptions from dismissing are swallowed, so this can be called on a dialog that is
        // already closing.
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception exception) {
        }
    }

    /**
     * This method shows a generic confimation dialog (alert).
     *
     * @param context Context.
     * @param message String.
     */
    public static AlertDialog showGenericAlertDialog(final Context context, final String message) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        // Not cancelable, so back press and outside taps do not close it. The button is the only
        // way out.
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new DismissOnClickListener());
        // show() both creates and displays the dialog, so this must be called on the UI thread.
        return builder.show();
    }

    /**
     * Handler for the positive button. It only dismisses the dialog and triggers nothing else.
     */
    static class DismissOnClickListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(final DialogInterface dialog, final int which) {
            dialog.dismiss();
        }
    }
}
