/*
 * Each test opens a fresh Scan in @Before and exercises one options-menu item. About shows its
 * title, "Version: " plus the package's version name and a footer, and closes on OK. Contact's
 * email button starts an ACTION_SENDTO mail whose body holds the Android release, SDK level and
 * device model, then closes the dialog, even when no mail app can take the intent. Contact's
 * Cancel closes and starts nothing. Privacy notice starts ACTION_VIEW on its web page.
 */
package lordelin.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import lordelin.ebt.R;
import lordelin.scan_view.Scan;

import static lordelin.dialogs.ScanScreen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Scan screen's options menu: About, Contact and Privacy notice. */
@RunWith(RobolectricTestRunner.class)
public class ScanMenuTest {
    private Scan scan;

    @Before
    public void openScan() {
        scan = ScanScreen.open();
    }

    @Test
    public void aboutShowsTitleVersionAndFooterAndOkCloses() throws PackageManager.NameNotFoundException {
        shadowOf(scan).clickMenuItem(R.id.opt_about);

        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about instanceof Dialog_About);
        assertEquals(scan.getString(R.string.about), text(about, R.id.title));
        // The version is read from the package manager at run time, so the test does not pin the
        // build's version name.
        String version = scan.getPackageManager().getPackageInfo(scan.getPackageName(), 0).versionName;
        assertEquals("Version: " + version, text(about, R.id.header));
        // Only the start of the footer is pinned, so the rest of its text can change without
        // breaking the test.
        assertTrue(text(about, R.id.footer).startsWith("\u00A9 2022"));

        about.findViewById(R.id.buttonOK).performClick();
        assertFalse(about.isShowing());
    }

    @Test
    public void contactEmailButtonStartsMailWithSubjectAndDeviceInfo() {
        shadowOf(scan).clickMenuItem(R.id.opt_contact);

        Dialog contact = ShadowDialog.getLatestDialog();
        assertTrue(contact instanceof Dialog_Contact);
        assertEquals(scan.getString(R.string.contact), text(contact, R.id.title));

        contact.findViewById(R.id.btn_email).performClick();
        Intent mail = shadowOf(scan).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:info@app.example"), mail.getData());
        assertEquals(scan.getString(R.string.android_app_question),
                mail.getCharSequenceExtra(Intent.EXTRA_SUBJECT).toString());
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The body must begin with the email_body string directly followed by "Android " and the
        // release, and end with the SDK level and model on their own lines; anything between is
        // left free.
        assertTrue(body.startsWith(scan.getString(R.string.email_body) + "Android " + Build.VERSION.RELEASE));
        assertTrue(body.endsWith("\nSDK " + Build.VERSION.SDK_INT + "\n" + Build.MODEL));
        // The dialog dismisses itself once the mail intent is started.
        assertFalse(contact.isShowing());
    }

    @Test
    public void contactEmailWithoutMailAppJustCloses() {
        // With checkActivities on, startActivity throws ActivityNotFoundException when nothing
        // resolves the intent; the dialog must still close after that failure.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(scan).clickMenuItem(R.id.opt_contact);
        Dialog contact = ShadowDialog.getLatestDialog();

        contact.findViewById(R.id.btn_email).performClick();

        assertFalse(contact.isShowing());
    }

    @Test
    public void contactCancelClosesWithoutStartingAnything() {
        shadowOf(scan).clickMenuItem(R.id.opt_contact);
        Dialog contact = ShadowDialog.getLatestDialog();

        contact.findViewById(R.id.btn_cancel).performClick();

        assertFalse(contact.isShowing());
        // assertEquals with null proves Cancel started no activity at all.
        assertEquals(null, shadowOf(scan).getNextStartedActivity());
    }

    @Test
    public void privacyNoticeOpensTheWebPage() {
        shadowOf(scan).clickMenuItem(R.id.opt_privacy_notice);

        Intent web = shadowOf(scan).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(Uri.parse("https://app-privacy.example/start"), web.getData());
    }
}
