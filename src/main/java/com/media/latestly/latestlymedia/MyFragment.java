/*
 * Fills one page of a home-screen slider. Each instance fetches the home API JSON in a background
 * task and reads the first four items of its "fa" array. It then shows the image and headline of
 * the item whose index equals its "current_page" argument. onCreate reads that argument,
 * onCreateView inflates the layout and starts JSONAsyncTask only when a network is present, and
 * the task stores headlines, post URLs and image URLs in fields before posting UI work to the main
 * thread. A tap on the image opens Dummy_activity_webview for the matching post.
 */
package com.media.latestly.latestlymedia;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFragment extends Fragment {
    private MyFragmentPagerAdapter adapter_;
    ArrayList<Actors> actorsList = new ArrayList<Actors>();
    /**
     * Slot fields are numbered from 1 while the page index starts at 0, so page 0 uses in_large1,
     * text1 and posturl1, and page 3 uses the fields ending in 4.
     */
    String in_large1, in_thumb, in_medium, in_featured;
    String in_large2, in_large3, in_large4;
    String text1, text2, text3, text4;
    String link1, link2, link3, link4;
    String open1, open2, open3, open4;
    String thumbnail, large, medium, medium_large;
    String headline;
    /**
     * Each of these is passed as the "posturl" extra when its page's image is tapped.
     */
    String posturl1, posturl2, posturl3, posturl4;
    ArrayList<HashMap<String, String>> pagerimg1;
    ArrayList<HashMap<String, String>> pagerimg2;
    ArrayList<HashMap<String, String>> pagerimg3;
    ArrayList<HashMap<String, String>> pagerimg4;
    String id;
    String posturl;
    /**
     * A page index from 0 to 3, set by MyFragmentPagerAdapter; any other value matches no branch
     * in the task, so nothing is filled in.
     */
    int mCurrentPage;
    /**
     * Root view; the task's UI runnables look up image1 and tv inside it, so it must be inflated
     * before the task starts.
     */
    View v;
    boolean offline = true;
    boolean loaded = false;
     @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to page 0 when the key is missing; getArguments() must be non-null, and the
        // adapter sets it for every page it creates.
        mCurrentPage = getArguments().getInt("current_page", 0);
     }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When offline, no layout is inflated and no task starts, so the returned view is whatever
        // v already held, which is null on a first call.
        if (isNetworkAvailable()) {
            v = inflater.inflate(R.layout.myfragment_layout, container, false);
            pagerimg1 = new ArrayList<HashMap<String, String>>();
            pagerimg2 = new ArrayList<HashMap<String, String>>();
            pagerimg3 = new ArrayList<HashMap<String, String>>();
            pagerimg4 = new ArrayList<HashMap<String, String>>();
            // The task starts only after v is assigned, because its runnables read v.
            new JSONAsyncTask().execute("https://www.news-portal.example/api/home_api.php");
        } else {
            Toast.makeText(getActivity(), "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
        }

        return v;
    }

    @Override
    public void onResume() {
        Log.e("DEBUG", "onResume of LoginFragment");
        super.onResume();
    }

    @Override
    public void onPause() {
        Log.e("DEBUG", "OnPause of loginFragment");
        super.onPause();
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Checks only that an active network exists; its connection state is not examined.
        return activeNetworkInfo != null;
    }

    private class JSONAsyncTask extends AsyncTask<String, Void, Boolean> {
        /**
         * Built when the task object is created on the main thread in onCreateView, using the
         * fragment's context at that moment.
         */
        ProgressDialog dialog = new ProgressDialog(MyFragment.this.getContext());
        @Override
        protected void onPreExecute() {
            dialog.setMessage("Please wait");
            dialog.show();
        }
        /**
         * Returns true once the "fa" array has been walked. A missing response, a status other
         * than 200, a missing array, or a read or parse error all end in false, which
         * onPostExecute reports.
         */
        protected Boolean doInBackground(String... urls) {
            try {
                Log.d("inside", "jsontask");
                HttpGet httppost = new HttpGet(urls[0]);
                HttpClient httpclient = new DefaultHttpClient();
                HttpResponse response=null;
                try {
                    // A network error here leaves response null, which the check below turns into
                    // a false result.
                    response = httpclient.execute(httppost);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (response != null && response.getStatusLine().getStatusCode() == 200) {
                    String server_response = EntityUtils.toString(response.getEntity());
                    JSONObject jObject = new JSONObject(server_response);

                    JSONArray jarray=null;
                    try {
                         // A reply without an "fa" array is treated as a failed fetch.
                         jarray = jObject.getJSONArray("fa");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (jarray == null) {
                        return false;
                    }

                    Log.d("jarray", String.valueOf(jarray.length()));
                        // Only indices 0 to 3 fill slot fields; any later items are walked but
                        // store nothing.
                        for (int i = 0; i < jarray.length(); i++) {
                            JSONObject jsonObject = jarray.getJSONObject(i);
                            Actors actor = new Actors();
                            if (i == 0)//to show images of particular slider
                            {
                                text1 = jsonObject.getString("headline");

                                posturl1 = jsonObject.getString("posturl");
                                JSONObject jsonObject1 = jsonObject.getJSONObject("thumbnail");
                                // The first two slots take the "in-featured" image size, and the
                                // last two take "in-large".
                                in_large1 = jsonObject1.getString("in-featured");

                            } else if (i == 1) {
                                text2 = jsonObject.getString("headline");
                                posturl2 = jsonObject.getString("posturl");
                                JSONObject jsonObject1 = jsonObject.getJSONObject("thumbnail");
                                in_large2 = jsonObject1.getString("in-featured");

                            } else if (i == 2) {
                                text3 = jsonObject.getString("headline");
                                posturl3 = jsonObject.getString("posturl");
                                JSONObject jsonObject1 = jsonObject.getJSONObject("thumbnail");
                                in_large3 = jsonObject1.getString("in-large");

                            } else if (i == 3) {
                                text4 = jsonObject.getString("headline");

                                posturl4 = jsonObject.getString("posturl");
                                JSONObject jsonObject1 = jsonObject.getJSONObject("thumbnail");
                                in_large4 = jsonObject1.getString("in-large");
                            }

                            // The block below runs on every pass of the loop, not only on the pass
                            // for this page. Each posted runnable reads the fields when it runs on
                            // the main thread, so it shows whatever has been parsed by then. When
                            // the array has at least four items, the final passes post runnables
                            // after all four slots are filled.
                            try {
                                // Any exception in this block, such as getActivity() returning
                                // null once the fragment is detached, is dropped, and the loop
                                // goes on to the next item.
                                DisplayImageOptions options;

                                options = new DisplayImageOptions.Builder()
                                        .cacheInMemory(true)
                                        .cacheOnDisc(true)
                                        .imageScaleType(ImageScaleType.EXACTLY)
                                        .bitmapConfig(Bitmap.Config.RGB_565)
                                        .build();
                                final ImageLoader imageLoader = ImageLoader.getInstance();
                                // Initialising the shared ImageLoader needs the activity context,
                                // so getActivity() must be non-null at this point.
                                imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
                                if (mCurrentPage == 0) {
                                    // View changes must happen on the main thread, while
                                    // doInBackground runs on a worker thread.
                                    getActivity().runOnUiThread(new Runnable() {
                                       public void run () {
                                                ImageView linearLayout = (ImageView) v.findViewById(R.id.image1);
                                                String url = in_large1;
                                                TextView tv = (TextView) v.findViewById(R.id.tv);
                                                tv.setText(text1);
                                                // options caches decoded images in memory and on
                                                // disk, scales them exactly to the view and uses
                                                // RGB_565, which takes two bytes per pixel.
                                                imageLoader.displayImage(url, linearLayout, options);
                                                linearLayout.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        // Connectivity is checked again at tap time, because
                                                        // the network may have dropped after the page
                                                        // loaded.
                                                        if (isNetworkAvailable()) {
                                                            // Opens the post in Dummy_activity_webview, passing
                                                            // its URL under the "posturl" key.
                                                            Intent intent = new Intent(getActivity(), Dummy_activity_webview.class);
                                                            intent.putExtra("posturl", posturl1);
                                                            startActivity(intent);
                                                        } else {
                                                            Toast.makeText(getActivity(), "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                });

                                            }
                                    });
                                }
                                else if (mCurrentPage == 1) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        public void run() {

                                                // Uses the same layout ids as page 0; only the slot
                                                // fields differ.
                                                ImageView linearLayout = (ImageView) v.findViewById(R.id.image1);
                                                String url = in_large2;
                                                imageLoader.displayImage(url, linearLayout, options);
                                                TextView tv = (TextView) v.findViewById(R.id.tv);
                                                tv.setText(text2);
                                                linearLayout.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        if (isNetworkAvailable()) {
                                                            Intent intent = new Intent(getActivity(), Dummy_activity_webview.class);
                                                            intent.putExtra("posturl", posturl2);
                                                            startActivity(intent);
                                                        } else {
                                                            Toast.makeText(getActivity(), "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                });

                                        }
                                    });
                                }
                                else if (mCurrentPage == 2) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        public void run() {
                                            // Page 2 shows the third item, with its image in the
                                            // "in-large" size.
                                            ImageView linearLayout = (ImageView) v.findViewById(R.id.image1);
                                            String url = in_large3;
                                            imageLoader.displayImage(url, linearLayout, options);
                                            TextView tv = (TextView) v.findViewById(R.id.tv);
                                            tv.setText(text3);
                                            linearLayout.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    if (isNetworkAvailable()) {
                                                        Intent intent = new Intent(getActivity(), Dummy_activity_webview.class);
                                                        intent.putExtra("posturl", posturl3);
                                                        startActivity(intent);
                                                    } else {
                                                        Toast.makeText(getActivity(), "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            });
                                        }
                                    });
                                }
                                else if (mCurrentPage == 3) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        public void run() {

                                            // Page 3 shows the fourth item.
                                            ImageView linearLayout = (ImageView) v.findViewById(R.id.image1);
                                            String url = in_large4;
                                            imageLoader.displayImage(url, linearLayout,options);
                                            TextView tv = (TextView) v.findViewById(R.id.tv);
                                            tv.setText(text4);
                                            linearLayout.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    if (isNetworkAvailable()) {
                                                        Intent intent = new Intent(getActivity(), Dummy_activity_webview.class);
                                                        intent.putExtra("posturl", posturl4);
                                                        startActivity(intent);
                                                    } else {
                                                        Toast.makeText(getActivity(), "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            });

                                        }
                                    });
                                }
                            } catch (Exception ex) {

                            }
                        }
                    // Also reached when the array is empty, so an empty list counts as success.
                    return true;

                }
            } catch (ParseException e1) {
                e1.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Reached for a missing or non-200 response and after any caught read or parse error.
            return false;
        }

        protected void onPostExecute(Boolean result) {
            // The dialog is dismissed on every outcome.
            dialog.dismiss();
            // The toast is skipped once the fragment is detached, because getContext() then
            // returns null.
            if (!result && getContext() != null) {
                Toast.makeText(getContext().getApplicationContext(),"Unable to fetch data from server", Toast.LENGTH_LONG).show();
            }
        }
    }
}
