/*
 * Builds a screen of four charts: two pies and two bar charts. onCreate styles every chart hidden,
 * then starts four Retrofit calls with the stored bearer token. Each callback stops its spinner,
 * stores the returned list and hands entries to setToPieChart or setToBarChart, which fill the
 * chart and make it visible. The listfungsi call also signs in to Firebase and attaches one value
 * listener per Fungsi; these are keyed by list index in shared maps, so each database change
 * redraws the login pie and onDestroy can detach them all. A token rejected by any call logs the
 * user out and replaces this screen with ActivityLogin.
 */
package com.drasavik.iccprobolinggokota.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.drasavik.iccprobolinggokota.R;
import com.drasavik.iccprobolinggokota.models.Fungsi;
import com.drasavik.iccprobolinggokota.models.PerformanceLakaLantas;
import com.drasavik.iccprobolinggokota.models.PerformanceLapInfo;
import com.drasavik.iccprobolinggokota.models.PerformancePatroli;
import com.drasavik.iccprobolinggokota.models.Response;
import com.drasavik.iccprobolinggokota.utils.ApiInterface;
import com.drasavik.iccprobolinggokota.utils.Helper;
import com.drasavik.iccprobolinggokota.utils.SharedPreferences;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.victor.loading.rotate.RotateLoading;

import es.dmoral.toasty.Toasty;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

public class ActivityPerformanceAnggota extends AppCompatActivity {
    private static final String TAG = ActivityPolicePosition.class.getSimpleName();

    /**
     * Each spinner is started just before its request and stopped in both onResponse and
     * onFailure, so it never keeps spinning after the call ends.
     */
    RotateLoading loadingChartLapInfo, loadingChartLakaLantas;
    RotateLoading loadingChartLogin, loadingChartPatroli;
    private PieChart mChartLapInfo;
    private BarChart mChartLakaLantas;
    private PieChart mChartLogin;
    private BarChart mChartPatroli;

    /**
     * The maps below share one key: the position of a Fungsi in the listfungsi response, filled in
     * getListFungsi and subscribeToUpdates.
     */
    private HashMap<Integer, Fungsi> listFungsi = new HashMap<>();
    /**
     * Live count per Fungsi index, set to 0 on load and then replaced by the child count of that
     * Fungsi's database node.
     */
    private HashMap<Integer, Float> listLogin = new HashMap<>();
    /**
     * The reference and the listener registered on it, stored under the same key so onDestroy can
     * pair them when removing listeners.
     */
    HashMap<Integer,DatabaseReference> listReff = new HashMap<>();
    HashMap<Integer,ValueEventListener> listListener = new HashMap<>();

