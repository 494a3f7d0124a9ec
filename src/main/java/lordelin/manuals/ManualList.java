/*
 * Shows a list of manual entries, each pairing a product label with a document or video type
 * label, and opens the matching web document or video when a row is tapped. onCreate reads the
 * product labels from string resources into fields and fills the adapter with name and type pairs.
 * onListItemClick later compares the tapped row's name and type against those same fields and
 * resources to pick a URI. The default locale's language decides whether German or English file
 * names are appended to the shared link prefix, while most video entries are chosen the same way
 * in every language. Each match hands the URI to the system with an ACTION_VIEW intent.
 */
package lordelin.manuals;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import lordelin.ebt.R;

import java.util.Locale;

public class ManualList extends ListActivity {


    /**
     * Built once in onCreate and kept by init on later resumes; the click handler reads rows back
     * from it by position, so its contents must line up with the branches in onListItemClick.
     */
    private ManualAdapter mManualAdapter = null;
    /**
     * Set to the activity itself in onCreate and returned by getContext.
     */
    private Context mContext = null;
    /**
     * Prefix to which a PDF file name is appended for every document entry; which file name is
     * joined to it depends on the device language.
     */
    private String link="http://docs.google.com/gview?embedded=true&url=https://manuals.example/downloads/";

    /**
     * Product labels loaded from string resources in onCreate; they serve both as the text handed
     * to the adapter and as the keys the click handler compares against, so a row only reacts if
     * its name equals one of these exact strings.
     */
    private String redped_2_shimano;
    private String redped_3_haibike;
    private String redped_2_haibike;
    private String redped_3_bosch;
    private String redped_shimano;
    private String blueped;
    private String greenped;

