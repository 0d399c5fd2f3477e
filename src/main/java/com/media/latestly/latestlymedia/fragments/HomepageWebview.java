/*
 * Builds a homepage from eleven WebViews, one per news section, each loading its own web page
 * inside the layout. onCreateView inflates the layout and looks up every WebView. It enables
 * JavaScript and hides the scrollbars on each one, then calls openURL to start all eleven loads.
 * Only after that does it bind the matching section TextViews. The factory stores two strings as
 * fragment arguments, and onCreate copies them back into fields.
 */
package com.media.latestly.latestlymedia.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.media.latestly.latestlymedia.R;

public class HomepageWebview extends Fragment {

    RecyclerView recyclerView;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private OnFragmentInteractionListener mListener;

    private String mParam1;
    private String mParam2;
    View rootView;
    /**
     * One WebView per section; each pairs with the TextView field of the same suffix, for example
     * wvsports with tvsports and wvcric with tvcric.
     */
    WebView wvfa;
    WebView wvindia;
    WebView wvent;
    WebView wvtrending;
    WebView wvsports;
    WebView wvlife;
    WebView wvviral;
    WebView wvtech;
    WebView wvworld;
    WebView wvcric;
    WebView wvphoto;
    /**
     * Section headings; several are looked up by ids that differ from their field names, such as
     * tvind for tvindia and tvtrend for tvtrending.
     */
    TextView tvfa;
    TextView tvindia;
    TextView tvent;
    TextView tvtrending;
    TextView tvsports;
    TextView tvlife;
    TextView tvviral;
    TextView tvtech;
    TextView tvworld;
    TextView tvcric;
    TextView tvphoto;



    /**
     * The platform calls this public no-argument constructor when it recreates the fragment, so
     * data must arrive through newInstance's arguments instead of constructor parameters.
     */
    public HomepageWebview() {

    }


    /**
     * The Bundle keeps both strings with the fragment, so they are still available after the
     * platform recreates it with the empty constructor.
     */
    public static HomepageWebview newInstance(String param1, String param2) {
        HomepageWebview fragment = new HomepageWebview();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was built directly rather than through
        // newInstance, and then both fields stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment host adds the returned view to the container
        // itself.
        rootView = inflater.inflate(R.layout.webview_homepage, container, false);

        wvfa = (WebView)rootView.findViewById(R.id.fa);
        wvindia = (WebView)rootView.findViewById(R.id.india);
        wvent = (WebView)rootView.findViewById(R.id.entertainment);
        wvtrending = (WebView)rootView.findViewById(R.id.trending);
        wvsports = (WebView)rootView.findViewById(R.id.sports);
        wvlife = (WebView)rootView.findViewById(R.id.lifestyle);
        wvviral = (WebView)rootView.findViewById(R.id.viralpage);
        wvtech = (WebView)rootView.findViewById(R.id.tech);
        wvworld = (WebView)rootView.findViewById(R.id.world);
        wvcric = (WebView)rootView.findViewById(R.id.cric);
        wvphoto = (WebView)rootView.findViewById(R.id.photos);

        // JavaScript is switched on for every WebView before openURL starts the loads, and the
        // scrollbars are hidden so none is drawn inside the embedded pages.
        wvfa.getSettings().setJavaScriptEnabled(true);
        wvfa.setVerticalScrollBarEnabled(false);
        wvfa.setHorizontalScrollBarEnabled(false);

        wvindia.getSettings().setJavaScriptEnabled(true);
        wvindia.setVerticalScrollBarEnabled(false);
        wvindia.setHorizontalScrollBarEnabled(false);


        wvent.getSettings().setJavaScriptEnabled(true);
        wvent.setVerticalScrollBarEnabled(false);
        wvent.setHorizontalScrollBarEnabled(false);


        wvtrending.getSettings().setJavaScriptEnabled(true);
        wvtrending.setVerticalScrollBarEnabled(false);
        wvtrending.setHorizontalScrollBarEnabled(false);


        wvsports.getSettings().setJavaScriptEnabled(true);
        wvsports.setVerticalScrollBarEnabled(false);
        wvsports.setHorizontalScrollBarEnabled(false);


        wvlife.getSettings().setJavaScriptEnabled(true);
        wvlife.setVerticalScrollBarEnabled(false);
        wvlife.setHorizontalScrollBarEnabled(false);


        wvviral.getSettings().setJavaScriptEnabled(true);
        wvviral.setVerticalScrollBarEnabled(false);
        wvviral.setHorizontalScrollBarEnabled(false);

        wvtech.getSettings().setJavaScriptEnabled(true);
        wvtech.setVerticalScrollBarEnabled(false);
        wvtech.setHorizontalScrollBarEnabled(false);


        wvworld.getSettings().setJavaScriptEnabled(true);
        wvworld.setVerticalScrollBarEnabled(false);
        wvworld.setHorizontalScrollBarEnabled(false);

        wvcric.getSettings().setJavaScriptEnabled(true);
        wvcric.setVerticalScrollBarEnabled(false);
        wvcric.setHorizontalScrollBarEnabled(false);

        wvphoto.getSettings().setJavaScriptEnabled(true);
        wvphoto.setVerticalScrollBarEnabled(false);
        wvphoto.setHorizontalScrollBarEnabled(false);


        // All eleven WebViews must be found before this call; a missing id would leave a null
        // field, and its loadUrl would throw.
        openURL();

        tvfa = (TextView)rootView.findViewById(R.id.tvfa);
        tvindia = (TextView)rootView.findViewById(R.id.tvind);
        tvent = (TextView)rootView.findViewById(R.id.tvent);
        tvtrending = (TextView)rootView.findViewById(R.id.tvtrend);
        tvsports = (TextView)rootView.findViewById(R.id.tvsports);
        tvlife = (TextView)rootView.findViewById(R.id.tvlife);
        tvviral = (TextView)rootView.findViewById(R.id.tvviral);
        tvtech = (TextView)rootView.findViewById(R.id.tvtech);
        tvworld = (TextView)rootView.findViewById(R.id.tvworld);
        tvcric = (TextView)rootView.findViewById(R.id.tvcric);
        tvphoto = (TextView)rootView.findViewById(R.id.tvphoto);


        return rootView;
    }


    /**
     * Does nothing while mListener is null, and onDetach sets it back to null.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Starts all eleven loads in a row; loadUrl returns at once and each WebView fetches its page
     * on its own. The requests share one base address and differ only in the view query value,
     * which names the section shown by that WebView.
     */
    private void openURL() {
        wvfa.loadUrl("https://www.latestly.com/?domain=android&view=featured");
        wvindia.loadUrl("https://www.latestly.com/?domain=android&view=india");
        wvent.loadUrl("https://www.latestly.com/?domain=android&view=entertainment");
        wvtrending.loadUrl("https://www.latestly.com/?domain=android&view=trending");
        wvsports.loadUrl("https://www.latestly.com/?domain=android&view=sports");
        wvlife.loadUrl("https://www.latestly.com/?domain=android&view=lifestyle");
        wvviral.loadUrl("https://www.latestly.com/?domain=android&view=viral");
        wvtech.loadUrl("https://www.latestly.com/?domain=android&view=tech");
        wvworld.loadUrl("https://www.latestly.com/?domain=android&view=world");
        wvcric.loadUrl("https://www.latestly.com/?domain=android&view=cricket");
        wvphoto.loadUrl("https://www.latestly.com/?domain=android&view=photos");

    }

    /**
     * Clearing the listener drops the reference to the host once the fragment is detached.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * A host implements this to receive the Uri passed to onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