    /**
     * Replaced wholesale by each successful response; the setData methods read these rather than
     * the response.
     */
    List<PerformanceLapInfo> listLapInfo = new ArrayList<>();
    List<PerformanceLakaLantas> listLakaLantas = new ArrayList<>();
    List<PerformancePatroli> listPatroli = new ArrayList<>();
    /**
     * Anonymous callbacks use this field because inside them "this" is the callback, not the
     * Activity.
     */
    Activity mActivity = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_performance_anggota);
        Helper.darkenStatusBar(this,R.color.color_laporan_performance);
        initToolbar();
        loadingChartLogin       = (RotateLoading) findViewById(R.id.loadingChartLogin);
        loadingChartLapInfo     = (RotateLoading) findViewById(R.id.loadingChartLapInfo);
        loadingChartLakaLantas  = (RotateLoading) findViewById(R.id.loadingChartLakaLantas);
        loadingChartPatroli     = (RotateLoading) findViewById(R.id.loadingChartPatroli);

        // PIE CHART
        mChartLogin         = findViewById(R.id.chartLogin);
        mChartLapInfo       = findViewById(R.id.chartLapInfo);
        // BAR CHART
        mChartLakaLantas    = findViewById(R.id.chartLakaLantas);
        mChartPatroli       = findViewById(R.id.chartPatroli);

        initPieChart(mChartLogin);
        initPieChart(mChartLapInfo);

        initBarChart(mChartLakaLantas);
        initBarChart(mChartPatroli);

        getListFungsi(SharedPreferences.getToken(this));
        getPerfLapInfo(SharedPreferences.getToken(this));
        getPerfLakaLantas(SharedPreferences.getToken(this));
        getPerfPatroli(SharedPreferences.getToken(this));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The value listeners hold this screen, so they are removed when it closes.
        for (Integer index : listListener.keySet()) {
            listReff.get(index).removeEventListener(listListener.get(index));
        }
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Performance Anggota");
        // Shows the up arrow that onOptionsItemSelected turns into a back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id_menu = item.getItemId();
        // The toolbar up arrow reports android.R.id.home and is treated like the system back
        // button.
        if (id_menu == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shared pie styling for the login chart and the chart from performanceLapInfo. The chart
     * starts INVISIBLE and only setToPieChart reveals it.
     */
    private void initPieChart(PieChart mChart) {
        mChart.setUsePercentValues(true);
        mChart.getDescription().setEnabled(false);
        mChart.setExtraOffsets(5, 10, 5, 5);

        mChart.setDragDecelerationFrictionCoef(0.95f);
        mChart.setDrawHoleEnabled(false);
        mChart.setDrawCenterText(false);
        mChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        mChart.setRotationEnabled(true);
        mChart.setHighlightPerTapEnabled(true);

        mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        // Percent mode ends up off, so slices show the raw values passed in rather than shares of
        // 100.
        mChart.setUsePercentValues(false);

        Legend l = mChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(7f);
        // Legend sits below the chart and wraps, since there can be one entry per slice.
        l.setYOffset(15f);

        // entry label styling
        l.setWordWrapEnabled(true);
        mChart.setEntryLabelColor(Color.BLACK);
        mChart.setEntryLabelTextSize(12f);
        mChart.setVisibility(View.INVISIBLE);

    }

    /**
     * Wraps the entries in a single data set, colours it and labels each value with
     * SimpleFormatter and the given unit. For example, with unit "Personil", a value of 3 reads "3
     * Personil". It may run many times for the login chart, once per Firebase change.
     */
    private void setToPieChart(ArrayList<PieEntry> entries, PieChart mChart, String satuan) {
        PieDataSet pieDataSet = new PieDataSet(entries, " ");
        pieDataSet.setDrawIcons(false);

        pieDataSet.setSliceSpace(3f);
        pieDataSet.setIconsOffset(new MPPointF(0, 40));
        pieDataSet.setSelectionShift(5f);

        // add a lot of colors
        ArrayList<Integer> colors = new ArrayList<Integer>();
        for (int c : ColorTemplate.VORDIPLOM_COLORS)
            colors.add(c);
        for (int c : ColorTemplate.JOYFUL_COLORS)
            colors.add(c);
        for (int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);
        for (int c : ColorTemplate.LIBERTY_COLORS)
            colors.add(c);
        for (int c : ColorTemplate.PASTEL_COLORS)
            colors.add(c);
        colors.add(ColorTemplate.getHoloBlue());

        // The chart library cycles through this list by slice index, so more slices than colours
        // simply reuse colours.
        pieDataSet.setColors(colors);
        PieData data = new PieData(pieDataSet);
        data.setValueFormatter(new SimpleFormatter(satuan));
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.BLACK);
        mChart.setData(data);
        // undo all highlights
        mChart.highlightValues(null);
        mChart.invalidate();
        mChart.setVisibility(View.VISIBLE);
    }

    /**
     * Shared bar styling for the LakaLantas and Patroli charts; both start hidden until
     * setToBarChart runs.
     */
    private void initBarChart(BarChart mChart) {
        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);
        mChart.getDescription().setEnabled(false);
        // if more than 60 entries are displayed in the chart, no values will be
        // drawn
        mChart.setMaxVisibleValueCount(60);
        // scaling can now only be done on x- and y-axis separately
        mChart.setPinchZoom(false);
        mChart.setDrawGridBackground(false);

        // One formatter with an empty unit serves both y axes, so ticks read as plain grouped
        // numbers followed by a space.
        SimpleFormatter formatter = new SimpleFormatter("");

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps x ticks on whole numbers, which are the entry indices that
        // LabelFormatter maps to labels.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setLabelCount(8, false);
        leftAxis.setValueFormatter(formatter);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setGranularity(1f);
        leftAxis.setSpaceTop(15f);
        // Both axes start at zero and step by whole units, since the values are counts.
        leftAxis.setAxisMinimum(0);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setLabelCount(8, false);
        rightAxis.setValueFormatter(formatter);
        rightAxis.setGranularity(1f);
        rightAxis.setSpaceTop(15f);
        rightAxis.setAxisMinimum(0);

        Legend l = mChart.getLegend();
        // Legend is hidden because there is only one data set, with a blank label.
        l.setEnabled(false);

        mChart.setVisibility(View.INVISIBLE);
    }

    /**
     * Entry i sits at x = i, and LabelFormatter shows label[i] under it, so entries and label must
     * come from the same loop and have the same length.
     */
    private void setToBarChart(BarChart mChart, ArrayList<BarEntry> entries, String[] label) {
        mChart.getXAxis().setValueFormatter(new LabelFormatter(label));

        BarDataSet dataSet;
        dataSet = new BarDataSet(entries, " ");
        dataSet.setDrawIcons(false);
        dataSet.setValueFormatter(new SimpleFormatter(""));

        ArrayList<Integer> colors = new ArrayList<Integer>();

        for (int c : ColorTemplate.VORDIPLOM_COLORS)
            colors.add(c);
        for (int c : ColorTemplate.JOYFUL_COLORS)
            colors.add(c);
        for (int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);
        for (int c : ColorTemplate.LIBERTY_COLORS)
            colors.add(c);
        for (int c : ColorTemplate.PASTEL_COLORS)
            colors.add(c);
        colors.add(ColorTemplate.getHoloBlue());
        dataSet.setColors(colors);

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet);

        BarData data = new BarData(dataSets);
        data.setValueTextSize(10f);
        // With one unit between bar positions, a width of 0.9 leaves a 0.1 gap between
        // neighbouring bars.
        data.setBarWidth(0.9f);
        mChart.setData(data);
        mChart.setVisibility(View.VISIBLE);
    }


    /**
     * Rebuilds the login pie from listLogin after ordering it with Helper.sortHashMapByValues.
     * Zero counts are skipped, and the loop stops once five slices have been added. Trace: i is 0
     * to 4 when slices one to five are added; the check 4>=4 after the fifth ends the loop. If no
     * Fungsi has a positive count, the pie is set with no entries.
     */
    private void setDataLogin() {
        ArrayList<PieEntry> entries = new ArrayList<>();
        LinkedHashMap<Integer, Float> newStats = Helper.sortHashMapByValues(listLogin);

        int i = 0;
        for (Integer key : newStats.keySet()) {
            // only positive counts are shown and counted toward the limit
            if(!(newStats.get(key)>0))
                continue;
            // The slice label comes from listFungsi under the same index key that the count was
            // stored under.
            entries.add(new com.github.mikephil.charting.data.PieEntry(newStats.get(key), listFungsi.get(key).getFungsi()));
            if(i++>=4){
                break;
            }
        }
        setToPieChart(entries, mChartLogin, "Personil");
    }

    /**
     * Runs once per Fungsi from getListFungsi, using the email and password from string resources.
     * Calls made before any sign-in has finished still see no current user, so each starts its own
     * sign-in. If a sign-in fails, it is only logged; that index keeps its count of 0 and never
     * appears in the pie.
     */
    private void loginToFirebase(final String fungsi, final int index) {
        // Authenticate with Firebase and subscribe to updates
        String email = getString(R.string.firebase_email);
        String password = getString(R.string.firebase_password);
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password)
                .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            subscribeToUpdates(fungsi, index);
                            Log.d(TAG, "firebase auth success");
                        } else {
                            Log.d(TAG, "firebase auth failed");
                        }
                    }
                });
        } else {
            subscribeToUpdates(fungsi, index);
        }

    }

    /**
     * A null fungsi falls back to the path string resource; otherwise it listens on "fungsi/" plus
     * the name. Storing the reference before the listener matters, because the listener entry is
     * registered on listReff.get(index). Re-subscribing the same index overwrites both map
     * entries.
     */
    private void subscribeToUpdates(String fungsi, final int index) {
        String path;
        if (fungsi == null) {
            path = getString(R.string.firebase_path);
        } else {
            path = "fungsi/"+fungsi;
        }
        listReff.put(index,FirebaseDatabase.getInstance().getReference(path));
        listListener.put(index, listReff.get(index).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // The number of direct children under the node becomes that Fungsi's count. The
                // whole pie is rebuilt on every change, because sorting and the five-slice cut
                // depend on all counts.
                listLogin.put(index, (float) snapshot.getChildrenCount());
                setDataLogin();
            }

            @Override
            public void onCancelled(DatabaseError firebaseError) {

            }
        }));
    }

    /**
     * Loads the Fungsi list that labels the login pie and drives the Firebase subscriptions.
     */
    private void getListFungsi(String token) {
        loadingChartLogin.start();
        ApiInterface.Factory.getInstance().listfungsi("Bearer " + token).enqueue(new Callback<Response.ResponseListFungsi>() {
            @Override
            public void onResponse(Call<Response.ResponseListFungsi> call, retrofit2.Response<Response.ResponseListFungsi> response) {
                loadingChartLogin.stop();
                // Once an earlier answer has sent the user to login, the others are dropped.
                if (isFinishing()) return;
                if (response.isSuccessful()) {
                    if (response.body().getData() != null) {
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            // Index i becomes the shared key; the count is seeded with 0 before
                            // subscribing, so setDataLogin never looks up a missing count.
                            listFungsi.put(i, response.body().getData().get(i));
                            listLogin.put(i, 0f);
                            loginToFirebase(listFungsi.get(i).getFungsi(), i);
                        }
                        // Called right after seeding, when every count is still 0, so the pie
                        // becomes visible but empty until listeners report positive counts.
                        setDataLogin();
                    } else {
                        // A successful HTTP answer with no data is treated as an expired token
                        // only when the message matches "Token is Expired", ignoring case; other
                        // messages leave the chart hidden.
                        if (response.body().getMessage().equalsIgnoreCase("Token is Expired")) {
                            Toasty.warning(mActivity, response.body().getMessage().toString(), Toast.LENGTH_LONG, true).show();
                            SharedPreferences.logout(mActivity);
                            Intent go_login = new Intent(mActivity, ActivityLogin.class);
                            Helper.gotoActivityWithFinish(mActivity, go_login, Helper.Transition.FADE);
                        }
                    }
                } else {
                    // HTTP 400 and 401 are both handled as an expired token; any other error code
                    // only ends the spinner and leaves the chart hidden.
                    if (response.code() == 400 || response.code() == 401) {
                        Toasty.warning(mActivity, "Token is Expired", Toast.LENGTH_LONG, true).show();
                        SharedPreferences.logout(mActivity);
                        Intent go_login = new Intent(mActivity, ActivityLogin.class);
                        Helper.gotoActivityWithFinish(mActivity, go_login, Helper.Transition.FADE);
                    }
                }
            }

            @Override
            public void onFailure(Call<Response.ResponseListFungsi> call, Throwable t) {
                loadingChartLogin.stop();
                // A network failure is only printed, and the chart stays invisible.
                t.printStackTrace();
            }
        });
    }

    /**
     * One slice per item in response order, with no sorting, filtering or limit. intValue drops
     * any fraction from jumlah, and the empty unit leaves only the number on each slice.
     */
    private void setDataLapInfo() {
        ArrayList<PieEntry> entries = new ArrayList<>();

        for (int i = 0; i < listLapInfo.size(); i++) {
            entries.add(new com.github.mikephil.charting.data.PieEntry(listLapInfo.get(i).getJumlah().intValue(), listLapInfo.get(i).getFungsi()));
        }
        setToPieChart(entries, mChartLapInfo, "");
    }

    private void getPerfLapInfo(String token) {
        loadingChartLapInfo.start();
        ApiInterface.Factory.getInstance().performanceLapInfo("Bearer " + token).enqueue(new Callback<Response.ResponsePerformanceLapInfo>() {
            @Override
            public void onResponse(Call<Response.ResponsePerformanceLapInfo> call, retrofit2.Response<Response.ResponsePerformanceLapInfo> response) {
                loadingChartLapInfo.stop();
                // Once an earlier answer has sent the user to login, the others are dropped.
                if (isFinishing()) return;
                if (response.isSuccessful()) {
                    if (response.body().getData() != null) {
                        // The response list replaces the field before setDataLapInfo reads it.
                        listLapInfo = response.body().getData();
                        setDataLapInfo();
                    } else {
                        if (response.body().getMessage().equalsIgnoreCase("Token is Expired")) {
                            Toasty.warning(mActivity, response.body().getMessage().toString(), Toast.LENGTH_LONG, true).show();
                            SharedPreferences.logout(mActivity);
                            Intent go_login = new Intent(mActivity, ActivityLogin.class);
                            Helper.gotoActivityWithFinish(mActivity, go_login, Helper.Transition.FADE);
                        }
                    }
                } else {
                    if (response.code() == 400 || response.code() == 401) {
                        Toasty.warning(mActivity, "Token is Expired", Toast.LENGTH_LONG, true).show();
                        SharedPreferences.logout(mActivity);
                        Intent go_login = new Intent(mActivity, ActivityLogin.class);
                        Helper.gotoActivityWithFinish(mActivity, go_login, Helper.Transition.FADE);
                    }
                }
            }

            @Override
            public void onFailure(Call<Response.ResponsePerformanceLapInfo> call, Throwable t) {
                loadingChartLapInfo.stop();
                t.printStackTrace();
            }
        });
    }

    /**
     * Builds one bar per item at x = i, with jumlah truncated to an int and getBulan as the axis
     * label. For three items, bars sit at 0, 1 and 2 under label[0] to label[2].
     */
    private void setDataLakaLantas() {
        ArrayList<BarEntry> entries = new ArrayList<>();
        String[] label = new String[listLakaLantas.size()];

        for (int i = 0; i < label.length; i++) {
            entries.add(new BarEntry(i, listLakaLantas.get(i).getJumlah().intValue()));
            label[i] = listLakaLantas.get(i).getBulan();
        }
        setToBarChart(mChartLakaLantas, entries, label);
    }

    private void getPerfLakaLantas(String token) {
        loadingChartLakaLantas.start();
        ApiInterface.Factory.getInstance().performanceLakaLantas("Bearer " + token).enqueue(new Callback<Response.ResponsePerformanceLakaLantas>() {
            @Override
            public void onResponse(Call<Response.ResponsePerformanceLakaLantas> call, retrofit2.Response<Response.ResponsePerformanceLakaLantas> response) {
                loadingChartLakaLantas.stop();
                // Once an earlier answer has sent the user to login, the others are dropped.
                if (isFinishing()) return;
                if (response.isSuccessful()) {
                    if (response.body().getData() != null) {
                        // Same expiry handling as getListFungsi; only a non-null data list reaches
                        // the chart.
                        listLakaLantas = response.body().getData();
                        setDataLakaLantas();
                    } else {
                        if (response.body().getMessage().equalsIgnoreCase("Token is Expired")) {
                            Toasty.warning(mActivity, response.body().getMessage().toString(), Toast.LENGTH_LONG, true).show();
                            SharedPreferences.logout(mActivity);
                            Intent go_login = new Intent(mActivity, ActivityLogin.class);
                            Helper.gotoActivityWithFinish(mActivity, go_login, Helper.Transition.FADE);
                        }
                    }
                } else {
                    if (response.code() == 400 || response.code() == 401) {
                        Toasty.warning(mActivity, "Token is Expired", Toast.LENGTH_LONG, true).show();
                        SharedPreferences.logout(mActivity);
                        Intent go_login = new Intent(mActivity, ActivityLogin.class);
                        Helper.gotoActivityWithFinish(mActivity, go_login, Helper.Transition.FADE);
                    }
                }
            }

            @Override
            public void onFailure(Call<Response.ResponsePerformanceLakaLantas> call, Throwable t) {
                loadingChartLakaLantas.stop();
                t.printStackTrace();
            }
        });
    }

    /**
     * Like setDataLakaLantas, but each label comes from tgl: Helper.stringToDate parses it and
     * Helper.fullDateFormatDateMonth formats the result.
     */
    private void setDataPatroli() {
        ArrayList<BarEntry> entries = new ArrayList<>();
        String[] label = new String[listPatroli.size()];

        for (int i = 0; i < label.length; i++) {
            entries.add(new BarEntry(i, listPatroli.get(i).getJumlah().intValue()));
            label[i] = Helper.fullDateFormatDateMonth(Helper.stringToDate(listPatroli.get(i).getTgl()));
        }
        setToBarChart(mChartPatroli, entries, label);
    }

    private void getPerfPatroli(String token) {
        loadingChartPatroli.start();
        ApiInterface.Factory.getInstance().performancePatroli("Bearer " + token).enqueue(new Callback<Response.ResponsePerformancePatroli>() {
            @Override
            public void onResponse(Call<Response.ResponsePerformancePatroli> call, retrofit2.Response<Response.ResponsePerformancePatroli> response) {
                loadingChartPatroli.stop();
                // Once an earlier answer has sent the user to login, the others are dropped.
                if (isFinishing()) return;
                if (response.isSuccessful()) {
                    if (response.body().getData() != null) {
                        // Replaces the list, then rebuilds the Patroli bars from it.
                        listPatroli = response.body().getData();
                        setDataPatroli();
                    } else {
                        if (response.body().getMessage().equalsIgnoreCase("Token is Expired")) {
                            Toasty.warning(mActivity, response.body().getMessage().toString(), Toast.LENGTH_LONG, true).show();
                            SharedPreferences.logout(mActivity);
                            Intent go_login = new Intent(mActivity, ActivityLogin.class);
                            Helper.gotoActivityWithFinish(mActivity, go_login, Helper.Transition.FADE);
                        }
                    }
                } else {
                    if (response.code() == 400 || response.code() == 401) {
                        Toasty.warning(mActivity, "Token is Expired", Toast.LENGTH_LONG, true).show();
                        SharedPreferences.logout(mActivity);
                        Intent go_login = new Intent(mActivity, ActivityLogin.class);
                        Helper.gotoActivityWithFinish(mActivity, go_login, Helper.Transition.FADE);
                    }
                }
            }

            @Override
            public void onFailure(Call<Response.ResponsePerformancePatroli> call, Throwable t) {
                loadingChartPatroli.stop();
                t.printStackTrace();
            }
        });
    }

    /**
     * Maps an x-axis value to a label by truncating it to an int index; with granularity 1, value
     * 2.0 shows mLabels[2]. Indexes outside the array are not guarded.
     */
    public class LabelFormatter implements IAxisValueFormatter {

        private final String[] mLabels;

        public LabelFormatter(String[] labels) {
            mLabels = labels;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return mLabels[(int) value];
        }

    }

    /**
     * Serves both as the value label on slices and bars and as the y-axis tick formatter. It
     * writes the number, a space, then the unit.
     */
    public class SimpleFormatter implements IValueFormatter, IAxisValueFormatter {

        private String satuan;
        protected DecimalFormat mFormat;

        public SimpleFormatter(String satuan) {
            this.satuan = satuan;
            // The pattern groups digits by thousands and shows no decimals; 1234.6f becomes
            // "1,235", so with unit "Personil" the label reads "1,235 Personil".
            this.mFormat = new DecimalFormat("###,###,###");
        }

        public SimpleFormatter(DecimalFormat format) {
            this.mFormat = format;
        }

        // IValueFormatter
        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                        ViewPortHandler viewPortHandler) {
            // Concatenates the unit even when it is empty, which leaves a trailing space.
            return mFormat.format(value)+" "+satuan;
        }

        // IAxisValueFormatter
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return mFormat.format(value)+" "+satuan;
        }

    }
}
