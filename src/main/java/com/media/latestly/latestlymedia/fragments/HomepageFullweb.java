/*
 * Shows a pull-to-refresh list filled by ReadIndiaXml and swaps it with a no-connection image
 * according to the device's network state. onCreateView runs checkConnection, which saves the
 * result as the boolean "flag" in the "MyPref" preferences, and then posts a first ReadIndiaXml
 * load. If the flag is false at that point, start and stop drive a two-second polling runnable on
 * the Handler. It waits for the flag to turn true, then shows the list and loads again. onRefresh
 * repeats the check and the load on each swipe, and onDestroyView cancels any pending poll.
 */
package com.media.latestly.latestlymedia.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.media.latestly.latestlymedia.R;

public class HomepageFullweb extends Fragment implements SwipeRefreshLayout.OnRefreshListener {


    RecyclerView recyclerView;
    private static String response;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    LinearLayout linear;

    private String mParam1;
    private String mParam2;
    View rootView;
    ImageView nointernet;
    LinearLayout imglinear;
    ImageView imgView;
    Drawable drawable;

    /**
     * Bound to the Looper of the thread that constructs the fragment, so the polling runnable runs
     * on that thread and can touch views.
     */
    Handler handler = new Handler();
    Runnable runnable;
    /**
     * True while a poll is scheduled; the runnable reschedules itself only while this holds, so
     * stop() also ends the loop when called from inside a tick.
     */
    boolean started = false;

    ReadIndiaXml rs;

    SharedPreferences sp = null;

    String fbtoken;

    SwipeRefreshLayout swipeRefreshLayout;

    private OnFragmentInteractionListener mListener;

    public HomepageFullweb() {
    }

    /**
     * Both strings travel in the arguments Bundle so they survive the platform recreating the
     * fragment; onCreate copies them back into fields.
     */
    public static HomepageFullweb newInstance(String param1, String param2) {
        HomepageFullweb fragment = new HomepageFullweb();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the plain constructor, and then both
        // fields stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {



        rootView = inflater.inflate(R.layout.fragment_home, container, false);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        // This and imgView below use the same id, so both fields refer to one ImageView.
        nointernet = (ImageView) rootView.findViewById(R.id.imgView);

        linear = (LinearLayout) rootView.findViewById(R.id.linear);

        imgView = (ImageView) rootView.findViewById(R.id.imgView);
        drawable = getResources().getDrawable(R.drawable.nointernet);
        imgView.setImageDrawable(drawable);

        swipeRefreshLayout=(SwipeRefreshLayout)rootView.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);

        // Must run before the flag is read further down, because this call is what writes that
        // flag for this screen.
        checkConnection();

        // Posting defers the load until the layout is attached and the current main-thread work
        // has finished; the indicator is set and cleared within the same run, around the call that
        // starts the task.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                new ReadIndiaXml(getContext(), recyclerView, true).execute();
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        SharedPreferences pref = getContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = pref.edit();

        // Defaults to true when the key was never written, so a missing value counts as online and
        // no polling starts.
        Boolean flag = pref.getBoolean("flag", true);

        // Re-checks the stored connectivity flag every 2 seconds until it is set, then reloads
        runnable = new Runnable() {
            @Override
            public void run() {

                // Reads the stored value fresh on every tick; the loop exits only after some code
                // writes true, for example checkConnection when a swipe refresh finds a network.
                if (!Boolean.valueOf(pref.getBoolean("flag", true))) {
                    Log.d("Netwk_change", "if");

                    if (started) {
                        start();
                    }

                } else {

                    Log.d("Netwk_change", "else");

                    editor.putBoolean("flag", true);
                    editor.commit();

                    linear.setVisibility(View.VISIBLE);
                    imgView.setVisibility(View.INVISIBLE);

                    // stop() follows, so this reload happens once per switch from offline to
                    // online.
                    rs = new ReadIndiaXml(getContext(), recyclerView, false);
                    rs.execute();
                    stop();

                }
            }
        };

        // Polling only begins when the check above found no network.
        if (!flag) {
            Log.d("Netwk_change", "if1");
            start();
        }


        return rootView;
    }

    /**
     * removeCallbacks drops a tick that is already posted; clearing started keeps a tick that is
     * running now from posting another.
     */
    public void stop() {
        started = false;
        handler.removeCallbacks(runnable);
    }

    /**
     * Each call queues one tick 2000 ms ahead; two calls without stop in between queue two ticks.
     */
    public void start() {
        started = true;
        handler.postDelayed(runnable, 2000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels pending ticks so the runnable does not update linear and imgView after the
        // fragment's view is destroyed.
        stop();
    }

    /**
     * Needs the fragment attached, because it reaches the system service through getActivity(); a
     * network that is only connecting counts as online, and either result is written to "flag"
     * with a synchronous commit.
     */
    protected  boolean isOnline() {

        ConnectivityManager cm =
                (ConnectivityManager) (getActivity()).getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            SharedPreferences pref = getContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("flag", true);
            editor.commit();
            return true;

        }
        SharedPreferences pref = getContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("flag", false);
        editor.commit();

        return false;
    }

    /**
     * After each call exactly one of the list container and the offline image is visible;
     * INVISIBLE keeps the hidden view's layout space.
     */
    public void checkConnection() {
        if (isOnline()) {
            linear.setVisibility(View.VISIBLE);
            imgView.setVisibility(View.INVISIBLE);
        } else {
            linear.setVisibility(View.INVISIBLE);
            imgView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Does nothing while mListener is null, and onDetach resets it to null.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Runs on each swipe: it updates the flag and the visibility, then starts a ReadIndiaXml task
     * whatever the check found.
     */
    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        checkConnection();
        new ReadIndiaXml(getContext(), recyclerView, false).execute();
        swipeRefreshLayout.setRefreshing(false);

    }
}
