/*
 * Shows the news feed named by slug in a list, and switches the page between that list and a
 * no-internet image. Creating the view checks connectivity, which writes a "flag" boolean to the
 * MyPref preferences, and then posts the first feed load. If the flag is false, a runnable on the
 * handler re-reads it every two seconds; once it reads true, the runnable shows the list, loads
 * the feed again and stops itself. Pull-to-refresh repeats the check and reloads, and destroying
 * the view cancels the polling.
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

import java.util.TimerTask;

public class PhotosnewsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    RecyclerView recyclerView;
    ReadIndiaRss rs;
    SwipeRefreshLayout swipeRefreshLayout;
    Drawable drawable;
    ImageView imgView;
    View v;
    LinearLayout linear,imglinear;
    private OnFragmentInteractionListener mListener;
    /**
     * True while polling should go on. The runnable reschedules itself only while this is set, so
     * stop() ends the loop even if a tick is already running.
     */
    boolean started = false;
    Runnable runnable;
    TimerTask timerTask;
    /**
     * Built with no Looper argument, so it uses the Looper of the thread that constructs the
     * fragment, and the polling runnable runs there.
     */
    Handler handler = new Handler();
    /** The feed this page shows; the other tabs' pages name theirs. */
    protected String slug = "photos";
    public PhotosnewsFragment() {
        // Required empty public constructor
    }
    /**
     * Puts both strings in the arguments Bundle, which the framework keeps when it recreates the
     * fragment; onCreate reads them back under the same keys.
     */
    public static PhotosnewsFragment newInstance(String param1, String param2) {
        PhotosnewsFragment fragment = new PhotosnewsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was made with the bare constructor, and then both
        // params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout must hold the recyclerview, linear, imgView and swipe_refresh_layout
        // ids that are looked up below.
        v = inflater.inflate(R.layout.fragment_sports, container, false);
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerview);
        linear = (LinearLayout) v.findViewById(R.id.linear);
        imgView=(ImageView)v.findViewById(R.id.imgView);
        drawable=getResources().getDrawable(R.drawable.nointernet);
        imgView.setImageDrawable(drawable);
        // Runs after linear and imgView are bound because it toggles them, and before the flag is
        // read below because it is what writes that flag.
        checkConnection();
        swipeRefreshLayout = (SwipeRefreshLayout)v.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Posting waits until the layout is attached before the first load. This load passes true
        // for padding so the spacing decoration is added only once. Because execute returns at
        // once, the spinner is cleared before the feed arrives.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                rs = new ReadIndiaRss(getContext(), recyclerView,true,slug);
                rs.execute();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        final SharedPreferences pref = getContext().getSharedPreferences("MyPref",Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = pref.edit();
        // Holds the value that checkConnection just stored; the default true applies only if the
        // key was never written.
        Boolean b = pref.getBoolean("flag",true);
        // Polls the stored connectivity flag until the network is back, then reloads the feed
        runnable = new Runnable() {
            public void run() {
                Boolean k = pref.getBoolean("flag",true);
                if(!k){
                    Log.d("Netwk_change","if");
                    // If stop() has cleared started, the tick ends without rescheduling, so the
                    // loop dies.
                    if(started)
                        start();
                }
                else{
                    Log.d("Netwk_change","else");
                    editor.putBoolean("flag",true);
                    editor.commit();
                    linear.setVisibility(View.VISIBLE);
                    imgView.setVisibility(View.INVISIBLE);
                    // Passes false for padding so this reload does not add a second spacing
                    // decoration to the same list.
                    new ReadIndiaRss(getContext(), recyclerView,false,slug).execute();
                    stop();
                }
            }

        };
        // Polling starts only when the page was offline at creation; a page that was online never
        // schedules it.
        if(!b){
            Log.d("Netwk_change","if1");
            start();
        }
        return v;
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(runnable);
    }

    public void start() {
        started = true;
        // Each tick that still sees the flag as false calls start() again, so the flag is checked
        // every 2000 ms until it turns true or stop() runs.
        handler.postDelayed(runnable, 2000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes any pending tick so the runnable does not touch views of the destroyed layout.
        stop();
    }

    /**
     * A network that is still connecting counts as online. The result is also committed
     * synchronously to the shared flag, so the polling runnable and the other screens reading
     * MyPref see it at once.
     */
    protected boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            SharedPreferences flag = getContext().getSharedPreferences("MyPref",Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = flag.edit();
            editor.putBoolean("flag",true);
            editor.commit();
            return true;
        }
        SharedPreferences flag = getContext().getSharedPreferences("MyPref",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = flag.edit();
        editor.putBoolean("flag",false);
        editor.commit();
        return false;
    }
    public void checkConnection()
    {
        // The list container and the no-internet image are always set to opposite visibility
        // states.
        if(isOnline())
        {
            linear.setVisibility(View.VISIBLE);
            imgView.setVisibility(View.INVISIBLE);
        }
        else
        {
            linear.setVisibility(View.INVISIBLE);
            imgView.setVisibility(View.VISIBLE);
        }
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity){
            Activity activity =(Activity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Rechecks the network first so the list or the no-internet image matches the current state,
     * then loads without padding. The spinner is cleared right away because execute does not wait
     * for the load.
     */
    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        checkConnection();
        new ReadIndiaRss(getContext(),recyclerView,false,slug).execute();
        swipeRefreshLayout.setRefreshing(false);
    }
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
