package lordelin.single;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.UUID;

import lordelin.scan_view.Scan;
import lordelin.standin.Module;
import lordelin.standin.Phone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** How the tests reach a module screen (as a user: from the Scan list) and read it. */
public final class Screens {
    /** Screens opened by the running test, newest first; closeAll closes them. */
    private static final Deque<ActivityController<? extends Activity>> OPEN = new ArrayDeque<>();

    private Screens() {
    }

    /** The module advertises, Scan lists it, the user taps it; returns the screen Scan opens. */
    static Activity openFromScan(Module module) throws ClassNotFoundException {
        return openControllerFromScan(module).get();
    }

    /** As openFromScan, keeping the screen's lifecycle in the test's hand. */
    @SuppressWarnings("unchecked")
    static ActivityController<? extends Activity> openControllerFromScan(Module module) throws ClassNotFoundException {
        module.advertise(-50);
        ActivityController<Scan> scanController = Robolectric.buildActivity(Scan.class).setup();
        OPEN.push(scanController);
        Scan scan = scanController.get();
        Phone.idle();
        shadowOf(scan.getListView()).performItemClick(0);
        Intent next = shadowOf(scan).getNextStartedActivity();
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, next).setup();
        OPEN.push(screen);
        Phone.idle();
        return screen;
    }

    /** Closes what the test left open, so its screens stop listening to the modules of later tests. */
    public static void closeAll() {
        while (!OPEN.isEmpty()) {
            ActivityController<? extends Activity> controller = OPEN.pop();
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        Phone.idle();
    }

    /** Keeps a screen the test opened by itself, for closeAll. */
    public static <T extends Activity> ActivityController<T> keep(ActivityController<T> screen) {
        OPEN.push(screen);
        return screen;
    }

    /** As openFromScan, and the module accepts the screen's connection. */
    static Activity openConnected(Module module) throws Exception {
        Activity screen = openFromScan(module);
        module.acceptConnection();
        Phone.idle();
        return screen;
    }

    /** A 20-byte packet starting with these bytes, the rest zero. */
    static byte[] packet(int... bytes) {
        byte[] out = new byte[20];
        for (int i = 0; i < bytes.length; i++) {
            out[i] = (byte) bytes[i];
        }
        return out;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        Phone.idle();
    }

    /** Types the text into the shown dialog's field and presses its OK button, which must be shown. */
    static void confirmDialog(String typed) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(typed);
        TextView ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals(View.VISIBLE, ok.getVisibility());
        assertTrue(ok.getText().toString().equalsIgnoreCase("ok"));
        ok.performClick();
        Phone.idle();
    }

    /** The last value the app wrote to the module. */
    static byte[] lastWritten(Module module) {
        return module.written().get(module.written().size() - 1);
    }

    /** Exactly one value was written since the count from, this one, to this characteristic. */
    static void assertWrote(Module module, int from, UUID characteristic, byte[] value) {
        assertEquals(from + 1, module.written().size());
        assertEquals(characteristic, module.writtenTo().get(from));
        assertArrayEquals(value, module.written().get(from));
    }
}
