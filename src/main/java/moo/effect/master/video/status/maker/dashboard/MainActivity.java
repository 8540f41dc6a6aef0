/*
 * Home screen that fetches effects from VideoStatusService and shows them in a two-column grid,
 * with Newest and Popular sort toggles, a side drawer, a banner ad and dialogs for exit, rating
 * and a new version. loadEffects pages results ten at a time. A reset replaces the adapter's list,
 * and otherwise the adapter's current item count is sent as the offset and the page is appended.
 * The loading flag blocks overlapping requests, and canLoadMore records whether the last page had
 * items. onCreate also checks for a newer release only when more than 24 whole hours have passed
 * since the stored check time, then calls deleteTempFiles.
 */
package moo.effect.master.video.status.maker.dashboard;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.github.ybq.android.spinkit.SpinKitView;
import com.github.ybq.android.spinkit.style.ThreeBounce;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import moo.effect.master.video.status.maker.base.BaseMediaActivity;
import app.adapters.HomeVideoAdapter;
import app.ads.FrameAdBanner;
import moo.effect.master.video.status.maker.base.decoration.UniformSpacingDecoration;
import app.view.listeners.MainActivityBaseListener;
import app.view.listeners.MainDialogDismissListener;
import app.view.listeners.MainDismissAndRefreshListener;
import app.view.listeners.MainDismissListener;
import app.view.listeners.MainExitListener;
import app.view.listeners.MainFinishAffinityListener;
import app.view.listeners.MainSecondaryDismissListener;
import app.view.listeners.WhatsNewResponseCallback;
import moo.effect.master.video.status.maker.utils.FileUtils;
import moo.effect.master.video.status.maker.Global_Ads.Live_BaseApplication;
import moo.effect.master.video.status.maker.R;
import moo.effect.master.video.status.maker.Service.ResponseData;
import moo.effect.master.video.status.maker.Service.VideoStatusClient;
import moo.effect.master.video.status.maker.Service.VideoStatusService;
import moo.effect.master.video.status.maker.modalclass.EffectClass;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends BaseMediaActivity {
    public RecyclerView frameList;
    public List<EffectClass> effects = new ArrayList<>();
    public HomeVideoAdapter effectAdapter;
    /**
     * True while an effects request is in flight; both onResponse and onFailure set it back to
     * false.
     */
    public boolean loading = false;
    /**
     * Holds the integer sent to the server as the sort parameter, taken from SortOrder values.
     */
    public int sortOrder = SortOrder.POPULAR.value;
    public Dialog rateDialog;
    public Dialog closeDialog;
    /**
     * Set false when a response page is empty.
     */
    public boolean canLoadMore = true;
    public Button newestButton, popularButton;
    public RelativeLayout noInternetView;
    public SpinKitView progressView;
    public LinearLayout progressContainer;
    public Dialog newVersionDialog;
    public TextView versionNameView, whatsNewView;
    public DrawerLayout drawerLayout;
    public ImageView menuButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        FrameLayout bannerAds = findViewById(R.id.banner_ads);
        FrameAdBanner frameAdBanner = new FrameAdBanner(this, bannerAds);
        frameAdBanner.loadAd();

        drawerLayout = findViewById(R.id.dl_drawer_layout);
        frameList = findViewById(R.id.rv_frame_list);
        newestButton = findViewById(R.id.fl_newest);
        newestButton.setOnClickListener(view -> {
            // Acts only on a real change of order, so tapping the active button again sends no
            // request.
            if (sortOrder != SortOrder.NEWEST.value) {
                sortOrder = SortOrder.NEWEST.value;
                newestButton.setTextColor(getResources().getColor(R.color.colorAccent));
                newestButton.setBackground(ContextCompat.getDrawable(Live_BaseApplication.appContext, R.drawable.button_border));
                popularButton.setBackground(ContextCompat.getDrawable(Live_BaseApplication.appContext, R.drawable.button_border_white));
                popularButton.setTextColor(getResources().getColor(R.color.white));
                // loadEffects only enqueues the request, so the shuffle and refresh below act on
                // the effects already held, before the new page arrives.
                loadEffects(true);
                Collections.shuffle(effects);
                effectAdapter.notifyDataSetChanged();
            }
        });

        noInternetView = findViewById(R.id.rv_no_internet);
        popularButton = findViewById(R.id.fl_popular);
        popularButton.setOnClickListener(view -> {
            if (sortOrder != SortOrder.POPULAR.value) {
                sortOrder = SortOrder.POPULAR.value;
                popularButton.setTextColor(getResources().getColor(R.color.colorAccent));
                popularButton.setBackground(ContextCompat.getDrawable(Live_BaseApplication.appContext, R.drawable.button_border));
                newestButton.setBackground(ContextCompat.getDrawable(Live_BaseApplication.appContext, R.drawable.button_border_white));
                newestButton.setTextColor(getResources().getColor(R.color.white));
                loadEffects(true);
            }
        });

        progressView = findViewById(R.id.spin_kit);
        progressContainer = findViewById(R.id.lv_progress_container);
        menuButton = findViewById(R.id.ib_menu_drawer);
        menuButton.setOnClickListener(view -> drawerLayout.openDrawer(GravityCompat.START));
        frameList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        effectAdapter = new HomeVideoAdapter(this, false);
        frameList.addItemDecoration(new UniformSpacingDecoration(Live_BaseApplication.appContext, 8));
        frameList.setAdapter(effectAdapter);
        frameList.setItemAnimator(null);
        // The scroll listener is given the activity itself.
        frameList.addOnScrollListener(new MainActivityBaseListener(this));
        loadEffects(true);

        // Asks for both storage permissions with request code 1.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }

        closeDialog = new Dialog(this);
        closeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        closeDialog.setContentView(R.layout.dialog_close_app);

        Button closeBtn = closeDialog.findViewById(R.id.bt_close);
        closeBtn.setOnClickListener(new MainExitListener(this));

        Button cancelBtn = closeDialog.findViewById(R.id.bt_cancel);
        cancelBtn.setOnClickListener(new MainDismissListener(this));

        newVersionDialog = new Dialog(this);
        newVersionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        newVersionDialog.setContentView(R.layout.dialog_new_version);
        // Not cancelable, so it can be closed only through its Later or Update buttons.
        newVersionDialog.setCancelable(false);
        versionNameView = newVersionDialog.findViewById(R.id.tv_version_name);

        whatsNewView = newVersionDialog.findViewById(R.id.tv_whats_new);

        Button laterBtn = newVersionDialog.findViewById(R.id.bt_later);
        laterBtn.setOnClickListener(new MainSecondaryDismissListener(this));

        Button updateBtn = newVersionDialog.findViewById(R.id.bt_update);
        updateBtn.setOnClickListener(new MainDismissAndRefreshListener(this));

        // Look for a new release at most once every 24 hours
        boolean proceedCheck = false;
        try {
            // Times are kept as "yyyy-MM-dd HH:mm:ss" strings in preferences.
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String newDateString = dateFormat.format(calendar.getTime());
            if (prefsHelper.prefs.getString("latest_release_check_time", "") == "") {
                // On the first run only the current time is stored; no release check is made.
                prefsHelper.prefs.edit().putString("latest_release_check_time", newDateString).apply();
            } else {
                // The current time is reparsed from its formatted string, which drops milliseconds
                // so both dates share second precision.
                Date date1 = dateFormat.parse(newDateString);
                Date date2 = dateFormat.parse(prefsHelper.prefs.getString("latest_release_check_time", ""));

                long difference = date1.getTime() - date2.getTime();
                // toHours truncates: a gap of 24 h 30 min gives 24, which is not over 24, so no
                // check runs; a gap of 25 h gives 25 and the check runs.
                long hours = TimeUnit.MILLISECONDS.toHours(difference);

                if (hours > 24) {
                    proceedCheck = true;
                    // The stored time moves forward only when a check actually proceeds.
                    prefsHelper.prefs.edit().putString("latest_release_check_time", newDateString).apply();
                }
            }
        } catch (Exception e) {
            // If parsing fails, the error is logged and proceedCheck stays false, so no release
            // request is made.
            Log.e("Exception Date ", "" + e);
        }
        if (proceedCheck) {
            VideoStatusService restInterface = VideoStatusClient.getClient().create(VideoStatusService.class);
            // The asynchronous response is handled by WhatsNewResponseCallback, which receives
            // this activity.
            restInterface.getLatestRelease().enqueue(new WhatsNewResponseCallback(this));
        }
        deleteTempFiles();
    }

    /**
     * z true requests a fresh first page that replaces the list; false requests the next page to
     * append.
     */
    public void loadEffects(boolean z) {
        if (!FileUtils.isNetworkAvailable(this)) {
            // When offline but items are already shown, they stay visible and nothing else
            // happens.
            if (effectAdapter.getItemCount() > 0) return;

            frameList.setVisibility(View.GONE);
            noInternetView.setVisibility(View.VISIBLE);
        } else if (!loading) {
            // The spinner is shown only for a reset or an empty list; appended pages load without
            // it.
            if (z || effectAdapter.getItemCount() == 0) {
                progressView.setIndeterminateDrawable(new ThreeBounce());
                progressView.setActivated(true);
                progressContainer.setVisibility(View.VISIBLE);
            }

            loading = true;
            VideoStatusService restInterface = VideoStatusClient.getClient().create(VideoStatusService.class);
            // Offset is null for a reset or an empty list, otherwise the item count: with 20 items
            // shown, it sends offset 20, limit 10, the current sort order and a null last
            // argument.
            Call<ResponseData<List<EffectClass>>> videosCall = restInterface.getEffectsList(
                    z || effectAdapter.getItemCount() == 0 ? null : effectAdapter.getItemCount(),
                    10,
                    sortOrder,
                    null);
            videosCall.enqueue(new Callback<ResponseData<List<EffectClass>>>() {
                @Override
                public void onResponse(Call<ResponseData<List<EffectClass>>> call, Response<ResponseData<List<EffectClass>>> response) {
                    try {
                        // Progress and loading are cleared before the success check, so an
                        // unsuccessful response also ends the loading state.
                        progressView.setActivated(false);
                        progressContainer.setVisibility(View.GONE);
                        loading = false;
                        if (response.isSuccessful()) {
                            // Restores the grid after an earlier no-internet state hid it.
                            if (frameList.getVisibility() == View.GONE) {
                                frameList.setVisibility(View.VISIBLE);
                                noInternetView.setVisibility(View.GONE);
                            }
                            // An empty page sets canLoadMore false.
                            canLoadMore = !response.body().getData().isEmpty();
                            effects = response.body().getData();
                            if (z) {
                                // On reset the adapter takes the returned page list by reference.
                                effectAdapter.effects = effects;
                                effectAdapter.notifyDataSetChanged();
                            } else {
                                // Paging appends to the adapter's current list, which must already
                                // be a mutable, non-null list.
                                effectAdapter.effects.addAll(effects);
                                effectAdapter.notifyDataSetChanged();
                            }
                        }
                    } catch (Exception e) {
                        // Exceptions such as a null body are printed and swallowed; loading has
                        // already been cleared above.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseData<List<EffectClass>>> call, Throwable th) {
                    // Failure ends the loading state the same way but shows no message to the
                    // user.
                    progressView.setActivated(false);
                    progressContainer.setVisibility(View.GONE);
                    loading = false;
                    Log.d("TAG", "ResponseData = " + th.toString());
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Back never calls super here; a new rating dialog is built and shown on each press, and
        // its button listeners decide what happens next.
        rateDialog = new Dialog(this);
        rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rateDialog.setContentView(R.layout.dialog_rate_us);
        rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button noButton = rateDialog.findViewById(R.id.ib_sad);
        noButton.setOnClickListener(new MainFinishAffinityListener(this));
        Button yesButton = rateDialog.findViewById(R.id.ib_happy);
        yesButton.setOnClickListener(new MainDialogDismissListener(this));
        rateDialog.show();
    }

    /**
     * Opens the app's store listing with an ACTION_VIEW intent on a fixed URI.
     */
    public void openUpdate() {
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=moo.effect.master.video.status.maker")));
    }

    /**
     * Drawer "Feedback": lets the user write a mail about the app in a mail app of their choice.
     */
    public void openFeedback() {
        // The mailto URI has no address, so the user fills in the recipient in the chosen mail
        // app.
        Intent feedbackIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        feedbackIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_subject));
        startActivity(Intent.createChooser(feedbackIntent, getString(R.string.drawer_feedback)));
    }

    /**
     * Each constant's value is the integer sent to the server as the sort parameter.
     */
    public enum SortOrder {
        NEWEST(1), POPULAR(2);

        public final int value;

        SortOrder(int value) { this.value = value; }
    }
}
