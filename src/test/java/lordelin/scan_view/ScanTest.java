/*
 * Drives the Scan activity and BleService against a simulated phone and module: modules advertise,
 * they appear in the list, and a tap starts the screen for their firmware. The @Before method
 * starts the phone and keeps the service it returns. The tests call Phone.idle after each step so
 * that queued callbacks run before the asserts. Together they cover the bonding gate, the
 * discovery broadcast, and how stopping or pausing the screen affects the service and later scan
 * results.
 */
package lordelin.scan_view;

import android.bluetooth.BluetoothProfile;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import lordelin.ble.BleService;
import lordelin.ble.BleService_Methods;
import lordelin.ebt.BasicMethods;
import lordelin.neu.Bluetooth_Service_Constants;
import lordelin.red.Red_Bosch_1_0;
import lordelin.standin.Module;
import lordelin.standin.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    /**
     * Service returned by Phone.start; only the discovery test calls it directly.
     */
    private BleService service;

    @Before
    public void phone() {
        service = Phone.start();
    }

    /**
     * Builds and resumes a Scan screen and idles so it can bind and start scanning, then lets the
     * module advertise and idles again so the list is filled before returning.
     */
    private Scan scanWith(Module module) {
        Scan scan = Robolectric.buildActivity(Scan.class).setup().get();
        Phone.idle();
        module.advertise(-50);
        Phone.idle();
        return scan;
    }

    @Test
    public void advertisedModuleIsListedAndTapOpensItsFirmwareScreen() {
        Module module = Module.named("REDPED_BOSCH_FW_1_0", "Bosch One", "00:11:22:33:44:01");
        Scan scan = scanWith(module);

        // Exactly one entry for the one advertising module.
        assertEquals(1, scan.getListAdapter().getCount());
        assertTrue(Phone.texts(scan.getListAdapter().getView(0, null, scan.getListView())).contains("Bosch One"));

        // Tapping the entry must start Red_Bosch_1_0 with the advertised firmware UUID and the
        // module address as extras.
        shadowOf(scan.getListView()).performItemClick(0);
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals(Red_Bosch_1_0.class.getName(), next.getComponent().getClassName());
        assertEquals(BasicMethods.PARCEL_ADVERTISING_REDPED_BOSCH_FW_1_0_UUID.toString(), next.getStringExtra("DEVICE_FIRMWARE"));
        assertEquals("00:11:22:33:44:01", next.getStringExtra("DEVICE_ADDRESS"));
    }

    @Test
    public void moduleThatNeedsBondingOpensNothingUntilPaired() {
        // This module is not bonded yet, so the first tap shows a dialog and starts nothing; after
        // bond() and idling, the same tap starts a screen.
        Module module = Module.named("REDPED_BOSCH_3_0", "Bosch Three", "00:11:22:33:44:03");
        Scan scan = scanWith(module);

        shadowOf(scan.getListView()).performItemClick(0);
        assertNull(shadowOf(scan).getNextStartedActivity());
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());

        module.bond();
        Phone.idle();
        shadowOf(scan.getListView()).performItemClick(0);
        assertNotNull(shadowOf(scan).getNextStartedActivity());
    }

    @Test
    public void discoverySetsUpTheCharacteristicsEveryReaderUsesAndTellsTheScreens() throws Exception {
        Module module = Module.named("REDPED_BOSCH_3_0", "Bosch Three", "00:11:22:33:44:03").bond();
        // The service is given the firmware and then asked to connect; acceptConnection completes
        // the link and discovery from the module's side.
        service.set_device_firmware(module.firmware.toString());
        service.connect_to_module(module.address);
        module.acceptConnection();

        assertEquals(BluetoothProfile.STATE_CONNECTED, service.get_gattConnectionStatus());
        // Discovery must fill READ_WRITE_NOTIFICATE_CHAR with the UUID the readers use.
        assertEquals(BasicMethods.READ_WRITE_NOTIFICATE_UUID, Bluetooth_Service_Constants.READ_WRITE_NOTIFICATE_CHAR.getUuid());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> BleService_Methods.ACTION_GATT_SERVICES_DISCOVERED.equals(i.getAction())));
    }

    @Test
    public void closingTheScreenStopsTheServiceAndItsScanResults() {
        ActivityController<Scan> controller = Robolectric.buildActivity(Scan.class).setup();
        Phone.idle();
        // Tearing the screen down must stop BleService.
        controller.pause().stop().destroy();

        Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertNotNull(stopped);
        assertEquals(BleService.class.getName(), stopped.getComponent().getClassName());

        // A new scan screen and an advertisement after the destroy must not reach the destroyed
        // screen, whose list stays empty.
        scanWith(Module.named("REDPED_BOSCH_FW_1_0", "Bosch One", "00:11:22:33:44:01"));
        assertEquals(0, controller.get().getListAdapter().getCount());
    }

    @Test
    public void pausingBeforeTheServiceIsBoundDoesNotCrashAndResumingScansAgain() {
        // The screen is paused right after resume, before Phone.idle lets the service bind, and
        // this must not throw; the later resume must scan again, so the next advertisement is
        // listed.
        ActivityController<Scan> controller = Robolectric.buildActivity(Scan.class).create().start().resume();
        controller.pause();
        Phone.idle();

        Module module = Module.named("REDPED_BOSCH_FW_1_0", "Bosch One", "00:11:22:33:44:01");
        controller.resume();
        Phone.idle();
        module.advertise(-50);
        Phone.idle();
        assertEquals(1, controller.get().getListAdapter().getCount());
    }
}