    @Override
     public void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);

          setTitle(R.string.pdf_manuals);

          setContext(this);
          // Content view comes before setListAdapter so ListActivity attaches to the list in this
          // layout instead of installing its default one.
          setContentView(R.layout.database_list);
          // Same guard as init, so the adapter is created at most once per activity instance.
          if (mManualAdapter == null) setListAdapter(mManualAdapter = new ManualAdapter(getBaseContext()));

          // The (String) casts rely on these resources being plain text; for a resource with
          // markup getText returns a styled CharSequence rather than a String, and the cast would
          // throw.
          redped_2_shimano = (String) getResources().getText(R.string.redped_2_shimano);
          redped_3_bosch   = (String) getResources().getText(R.string.redped_3_bosch);
          redped_3_haibike = (String) getResources().getText(R.string.redped_3_haibike);
          redped_shimano   = (String) getResources().getText(R.string.redped_shimano);
          redped_2_haibike = (String) getResources().getText(R.string.redped_2_haibike);
          blueped = (String) getResources().getText(R.string.blueped);
          greenped = (String) getResources().getText(R.string.greenped);

          // Add them to the ManualAdapter
          mManualAdapter.addDevice((String) getResources().getText(R.string.which_modules), (String) getResources().getText(R.string.PDF_MANUAL));
          // Each product gets a document row and a video row with the same name; the catalog row
          // added just above is matched on its name alone when tapped, so its type label plays no
          // part in the choice of link.
          mManualAdapter.addDevice(redped_2_shimano, (String) getResources().getText(R.string.PDF_MANUAL));
          mManualAdapter.addDevice(redped_2_shimano, (String) getResources().getText(R.string.YOUTUBE_MANUAL));
          mManualAdapter.addDevice(redped_3_bosch, (String) getResources().getText(R.string.PDF_MANUAL));
          mManualAdapter.addDevice(redped_3_bosch, (String) getResources().getText(R.string.YOUTUBE_MANUAL));
          mManualAdapter.addDevice(redped_3_haibike, (String) getResources().getText(R.string.PDF_MANUAL));
          mManualAdapter.addDevice(redped_3_haibike, (String) getResources().getText(R.string.YOUTUBE_MANUAL));
          mManualAdapter.addDevice(blueped, (String) getResources().getText(R.string.PDF_MANUAL));
          mManualAdapter.addDevice(blueped, (String) getResources().getText(R.string.YOUTUBE_MANUAL));
          mManualAdapter.addDevice(greenped, (String) getResources().getText(R.string.PDF_MANUAL));
          mManualAdapter.addDevice(greenped, (String) getResources().getText(R.string.YOUTUBE_MANUAL));

          // Signals the attached list that its data changed so it rebuilds its rows from the
          // adapter's current contents.
          mManualAdapter.notifyDataSetChanged();

     }

    /**
     * Returns whatever setContext stored: the activity once onCreate has run, null before that.
     */
    public Context getContext() { return mContext; }

    public void setContext(Context ctx) { mContext = ctx; }


    /**
     * Runs after onCreate on first start and on every return to the foreground; init keeps the
     * existing adapter and refreshes the options menu.
     */
    @Override
    protected void onResume() { super.onResume(); init(); }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) { super.onActivityResult(requestCode, resultCode, data); }

    @Override
    protected void onPause() { super.onPause(); }

    /**
     * Picks a URI from the tapped row's name and type: first a language-specific chain for the
     * catalog, the documents and the greenped video, then language-independent checks for the
     * other videos. Both parts run on every tap, but a row has one type, so a document row only
     * matches in the first part and most video rows only in the second. Example: a
     * redped_2_shimano row with the video label fails every first-part test and the two video
     * checks after it, then matches the third and opens its playlist. A row that matches nothing
     * does nothing.
     */
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // Assigned only inside a matching branch and used right after, so no path reads it unset.
        Uri uri;
        // Only the language code is compared, so any German-language locale, whatever its country,
        // gets the German file names; every other language falls to the English ones.
        if (Locale.getDefault().getLanguage().equals("de")) {
                    // MODULE CATALOG
                    if (mManualAdapter.get_Manual_Name(position).equals(getResources().getText(R.string.which_modules))) {
                        // Each branch builds the full URI from the prefix and a file name and lets
                        // the system pick an app for ACTION_VIEW; startActivity throws
                        // ActivityNotFoundException if no installed app handles it.
                        uri = Uri.parse(link+"E-Bike_Tuning_Module_Katalog.pdf");
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    }
                    // GREENPED
                    else if ((mManualAdapter.get_Manual_Name(position).equals(greenped)) && (mManualAdapter.get_Manual_Type(position).equals(getResources().getText(R.string.PDF_MANUAL)))) {
                        uri = Uri.parse(link+"GreenPed_Anleitung.pdf");
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    }
                    // BLUEPED
                    else if ((mManualAdapter.get_Manual_Name(position).equals(blueped)) && (mManualAdapter.get_Manual_Type(position).equals(getResources().getText(R.string.PDF_MANUAL)))) {
                        uri = Uri.parse(link+"BluePed_Anleitung.pdf");
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    }

                    //GREENPED video
                    else if ((mManualAdapter.get_Manual_Name(position).equals(greenped)) && (mManualAdapter.get_Manual_Type(position).equals(getResources().getText(R.string.YOUTUBE_MANUAL)))) {
                        // The greenped video is chosen here per language, which is why it is
                        // absent from the shared video checks further down; the English chain
                        // points to a different video.
                        uri = Uri.parse("https://youtu.be/sXBMZvZgLYs");
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    }


                    // REDPED 2 HAIBIKE
                    else if ((mManualAdapter.get_Manual_Name(position).equals(redped_2_haibike)) && (mManualAdapter.get_Manual_Type(position).equals(getResources().getText(R.string.PDF_MANUAL)))) {
                        uri = Uri.parse(link+"RedPed_2_fuer_Haibike_Anleitung.pdf");
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    }
                    // REDPED  SHIMANO
                    else if ((mManualAdapter.get_Manual_Name(position).equals(redped_shimano)) && (mManualAdapter.get_Manual_Type(position).equals(getResources().getText(R.string.PDF_MANUAL)))) {
                        uri = Uri.parse(link+"RedPed_fuer_Shimano_Anleitung.pdf");
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    }
                    // REDPED 3 BOSCH
                    else if ((mManualAdapter.get_Manual_Name(position).equals(redped_3_bosch)) && (mManualAdapter.get_Manual_Type(position).equals(getResources().getText(R.string.PDF_MANUAL)))) {
                        uri = Uri.parse(link+"RedPed_3_fuer_Bosch_Anleitung.pdf");
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    }

                    // REDPED 2 SHIMANO
                    else if ((mManualAdapter.get_Manual_Name(position).equals(redped_2_shimano)) && (mManualAdapter.get_Manual_Type(position).equals(getResources().getText(R.string.PDF_MANUAL)))) {
                        uri = Uri.parse(link+"RedPed_2_fuer_Shimano_Anleitung.pdf");
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    }
                    // REDPED 3 HAIBIKE
                    else if ((mManualAdapter.get_Manual_Name(position).equals(redped_3_haibike)) && (mManualAdapter.get_Manual_Type(position).equals(getResources().getText(R.string.PDF_MANUAL)))) {
                        uri = Uri.parse(link+"RedPed_3_fuer_Haibike_Anleitung.pdf");
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    }

        } else {
            // The English chain follows the German one branch for branch, differing in file names
            // and the greenped video link.
            if (mManualAdapter.get_Manual_Name(position).equals(getResources().getText(R.string.which_modules))) {
                uri = Uri.parse(link+"E-Bike_Tuning_Modules_Catalog.pdf");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }


            else if ((mManualAdapter.get_Manual_Name(position).equals(greenped)) && (mManualAdapter.get_Manual_Type(position).equals(getResources().getText(R.string.PDF_MANUAL)))) {
                uri = Uri.parse(link+"GreenPed_Manual.pdf");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }


            else if ((mManualAdapter.get_Manual_Name(position).equals(blueped)) && (mManualAdapter.get_Manual_Type(position).equals(getResources().getText(R.string.PDF_MANUAL)))) {
                uri = Uri.parse(link+"BluePed_Manual.pdf");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }

          //GREENPED video
          else if ((mManualAdapter.get_Manual_Name(position).equals(greenped)) && (mManualAdapter.get_Manual_Type(position).equals(getResources().getText(R.string.YOUTUBE_MANUAL)))) {
            uri = Uri.parse("https://youtu.be/-5ubv3_1XXE");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
          }



          // REDPED_2_HAIBIKE
             else if ((mManualAdapter.get_Manual_Name(position).equals(redped_2_haibike)) && (mManualAdapter.get_Manual_Type(position).equals(getResources().getText(R.string.PDF_MANUAL)))) {
                uri = Uri.parse(link+"RedPed_2_for_Haibike_Manual.pdf");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
          }


                                // REDPED_SHIMANO
                                else if ((mManualAdapter.get_Manual_Name(position).equals(redped_shimano)) && (mManualAdapter.get_Manual_Type(position).equals(getResources().getText(R.string.PDF_MANUAL)))) {
                                    uri = Uri.parse(link+"RedPed_for_Shimano_Manual.pdf");
                                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                                }
                                // REDPED_3_BOSCH
                                else if ((mManualAdapter.get_Manual_Name(position).equals(redped_3_bosch)) && (mManualAdapter.get_Manual_Type(position).equals(getResources().getText(R.string.PDF_MANUAL)))) {
                                    uri = Uri.parse(link+"RedPed_3_for_Bosch_Manual.pdf");
                                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                                }



                                // REDPED_2_SHIMANO
                                else if ((mManualAdapter.get_Manual_Name(position).equals(redped_2_shimano)) && (mManualAdapter.get_Manual_Type(position).equals(getResources().getText(R.string.PDF_MANUAL)))) {
                                    uri = Uri.parse(link+"RedPed_2_for_Shimano_Manual.pdf");
                                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                                }

                                // REDPED_3_HAIBIKE
                                else if ((mManualAdapter.get_Manual_Name(position).equals(redped_3_haibike)) && (mManualAdapter.get_Manual_Type(position).equals(getResources().getText(R.string.PDF_MANUAL)))) {
                                    uri = Uri.parse(link+"RedPed_3_for_Haibike_Manual.pdf");
                                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                                }




        }
      //all languages

      // VIDEOS ----------------------------------------------------------------------------------------------------------------
      if (mManualAdapter.get_Manual_Name(position).equals(redped_3_bosch) && (mManualAdapter.get_Manual_Type(position).equals(getResources().getText(R.string.YOUTUBE_MANUAL)))) {
        // These checks run after the language chain on every tap, whatever it matched, and give
        // the same playlist for every language.
        uri = Uri.parse("https://youtube.com/playlist?list=PLkHpOo39kC_7w6qdUUNNzOr1dmlSJUMvR");
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
      }
      // A separate if rather than else-if, so it is tested even after the check above matched;
      // since a row carries one name, at most one of these can match.
      if (mManualAdapter.get_Manual_Name(position).equals(redped_3_haibike) && (mManualAdapter.get_Manual_Type(position).equals(getResources().getText(R.string.YOUTUBE_MANUAL)))) {
        uri = Uri.parse("https://www.youtube.com/watch?v=ySkkjJryTAI&list=PLkHpOo39kC_4tOIPA3Qcd3lGRvin8-VRd");
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
      }
      if (mManualAdapter.get_Manual_Name(position).equals(redped_2_shimano) && (mManualAdapter.get_Manual_Type(position).equals(getResources().getText(R.string.YOUTUBE_MANUAL)))) {
        uri = Uri.parse("https://www.youtube.com/playlist?list=PLkHpOo39kC_7iYIVt3yMw9c_eKZsFoE_c");
        startActivity(new Intent(Intent.ACTION_VIEW, uri));

      }

      // REDPED SHIMANO
      if (mManualAdapter.get_Manual_Name(position).equals(redped_shimano) && (mManualAdapter.get_Manual_Type(position).equals(getResources().getText(R.string.YOUTUBE_MANUAL)))) {
        // Starts an else-if chain that is independent of the three standalone ifs above it.
        uri = Uri.parse("https://youtu.be/JZCk-bNOf14");
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
      }

      // REDPED_2_HAIBIKE
      else if (mManualAdapter.get_Manual_Name(position).equals(redped_2_haibike) && (mManualAdapter.get_Manual_Type(position).equals(getResources().getText(R.string.YOUTUBE_MANUAL)))) {
        uri = Uri.parse("https://youtu.be/3rIxhfKuWaE");
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
      }

      // BLUEPED
      else if (mManualAdapter.get_Manual_Name(position).equals(blueped) && (mManualAdapter.get_Manual_Type(position).equals(getResources().getText(R.string.YOUTUBE_MANUAL)))) {
        uri = Uri.parse("https://youtu.be/pD-2-qg8OK8");
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
      }







          }


     /**
      * Called from onResume; the null check keeps the adapter built in onCreate along with its
      * rows, and invalidateOptionsMenu makes the system rebuild the options menu before it is next
      * shown. An adapter created here would start empty, since rows are only added in onCreate.
      */
     private void init() { if (mManualAdapter == null) setListAdapter(mManualAdapter = new ManualAdapter(getBaseContext())); invalidateOptionsMenu(); }

}
