/*
 * Opens ManualList through Scan's PDF-manuals menu item and checks its rows and clicks. The list
 * has 11 rows, and each row shows a title in text1 and a type in text2. Clicking any row starts
 * exactly one ACTION_VIEW intent. The link depends on the locale: the "de" qualifier gives German
 * files and video, and other locales give English ones. Rows are addressed by fixed positions, so
 * reordering the adapter's rows means updating the constants below.
 */
package lordelin.dialogs;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import lordelin.ebt.R;
import lordelin.manuals.ManualList;
import lordelin.scan_view.Scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Menu "PDF manuals": ManualList and its ManualAdapter rows. */
@RunWith(RobolectricTestRunner.class)
public class ManualListTest {
    /**
     * Prefix every expected PDF link shares; each PDF expectation is this prefix plus a file name.
     */
    private static final String LINK = "http://docs.google.com/gview?embedded=true&url=https://manuals.example/downloads/";
    /**
     * Adapter positions: row 0 opens the catalog, row 7 the BluePed PDF and row 10 the GreenPed
     * video.
     */
    private static final int HEADER_ROW = 0;
    private static final int BLUEPED_PDF_ROW = 7;
    private static final int GREENPED_VIDEO_ROW = 10;

    /**
     * The activity is built from the intent the menu click actually started, so the test also
     * proves the menu targets ManualList.
     */
    private ManualList openFromScanMenu() {
        Scan scan = ScanScreen.open();
        shadowOf(scan).clickMenuItem(R.id.opt_pdfmanuals);
        Intent intent = shadowOf(scan).getNextStartedActivity();
        assertEquals(ManualList.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ManualList.class, intent).setup().get();
    }

    /**
     * The position is passed as both position and id; getNextStartedActivity consumes the intent,
     * so each click's result is read fresh.
     */
    private String clickRow(ManualList manuals, int position) {
        manuals.getListView().performItemClick(null, position, position);
        return shadowOf(manuals).getNextStartedActivity().getDataString();
    }

    @Test
    public void menuOpensManualListAndARowOpensItsPdf() {
        ManualList manuals = openFromScanMenu();
        ListView list = manuals.getListView();

        assertEquals(manuals.getString(R.string.pdf_manuals), manuals.getTitle().toString());
        assertEquals(11, list.getAdapter().getCount());
        View row = list.getAdapter().getView(BLUEPED_PDF_ROW, null, list);
        assertEquals(manuals.getString(R.string.blueped), ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        assertEquals(manuals.getString(R.string.PDF_MANUAL), ((TextView) row.findViewById(android.R.id.text2)).getText().toString());

        assertEquals(LINK + "BluePed_Manual.pdf", clickRow(manuals, BLUEPED_PDF_ROW));
    }

    @Test
    public void everyListedRowOpensExactlyOneLink() {
        ManualList manuals = openFromScanMenu();
        ListView list = manuals.getListView();

        // Each row must start one activity, and the null check right after fails if a click
        // started a second one.
        for (int i = 0; i < list.getCount(); i++) {
            list.performItemClick(null, i, i);
            Intent opened = shadowOf(manuals).getNextStartedActivity();
            assertNotNull("row " + i, opened);
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertNull("row " + i, shadowOf(manuals).getNextStartedActivity());
        }
    }

    @Test
    @Config(qualifiers = "de")
    public void germanLocaleOpensGermanFilesAndVideo() {
        ManualList manuals = openFromScanMenu();

        assertEquals(LINK + "E-Bike_Tuning_Module_Katalog.pdf", clickRow(manuals, HEADER_ROW));
        assertEquals(LINK + "BluePed_Anleitung.pdf", clickRow(manuals, BLUEPED_PDF_ROW));
        assertEquals("https://youtu.be/sXBMZvZgLYs", clickRow(manuals, GREENPED_VIDEO_ROW));
    }

    @Test
    public void otherLocalesOpenEnglishFilesAndVideo() {
        ManualList manuals = openFromScanMenu();

        assertEquals(LINK + "E-Bike_Tuning_Modules_Catalog.pdf", clickRow(manuals, HEADER_ROW));
        assertEquals("https://youtu.be/-5ubv3_1XXE", clickRow(manuals, GREENPED_VIDEO_ROW));
    }
}
