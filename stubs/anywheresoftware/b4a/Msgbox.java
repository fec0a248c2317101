package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.widget.Button;

import java.lang.reflect.Method;

/** Stand-in for the B4A runtime's Msgbox: a modal dialog blocks its caller while the main looper runs. */
public class Msgbox {
	/** True while the open dialog is being dismissed because the activity pauses. */
	public static boolean isDismissing;
	private static AlertDialog current;

	/** Dismisses the open modal dialog, if any. */
	public static void dismiss(boolean pausing) {
		isDismissing = pausing;
		if (current != null && current.isShowing())
			current.dismiss();
	}

	/** A dialog with up to three buttons: positive, neutral (cancel) and negative; empty text = none. */
	public static AlertDialog.Builder builder(Context c, String message, String title, String positive, String cancel,
			String negative, Bitmap icon) {
		AlertDialog.Builder b = new AlertDialog.Builder(c).setMessage(message).setTitle(title);
		if (positive.length() > 0)
			b.setPositiveButton(positive, null);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, null);
		if (negative.length() > 0)
			b.setNegativeButton(negative, null);
		if (icon != null)
			b.setIcon(new BitmapDrawable(c.getResources(), icon));
		return b;
	}

	/**
	 * Shows the dialog and pumps the main looper until it is dismissed. Returns the DialogResponse
	 * of the button that closed it (DialogInterface.BUTTON_*), CANCEL when it closed otherwise.
	 */
	public static int showModal(AlertDialog d) {
		if (isDismissing)
			return DialogInterface.BUTTON_NEUTRAL;
		int[] result = { DialogInterface.BUTTON_NEUTRAL };
		AlertDialog previous = current;
		current = d;
		d.show();
		for (int which : new int[] { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL,
				DialogInterface.BUTTON_NEGATIVE }) {
			Button b = d.getButton(which);
			if (b != null)
				b.setOnClickListener(v -> {
					result[0] = which;
					d.dismiss();
				});
		}
		try {
			MessageQueue q = Looper.myQueue();
			Method next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			while (d.isShowing()) {
				Message m = (Message) next.invoke(q);
				if (m == null)
					break;
				m.getTarget().dispatchMessage(m);
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		} finally {
			current = previous;
		}
		return result[0];
	}
}
