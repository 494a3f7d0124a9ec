package lordelin.tabbed;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import lordelin.ebt.BasicMethods;
import lordelin.ebt.R;
import lordelin.scan_view.Scan;
import lordelin.standin.Module;
import lordelin.standin.Phone;

import static org.robolectric.Shadows.shadowOf;

/** A tabbed module screen opened from Scan as a user does, with the module stand-in connected. */
final class Screen {
    final Module module;
    final FragmentActivity activity;
    final ActivityController<? extends Activity> lifecycle;

    private Screen(Module module, ActivityController<? extends Activity> lifecycle) {
        this.module = module;
        this.lifecycle = lifecycle;
        this.activity = (FragmentActivity) lifecycle.get();
    }

    /** Phone on, the bonded module advertising; Scan lists it, a tap opens its screen, the module accepts. */
    static Screen open(String firmware, String name) throws Exception {
        Phone.start();
        Module module = Module.named(firmware, name, "00:11:22:33:44:30").bond();
        module.advertise(-50);
        Scan scan = Robolectric.buildActivity(Scan.class).setup().get();
        Phone.idle();
        shadowOf(scan.getListView()).performItemClick(0);
        Intent next = shadowOf(scan).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        ActivityController<? extends Activity> lifecycle = Robolectric.buildActivity(type, next).setup();
        Phone.idle();
        module.acceptConnection();
        Phone.idle();
        return new Screen(module, lifecycle);
    }

    /** The user leaves the screen for good (as when Android finishes it). */
    void close() {
        lifecycle.pause().stop().destroy();
        Phone.idle();
    }

    /** The connection drops and comes back; returns once the screen has heard that the services were discovered again. */
    void reconnect() throws InterruptedException {
        module.disconnect();
        Phone.idle();
        List<BluetoothGatt> gatts = shadowOf(module.device()).getBluetoothGatts();
        shadowOf(gatts.get(gatts.size() - 1)).notifyConnection(module.address);
        Phone.idle();
        long deadline = System.currentTimeMillis() + 10_000;
        while (BasicMethods.received_all_pakets != 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            Phone.idle();
        }
    }

    /** 20 bytes: the values from byte 0 on, zeros after, byte 19 = sum of bytes 0..18 mod 256. */
    static byte[] packet(int... values) {
        byte[] bytes = new byte[20];
        int sum = 0;
        for (int i = 0; i < 19; i++) {
            bytes[i] = (byte) (i < values.length ? values[i] : 0);
            sum += bytes[i] & 0xFF;
        }
        bytes[19] = (byte) (sum % 256);
        return bytes;
    }

    void data(byte[] packet) {
        module.notify(BasicMethods.ONLY_NOTIFICATIONS_UUID, packet);
        Phone.idle();
    }

    void settings(int... values) {
        module.notify(BasicMethods.READ_WRITE_NOTIFICATE_UUID, packet(values));
        Phone.idle();
    }

    /** Settings packets 0 and 1, data packets 1 and 2, and one more data packet: the screen shows "connected". */
    void profile() {
        settings(0, 1);
        settings(1, 'B');
        data(packet(1, 10));
        data(packet(2));
        data(packet(1, 11));
    }

    List<String> tabs() {
        TabLayout tabs = activity.findViewById(R.id.tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        return titles;
    }

    View speedo() {
        return page("_Speedo");
    }

    View settingsTab() {
        return page("_Settings");
    }

    private View page(String suffix) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass().getSimpleName().endsWith(suffix)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + suffix);
    }

    static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    static void click(View page, int id) {
        page.findViewById(id).performClick();
        Phone.idle();
    }

    static void longPress(View page, int id) {
        page.findViewById(id).performLongClick();
        Phone.idle();
    }

    /** The user drags the slider to this position and lets go. */
    static void release(View page, int id, int progress) {
        SeekBar bar = page.findViewById(id);
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        Phone.idle();
    }

    /** Types into the dialog that is open and presses one of its buttons. */
    static void answer(String input, int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(input);
        dialog.getButton(button).performClick();
        Phone.idle();
    }

    /** Every command the app wrote to the module, as unsigned byte lists. */
    List<List<Integer>> written() {
        List<List<Integer>> out = new ArrayList<>();
        for (byte[] bytes : module.written()) {
            out.add(bytes(bytes));
        }
        return out;
    }

    List<Integer> lastWritten() {
        List<List<Integer>> all = written();
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    static List<Integer> bytes(byte[] bytes) {
        List<Integer> out = new ArrayList<>();
        for (byte b : bytes) {
            out.add(b & 0xFF);
        }
        return out;
    }

    static List<Integer> command(int... values) {
        List<Integer> out = new ArrayList<>();
        for (int v : values) {
            out.add(v);
        }
        return out;
    }
}
