/*
 * Checks the AppUIUtil helpers for progress bars, toasts and alert dialogs on a bare Activity.
 * Each helper is called in turn and its effect read back from the view, ShadowToast or the dialog.
 */
package belderia.tool.myandroidphone.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppUIUtilTest {

	@Test
	public void progressBarToastsAndDialogsAreShownAndClosed() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ProgressBar progressBar = new ProgressBar(activity);
		progressBar.setVisibility(View.GONE);
		activity.setContentView(progressBar);
		AppUIUtil.showProgressBar(progressBar);
		assertEquals(View.VISIBLE, progressBar.getVisibility());
		AppUIUtil.hideProgressBar(progressBar);
		// Hiding sets INVISIBLE, not GONE, so the bar keeps its place in the layout.
		assertEquals(View.INVISIBLE, progressBar.getVisibility());

		// The message comes before the title in the arguments; the toast shows the title, a blank
		// line, then the message.
		AppUIUtil.showToastNotification(activity, "Retry", "Error");
		assertEquals("Error\n\nRetry", ShadowToast.getTextOfLatestToast());
		// With a null title only the message is shown.
		AppUIUtil.showToastNotification(activity, "Saved", null, false);
		assertEquals("Saved", ShadowToast.getTextOfLatestToast());

		AlertDialog dialog = AppUIUtil.showGenericAlertDialog(activity, "Delete?");
		assertTrue(dialog.isShowing());
		// The positive button dismisses the dialog once the main looper idles.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());

		dialog = AppUIUtil.showGenericAlertDialog(activity, "Again?");
		// closeDialog dismisses a dialog that is showing.
		AppUIUtil.closeDialog(dialog);
		assertFalse(dialog.isShowing());
	}
}
