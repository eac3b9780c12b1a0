/*
 * The dashboard home screen: it links cards on the layout to other screens or to web pages opened
 * in Chrome Custom Tabs, hosts a navigation drawer, and fills a row of four video thumbnails.
 * onCreate starts a one-shot Firebase read of the "vaahaninfo" node. When that read returns a
 * Version, its major release number is compared with the installed app, and the video row is
 * reloaded from the list it carries, replacing the built-in URLs that initFields loaded. Custom
 * Tabs are initialized in onCreate, connected in onResume and disconnected in onPause. launchUrl
 * depends on that setup and falls back to a plain VIEW intent through navigationFallback.
 */
package app.minelix.vaahaninfo.dashboard;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import app.minelix.vaahaninfo.Feedback.FeedbackActivity;
import app.minelix.vaahaninfo.Help.HelpActivity;
import app.minelix.vaahaninfo.History.HistoryActivity;
import app.minelix.vaahaninfo.R;
import app.minelix.vaahaninfo.RTO.RTOListActivity;
import app.minelix.vaahaninfo.Utility.CommonUtils;
import app.minelix.vaahaninfo.Utility.ForceUpdateChecker;
import app.minelix.vaahaninfo.VahanDetails.HomeActivity;
import app.minelix.vaahaninfo.about.AboutActivity;
import app.minelix.vaahaninfo.dashboard.data.version.UsefulVideoList;
import app.minelix.vaahaninfo.dashboard.data.version.Version;

import com.lordevo.youtubethumbnailview.ImageLoader;
import com.lordevo.youtubethumbnailview.ThumbnailView;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.material.navigation.NavigationView;
import com.novoda.simplechromecustomtabs.SimpleChromeCustomTabs;
import com.novoda.simplechromecustomtabs.navigation.NavigationFallback;
import com.squareup.picasso.Picasso;

import java.io.IOException;

/**
 * Serves as the update listener for ForceUpdateChecker (onUpdateNeeded) and as the drawer's item
 * listener (onNavigationItemSelected), which initFields registers.
 */
