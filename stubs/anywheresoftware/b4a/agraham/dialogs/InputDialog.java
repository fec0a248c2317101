package anywheresoftware.b4a.agraham.dialogs;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.InputType;
import android.widget.EditText;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;

/** Stand-in for agraham's Dialogs library InputDialog: a modal dialog with one text field. */
public class InputDialog {
	private int inputType = InputType.TYPE_CLASS_TEXT;
	private String input = "";

	/** An android.text.InputType value for the text field. */
	public void setInputType(int type) {
		inputType = type;
	}

	/** The text shown in the field when the dialog opens. */
	public void setInput(String text) {
		input = text;
	}

	/** The field's text as the dialog was closed. */
	public String getInput() {
		return input;
	}

	/** Shows the dialog (empty button text = no button), waits and returns the DialogResponse. */
	public int Show(String message, String title, String positive, String cancel, String negative, BA ba,
			Bitmap icon) {
		Context c = ba.getActivityBA().context;
		EditText edit = new EditText(c);
		edit.setInputType(inputType);
		edit.setText(input);
		edit.setSelection(edit.getText().length());
		int result = Msgbox.showModal(Msgbox.builder(c, message, title, positive, cancel, negative, icon).setView(edit).create());
		input = edit.getText().toString();
		return result;
	}
}
