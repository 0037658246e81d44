/*
 * Robolectric tests that start the app from design2, follow it into MainActivity, and check the
 * form, saving and each options-menu item. main() passes on the intent design2 started, so
 * MainActivity is built with the same intent it would get on a device. Tests fill fields through
 * the activity's public view fields and open menu items through the activity's shadow. The main
 * looper is idled before reading dialogs or searching for text, so work the activity posted has
 * run first.
 */
package com.cynoto.posternconfig;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	/** Starts the app as Android does and follows design2 to the screen it opens. */
	private MainActivity main() {
		design2 launcher = Robolectric.buildActivity(design2.class).setup().get();
		// The intent design2 started during setup() is taken from its shadow and passed on, so any
		// extras it carries reach MainActivity.
		Intent next = shadowOf(launcher).getNextStartedActivity();
		return Robolectric.buildActivity(MainActivity.class, next).setup().get();
	}

	private static boolean shows(View root, String text) {
		shadowOf(Looper.getMainLooper()).idle();
		return holds(root, text);
	}

	/**
	 * This is a depth-first search. A matching TextView that is hidden makes only its own branch
	 * false, and the search goes on through its siblings.
	 */
	private static boolean holds(View view, String text) {
		// contentEquals compares characters only, so styled or spanned text still matches a plain
		// String.
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view.isShown();
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				if (holds(((ViewGroup) view).getChildAt(i), text)) return true;
		return false;
	}

	private static void fill(MainActivity a, String file, String server, String port, String pass, String com) {
		a.filename.setText(file);
		a.server.setText(server);
		a.port.setText(port);
		a.pass.setText(pass);
		a.com.setText(com);
	}

	/**
	 * For items that open no dialog, such as clear and like, this returns whatever dialog was
	 * shown last, or null, and those callers ignore it.
	 */
	private static AlertDialog menu(MainActivity a, int item) {
		shadowOf(a).clickMenuItem(item);
		shadowOf(Looper.getMainLooper()).idle();
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void launchToastsAndOpensMainActivity() {
		design2 launcher = Robolectric.buildActivity(design2.class).setup().get();
		assertEquals("AEX", ShadowToast.getTextOfLatestToast());
		assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void mainScreenShowsFieldsSpinnersAndCredit() {
		MainActivity a = main();
		for (View v : new View[] {a.filename, a.server, a.port, a.pass, a.com, a.saveButton}) assertTrue(v.isShown());
		assertEquals("shadowsocks", a.spin.getSelectedItem());
		assertEquals(4, a.spin.getCount());
		assertEquals("aes-256-cfb", a.spins.getSelectedItem());
		assertTrue(shows(a.coordinatorlayout, "Developed by Alex Example (AEX)"));
	}

	@Test
	public void saveWritesProfileAndShowsPath() throws Exception {
		MainActivity a = main();
		// The first save uses the same file name, so the expected content later proves that the
		// second save replaces the file rather than appending to it.
		fill(a, "home", "1.2.3.4", "8388", "secret", "old");
		a.saveButton.performClick();
		fill(a, "home", "5.6.7.8", "443", "secret", "mine");
		a.spin.setSelection(3);
		a.spins.setSelection(2);
		a.saveButton.performClick();
		File prx = new File(Environment.getExternalStorageDirectory(), "PRX Maker/Accounts/home.prx");
		assertEquals("#PRX Maker\n#Postern Generator\n\n[Proxy]\n\nhome=https ,5.6.7.8, 443, chacha20 , secret\n\n\n"
				+ "#Comment\n#mine\n\n#Made With ❤ by AEX\n#Team AEX",
				new String(Files.readAllBytes(prx.toPath()), StandardCharsets.UTF_8));
		assertTrue(shows(a.coordinatorlayout, prx.getPath()));

		// The directory "home" does not exist under Accounts, only the file home.prx, so opening
		// home/away.prx must fail and the error text must be shown after "Not saved: ".
		fill(a, "home/away", "5.6.7.8", "443", "secret", "");
		a.saveButton.performClick();
		assertTrue(shows(a.coordinatorlayout, "Not saved: No such file or directory"));
	}

	@Test
	public void saveMarksOnlyFirstEmptyFieldAndWritesNothing() {
		MainActivity a = main();
		EditText[] order = {a.filename, a.server, a.port, a.pass};
		String[] errors = {"No File Name", "No Server", "No Port", "No Password"};
		// On each pass the fields before index empty hold "x" and the rest are blank. For example,
		// empty=2 must flag port with "No Port" and leave pass with no error, even though pass is
		// also blank.
		for (int empty = 0; empty < order.length; empty++) {
			for (int i = 0; i < order.length; i++) {
				order[i].setText(i < empty ? "x" : "");
				// Errors are cleared on every pass so a mark from the previous pass cannot pass
				// for this one.
				order[i].setError(null);
			}
			a.saveButton.performClick();
			for (int i = 0; i < order.length; i++)
				assertEquals(i == empty ? errors[i] : null, order[i].getError() == null ? null : order[i].getError().toString());
		}
		// No pass reached a successful write, so the app folder must never have been created.
		assertFalse(new File(Environment.getExternalStorageDirectory(), "PRX Maker").exists());
	}

	@Test
	public void aboutShowsTitleAndLinkedMessage() {
		MainActivity a = main();
		AlertDialog d = menu(a, R.id.about);
		assertTrue(d.isShowing());
		// The dialog is the support-library AlertDialog, so its title has the appcompat id rather
		// than android.R.id.title.
		TextView title = d.findViewById(android.support.v7.appcompat.R.id.alertTitle);
		assertEquals("PRX Maker v1", title.getText().toString());
		TextView message = d.findViewById(android.R.id.message);
		assertTrue(message.getText().toString().startsWith("You Can Create PRX file"));
		assertTrue(message.getMovementMethod() instanceof LinkMovementMethod);
		assertEquals("http://aex-vpn.example", message.getUrls()[0].getURL());
	}

	@Test
	public void exitAsksAndYesFinishesNoStays() {
		MainActivity yes = main();
		AlertDialog d = menu(yes, R.id.exit);
		// The dialog's views live in its own window and not under the activity's layout, so its
		// decor view is searched.
		assertTrue(shows(d.getWindow().getDecorView(), "Are you sure you want to exit?"));
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(yes.isFinishing());

		// A new activity is needed because the first one is already finishing.
		MainActivity no = main();
		menu(no, R.id.exit).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(no.isFinishing());
	}

	@Test
	public void clearEmptiesFieldsAndKeepsSpinners() {
		MainActivity a = main();
		fill(a, "home", "1.2.3.4", "8388", "secret", "note");
		a.spin.setSelection(2);
		a.spins.setSelection(3);
		menu(a, R.id.clear);
		for (EditText e : new EditText[] {a.filename, a.server, a.port, a.pass, a.com}) assertEquals("", e.getText().toString());
		assertEquals(2, a.spin.getSelectedItemPosition());
		assertEquals(3, a.spins.getSelectedItemPosition());
		assertTrue(shows(a.coordinatorlayout, "Clear!"));
	}

	@Test
	public void likeOpensFacebookAddress() {
		MainActivity a = main();
		menu(a, R.id.like);
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("fb://facewebmodal/f?href=http://facebook.com/aexvpn", intent.getDataString());

		// With this setting, startActivity throws ActivityNotFoundException when nothing resolves
		// the intent, and the app must catch it and show the message.
		shadowOf(a.getApplication()).checkActivities(true);
		menu(a, R.id.like);
		assertTrue(shows(a.coordinatorlayout, "No app can open this link"));
	}
}