public class DashboardActivity extends AppCompatActivity implements ForceUpdateChecker.OnUpdateNeededListener,
        NavigationView.OnNavigationItemSelectedListener {


    /**
     * Ties the toolbar's home icon to the drawer; it is created in initFields and has to exist
     * before syncState is called.
     */
    private ActionBarDrawerToggle drawerToggle;
    private NavigationView navigationView;
    private DrawerLayout drawerLayout;
    private Toolbar toolBar;
    /**
     * Root database reference built from R.string.firebase_url in checkUpdateRequired;
     * checkFirebaseForUpdate reads from it, so it must be assigned first.
     */
    private Firebase databaseReference;

    /**
     * Handed to every launchUrl call and used when Custom Tabs cannot perform the navigation.
     */
    private final NavigationFallback navigationFallback = new NavigationFallback() {
        @Override
        public void onFallbackNavigateTo(Uri uri) {
            Toast.makeText(getApplicationContext(), "Please try later !", Toast.LENGTH_SHORT).show();
            // FLAG_ACTIVITY_NEW_TASK lets the URI open in whichever app handles ACTION_VIEW, as
            // its own task.
            Intent externalIntent = new Intent(Intent.ACTION_VIEW).setData(uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(externalIntent);
        }
    };

    /**
     * setContentView has to run before checkInternetConnection and initFields, because they look
     * up views. Custom Tabs are initialized here so that the connectTo call in onResume has an
     * instance to work with.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        checkUpdateRequired();
        SimpleChromeCustomTabs.initialize(this);
        checkInternetConnection();
        initFields();
    }


    /**
     * When the device is offline it shows a cancelable message with no buttons; setup carries on
     * regardless of the result.
     */
    private void checkInternetConnection() {
        if (!CommonUtils.isNetworkAvailable(DashboardActivity.this)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(DashboardActivity.this);
            builder.setCancelable(true);
            builder.setMessage("Please check internet connection.");
            builder.show();
        }
    }


    /**
     * Attaches click handlers to the dashboard cards, sets up the toolbar and drawer, then fills
     * the video row and the car-brand row.
     */
    private void initFields() {
        CardView searchVehicleDetails = findViewById(R.id.searchVehicleDetailsCard);
        searchVehicleDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtils.isSMSSeviceInUse(DashboardActivity.this)) {
                    startActivity(new Intent(DashboardActivity.this, HomeActivity.class));
                } else {
                    startActivity(new Intent(DashboardActivity.this, HomeActivity.class));
                }
            }
        });

        CardView eChallan = findViewById(R.id.trafficEChallanPune);
        eChallan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the traffic e-challan payment page in a Custom Tab through launchUrl.
                launchUrl("https://mahatrafficechallan.gov.in/payechallan/PaymentService.htm");
            }
        });


        CardView searchRtoDetails = findViewById(R.id.searchRtoDetailsCard);
        searchRtoDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openRTOList();
            }
        });

        toolBar = findViewById(R.id.main_toolbar);

        // The toolbar has to be installed as the action bar before getSupportActionBar can return
        // a non-null bar to configure.
        setSupportActionBar(toolBar);

        if (getSupportActionBar() != null) {
            // Enabling the home/up button is what makes the toolbar deliver android.R.id.home to
            // onOptionsItemSelected, which then opens the drawer.
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        navigationView = findViewById(R.id.navigation_drawer);

        // Drawer item clicks go to onNavigationItemSelected in this activity.
        navigationView.setNavigationItemSelectedListener(this);
        drawerLayout = findViewById(R.id.drawer_layout);


        // Each open and close calls syncState so that the toolbar icon matches the drawer's new
        // state.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close) {
            public void onDrawerClosed(View drawerView) {
                syncState();
            }

            public void onDrawerOpened(View drawerView) {
                syncState();
            }
        };

        // Registers the toggle so it receives the drawer's slide, open and close events.
        drawerLayout.setDrawerListener(drawerToggle);

        // A first syncState makes the icon match the drawer's starting, closed state.
        drawerToggle.syncState();

        // Passing null selects the four built-in video URLs. If the Firebase callback later
        // delivers a list, it calls this method again and overwrites them.
        loadYoutubeVideos(null);

        initLatestCarSection();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with disconnectFrom in onPause, so the Custom Tabs connection exists only while
        // the activity is in the foreground.
        SimpleChromeCustomTabs.getInstance().connectTo(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        SimpleChromeCustomTabs.getInstance().disconnectFrom(this);
    }

    /**
     * Links twelve brand cards inside the latestCars layout to brand pages on an external
     * car-listing site. Every card goes through launchUrl, so each gets the same fallback
     * behaviour.
     */
    private void initLatestCarSection() {
        LinearLayout latestCars = findViewById(R.id.latestCars);
        CardView maruti = latestCars.findViewById(R.id.marutiSuzukiTab);
        CardView honda = latestCars.findViewById(R.id.hondaTab);
        CardView tata = latestCars.findViewById(R.id.tataTab);
        CardView chevrolet = latestCars.findViewById(R.id.chevroletTab);
        CardView fiat = latestCars.findViewById(R.id.fiatTab);
        CardView renault = latestCars.findViewById(R.id.renaultTab);
        CardView volkswagen = latestCars.findViewById(R.id.valkswagenTab);
        CardView ford = latestCars.findViewById(R.id.fordTab);
        CardView toyota = latestCars.findViewById(R.id.toyotaTab);
        CardView hyundai = latestCars.findViewById(R.id.hyundaiTab);
        CardView nissan = latestCars.findViewById(R.id.nissanTab);
        CardView mahindra = latestCars.findViewById(R.id.mahindraTab);

        maruti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchUrl("https://www.zigwheels.com/newcars/Maruti-Suzuki");
            }
        });
        honda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchUrl("https://www.zigwheels.com/newcars/Honda");
            }
        });


        tata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchUrl("https://www.zigwheels.com/newcars/Tata");
            }
        });
        chevrolet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchUrl("https://www.zigwheels.com/newcars/Chevrolet");
            }
        });
        fiat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchUrl("https://www.zigwheels.com/newcars/Fiat");
            }
        });
        renault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchUrl("https://www.zigwheels.com/newcars/Renault");
            }
        });
        volkswagen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchUrl("https://www.zigwheels.com/newcars/Volkswagen");
            }
        });
        ford.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchUrl("https://www.zigwheels.com/newcars/Ford");
            }
        });
        toyota.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchUrl("https://www.zigwheels.com/newcars/Toyota");
            }
        });
        hyundai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchUrl("https://www.zigwheels.com/newcars/Hyundai");
            }
        });
        nissan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchUrl("https://www.zigwheels.com/newcars/Nissan");
            }
        });
        mahindra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchUrl("https://www.zigwheels.com/newcars/Mahindra");
            }
        });
    }

    /**
     * Parses the string and hands it to Custom Tabs with navigationFallback. It relies on the
     * connection made in onResume.
     */
    public void launchUrl(String url) {
        Uri uri = Uri.parse(url);
        SimpleChromeCustomTabs.getInstance()
                .withFallback(navigationFallback)
                .navigateTo(uri, this);
    }


    /**
     * Three cases. Offline hides the scroll row and its label, whatever the argument. Online with
     * null loads the four hard-coded URLs. Online with a list loads getVideo1 through getVideo4,
     * in that order, into thumbnail through thumbnail4.
     */
    private void loadYoutubeVideos(UsefulVideoList usefulVideoList) {
        if (CommonUtils.isNetworkAvailable(DashboardActivity.this)) {
            if (usefulVideoList == null) {
                ThumbnailView thumbnail = findViewById(R.id.thumbnail);
                String url = "https://www.youtube.com/watch?v=oMKhi1R22w0";
                loadYoutubeVideo(thumbnail, url);
                ThumbnailView thumbnail2 = findViewById(R.id.thumbnail2);
                String url2 = "https://www.youtube.com/watch?v=JqB3tEn1SGQ";
                loadYoutubeVideo(thumbnail2, url2);
                ThumbnailView thumbnail3 = findViewById(R.id.thumbnail3);
                String url3 = "https://www.youtube.com/watch?v=E9tAllOMxbc";
                loadYoutubeVideo(thumbnail3, url3);
                ThumbnailView thumbnail4 = findViewById(R.id.thumbnail4);
                String url4 = "https://www.youtube.com/watch?v=x6Wp2M8EVVY";
                loadYoutubeVideo(thumbnail4, url4);
            } else {
                ThumbnailView thumbnail = findViewById(R.id.thumbnail);
                loadYoutubeVideo(thumbnail, usefulVideoList.getVideo1());
                ThumbnailView thumbnail2 = findViewById(R.id.thumbnail2);
                loadYoutubeVideo(thumbnail2, usefulVideoList.getVideo2());
                ThumbnailView thumbnail3 = findViewById(R.id.thumbnail3);
                loadYoutubeVideo(thumbnail3, usefulVideoList.getVideo3());
                ThumbnailView thumbnail4 = findViewById(R.id.thumbnail4);
                loadYoutubeVideo(thumbnail4, usefulVideoList.getVideo4());
            }
        } else {
            // Hiding both the row and its label leaves no empty section on screen when thumbnails
            // cannot be fetched.
            findViewById(R.id.secondHScroll).setVisibility(View.GONE);
            findViewById(R.id.usefulVideosLbl).setVisibility(View.GONE);
        }
    }

    /**
     * The click listener is attached inside the ImageLoader callback, so the thumbnail becomes
     * clickable only once ThumbnailView calls load.
     */
    private void loadYoutubeVideo(ThumbnailView thumbView, String vdUrl) {
        thumbView.loadThumbnail(vdUrl, new ImageLoader() {
            @Override
            public Bitmap load(String url) throws IOException {
                String[] urlParts = vdUrl.split("=");
                thumbView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                            CommonUtils.newYouTubeIntent(DashboardActivity.this, urlParts[1]);
                    }
                });
                // This fetches the url that ThumbnailView passes in, not vdUrl. Picasso's get()
                // blocks until the bitmap arrives, and its IOException passes on to the caller of
                // load.
                return Picasso.with(DashboardActivity.this).load(url).get();
            }
        });
    }


    /**
     * Sends a plain-text message with a subject through the system chooser, so the user picks the
     * app that sends it.
     */
    private void shareApp() {
        StringBuilder builder = new StringBuilder();
        String link = "\n\nHey...! Try this application to know any vehicle details just from the registration number. \nDownload now. https://app-link.example/download\n";
        builder.append(link);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Vaahan Info");
        shareIntent.putExtra(Intent.EXTRA_TEXT, builder.toString());
        startActivity(Intent.createChooser(shareIntent, "Send details via"));
    }


    private void openRTOList() {
        Intent intent = new Intent(this, RTOListActivity.class);
        startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The home button opens the drawer from the start edge. The event still reaches super
        // afterwards.
        if (id == android.R.id.home) {
            drawerLayout.openDrawer(Gravity.START);
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Returning true without inflating anything means this activity adds no options-menu items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }


    private void callAbout() {
        startActivity(new Intent(DashboardActivity.this, AboutActivity.class));
    }


    private void callHelp() {
        startActivity(new Intent(DashboardActivity.this, HelpActivity.class));
    }


    /**
     * "Update" opens updateUrl and "No, thanks" finishes the activity. AlertDialog is cancelable
     * by default, so dismissing it with back leaves the dashboard running.
     */
    @Override
    public void onUpdateNeeded(final String updateUrl) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("New version available")
                .setMessage("Please, update app to new version to continue reposting.")
                .setPositiveButton("Update",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                redirectStore(updateUrl);
                            }
                        }).setNegativeButton("No, thanks",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }).create();
        dialog.show();
    }


    private void redirectStore(String updateUrl) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl));
        // FLAG_ACTIVITY_NEW_TASK opens the store or browser page as a separate task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    /**
     * The legacy Firebase client needs setAndroidContext before any Firebase reference is built,
     * so the order of these two lines matters.
     */
    public void checkUpdateRequired() {
        Firebase.setAndroidContext(DashboardActivity.this);
        databaseReference = new Firebase(getString(R.string.firebase_url));
        checkFirebaseForUpdate();
    }


    private void checkFirebaseForUpdate() {
        // A single-value listener fires once and then unregisters, so later changes to the node
        // are not picked up while the screen is open.
        databaseReference.child("vaahaninfo").addListenerForSingleValueEvent(new ValueEventListener() {
                                                                                 @Override
                                                                                 public void onDataChange(DataSnapshot dataSnapshot) {
                                                                                     // Expects the node to map onto Version with a
                                                                                     // current release and a video list. A missing node
                                                                                     // yields null, which keeps the built-in videos and
                                                                                     // shows no prompt.
                                                                                     Version version = dataSnapshot.getValue(Version.class);
                                                                                     if (version == null) {
                                                                                         return;
                                                                                     }
                                                                                     // The version check runs first, and then the video
                                                                                     // list from the same snapshot replaces the built-in
                                                                                     // thumbnails.
                                                                                     onGotNewVersion(version);
                                                                                     loadYoutubeVideos(version.getUsefulVideoList());
                                                                                 }


                                                                                 // Empty handler: a cancelled or failed read produces
                                                                                 // no prompt and leaves the built-in videos in place.
                                                                                 @Override
                                                                                 public void onCancelled(FirebaseError firebaseError) {
                                                                                 }
                                                                             }
        );
    }


    /**
     * Shows an upgrade alert when the remote major version is greater than the installed one. For
     * example, remote "3.0.1" against installed "2.5" gives 3 > 2 and an alert; "2.9" against
     * "2.1" gives 2 = 2 and none.
     */
    public void onGotNewVersion(Version version) {
        String firebaseVersion = version.getCurrentRelease().getVersionName();
        // The dot is escaped because split takes a regex, and an unescaped "." would match every
        // character and leave an empty array.
        String[] firebaseVersionNames = firebaseVersion.split("\\.");
        PackageInfo packageInfo = CommonUtils.getPackageInfo(DashboardActivity.this);
        String[] installedVersion = packageInfo.versionName.split("\\.");
        // Only the major version number is compared
        if (Integer.parseInt(firebaseVersionNames[0]) > Integer.parseInt(installedVersion[0])) {
            CommonUtils.VersionUpgradeAlertBox(DashboardActivity.this, "Upgrade App", "There is new version available on Playstore.");
        }
    }


    /**
     * Any id that no case matches starts nothing, but that item is still checked and the drawer
     * still closes. Returning true shows the item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_history:
                startActivity(new Intent(DashboardActivity.this, HistoryActivity.class));
                break;
            case R.id.action_help:
                callHelp();
                break;
            case R.id.action_rate:
                rateUs();
                break;
            case R.id.action_about:
                callAbout();
                break;
            case R.id.action_feedback:
                startActivity(new Intent(DashboardActivity.this, FeedbackActivity.class));
                break;
            case R.id.action_share:
                shareApp();
                break;
        }
        item.setChecked(true);

        //Closing drawer on item click
        drawerLayout.closeDrawers();

        return true;
    }


    private void rateUs() {
        final String appPackageName = getPackageName();
        try {
            Uri uri = Uri.parse("market://details?id=" + appPackageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(this, " unable to find market app",
                    Toast.LENGTH_LONG).show();
        }
    }

}
