/*
 * Binds Read Later articles to card rows and handles the two taps on each row. A tap on the
 * overflow icon sends a deletion for the article's link to the server through deleteFav and
 * removes the row from the list right away. A tap on the card opens the article in an activity
 * chosen by the host in its link. The adapter works on the caller's feedItems list and noarttext
 * view, and shows that view once the list is empty. The Firebase user and the last server reply
 * are kept in static fields shared by all instances.
 */
package com.media.latestly.latestlymedia.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.media.latestly.latestlymedia.EngDeepLink;
import com.media.latestly.latestlymedia.Hello;
import com.media.latestly.latestlymedia.HindiDeeplinking;
import com.media.latestly.latestlymedia.LoginActivity;
import com.media.latestly.latestlymedia.MarathiDeepLinking;
import com.media.latestly.latestlymedia.R;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

public class ReadLaterAdapter extends RecyclerView.Adapter<ReadLaterAdapter.MyViewHolder> {

    /**
     * This is the caller's list, not a copy, so removals made here also change the caller's list.
     */
    ArrayList<FeedItem> feedItems;
    Context context;

    /**
     * Empty-state text owned by the hosting screen. Its visibility changes here after each
     * deletion.
     */
    TextView noarttext;

    String fav_url;
    SharedPreferences favstory;
    SharedPreferences prefseng;

    String language;
    SharedPreferences loginpref;
    private static String response;
    static FirebaseAuth mAuth;
    static FirebaseUser user;
    private static int responseCode;


    SharedPreferences.Editor logeditor;
    SharedPreferences.Editor edt;
    //constructor initializing feeditem and context
    public ReadLaterAdapter(Context context, ArrayList<FeedItem> feedItems, TextView noarttext) {
        this.feedItems = feedItems;
        this.context = context;
        this.noarttext = noarttext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.custom_row_readlater, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // The fade-in replays every time a row is bound, including when a recycled view is rebound
        // while scrolling.
        YoYo.with(Techniques.FadeIn).playOn(holder.cardView);
        //setting view of each row
        FeedItem current = feedItems.get(position);

        holder.Title.setText(current.getTitle());
        holder.Description.setText(current.getDescription());
        // Picasso loads the thumbnail URL from the network or its cache straight into the row's
        // ImageView.
        Picasso.with(context).load(feedItems.get(position).getThumbnailUrl()).into(holder.Thumbnail);

        holder.overflow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read again at click time because earlier removals shift rows;
                // the position captured at bind time could point at the wrong item.
                int position = holder.getAdapterPosition();
                FeedItem ii = feedItems.get(position);
                // Deleting needs the signed-in user's email for the request, so a signed-out user
                // is sent to LoginActivity instead.
                if (FirebaseAuth.getInstance().getCurrentUser() == null) {
                    Intent signin = new Intent(context, LoginActivity.class);
                    context.startActivity(signin);
                    Toast.makeText(context, "Signin to use this feature", Toast.LENGTH_SHORT).show();
                } else {
                    if (isOnline()) {
                        // The server call runs in the background, and the row is removed locally
                        // without waiting for its reply.
                        new deleteFav(ii.getLink()).execute();

                        feedItems.remove(position);
                        notifyItemRemoved(position);
                        // Refreshing the range after the removed row updates the positions that
                        // later rows report.
                        notifyItemRangeChanged(position, feedItems.size());
                        if (feedItems.size() == 0) {
                            noarttext.setVisibility(View.VISIBLE);
                        } else {
                            noarttext.setVisibility(View.GONE);
                        }
                        Toast.makeText(context, "Deleted from Read Later", Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(context, "Can't be deleted : Check internet Connection", Toast.LENGTH_SHORT).show();


                    }

                }
            }
        });

        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // The language preference is read on each tap, but the route below depends only on
                // the link.
                prefseng = context.getSharedPreferences("prefs_english", Context.MODE_PRIVATE);
                language = prefseng.getString("engbtn", "Not yet entered");

                int position = holder.getAdapterPosition();
                FeedItem ii = feedItems.get(position);

                String link = ii.getLink();
                if (link.contains("www.newsapp.example")) {
                    Intent intent = new Intent(v.getContext(), EngDeepLink.class);
                    //to pass values from one activity to another
                    intent.putExtra("guid", ii.getLink());
                    intent.putExtra("title", ii.getTitle());
                    // NEW_TASK allows the activity to start even when the context is not an
                    // Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    v.getContext().startActivity(intent);
                } else if (link.contains("hindi.newsapp.example")) {
                    Intent intent1 = new Intent(v.getContext(), HindiDeeplinking.class);
                    //to pass values from one activity to another
                    intent1.putExtra("guid", ii.getLink());
                    intent1.putExtra("title", ii.getTitle());
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    v.getContext().startActivity(intent1);
                } else if (link.contains("marathi.newsapp.example")) {
                    Intent intent1 = new Intent(v.getContext(), MarathiDeepLinking.class);
                    //to pass values from one activity to another
                    intent1.putExtra("guid", ii.getLink());
                    intent1.putExtra("title", ii.getTitle());
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    v.getContext().startActivity(intent1);
                } else {
                    // Links that match none of the three hosts open in Hello.
                    Intent in = new Intent(v.getContext(), Hello.class);
                    in.putExtra("guid", ii.getLink());
                    in.putExtra("title", ii.getTitle());
                    in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    v.getContext().startActivity(in);
                }
            }

        });
    }


    @Override
    public int getItemCount() {
        // A null list is treated as empty, so nothing is drawn.
        return (null != feedItems ? feedItems.size() : 0);


    }

    /**
     * A network that is still connecting counts as online. Unlike ReadLater's version, this one
     * stores nothing in preferences.
     */
    protected boolean isOnline() {//It is simple method to check network connectivity
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {

            return true;
        }
        return false;
    }

    public void checkConnection() {
        isOnline();
    }

    /**
     * Looks up the row's child views once per inflated row so that binding only sets their
     * contents.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout relativeLayout;
        TextView Title;
        TextView Description;
        ImageView Thumbnail;
        ImageView overflow;
        CardView cardView;
        TextView noarticles;

        public MyViewHolder(View v) {
            super(v);

            Title = (TextView) v.findViewById(R.id.title_text);
            Description = (TextView) v.findViewById(R.id.description_text);
            noarticles = (TextView) v.findViewById(R.id.noarttex);
            Thumbnail = (ImageView) v.findViewById(R.id.thumb_img);
            cardView = (CardView) v.findViewById(R.id.cardview);
            relativeLayout = v.findViewById(R.id.relative);
            overflow = (ImageView) v.findViewById(R.id.overflow);

        }

        /**
         * Shows the row's no-articles text and hides the row itself. It is kept invisible rather
         * than gone, so the row still takes up space.
         */
        public void hiderecyclre() {

            noarticles.setVisibility(View.VISIBLE);
            itemView.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Sends a deletion request for one saved article link, for the current Firebase user, off the
     * UI thread.
     */
    private class deleteFav extends AsyncTask<URL, Void, String> {


        private String url;

        public deleteFav(String link) {


            // The article link to delete, given when the task is created because execute() is
            // called without parameters.
            url = link;

        }

        @Override
        protected String doInBackground(URL... params) {
            try {
                favstory = context.getSharedPreferences("login", Context.MODE_PRIVATE);

                Log.d("message feedsadapter", "return link" + url);

                mAuth = FirebaseAuth.getInstance();
                user = mAuth.getCurrentUser();

                String postdata = "uid=" + URLEncoder.encode(user.getEmail(), "UTF-8") + "&article_link=" + URLEncoder.encode(url, "UTF-8");


                // The encoded parameters go into the query string, followed by a trailing "/".
                URL url1 = new URL("https://www.newsapp.example/api/delete_article_api.php?" + postdata + "/");
                Log.d("message feedsadapter", "return link" + url1);
                HttpURLConnection urlConnection = (HttpURLConnection) url1.openConnection();
                urlConnection.setRequestMethod("GET");
                // The connection waits up to 15 s to connect and up to 10 s for each read.
                urlConnection.setReadTimeout(10000 /* milliseconds */);
                urlConnection.setConnectTimeout(15000 /* milliseconds */);
                urlConnection.setDoInput(true);
                urlConnection.setDoOutput(true);
                urlConnection.connect();


                OutputStream os1 = urlConnection.getOutputStream();
                BufferedWriter writer1 = new BufferedWriter(new OutputStreamWriter(os1, "UTF-8"));
                // The same encoded parameters that are in the query are also written to the
                // request body.
                writer1.write(postdata);
                writer1.close();


                responseCode = urlConnection.getResponseCode();


                // The body is read only on HTTP 200. Any other status is just printed.
                if (responseCode == HttpURLConnection.HTTP_OK) {

                    BufferedReader in = new BufferedReader(new InputStreamReader((urlConnection.getInputStream())));
                    StringBuffer sb = new StringBuffer();
                    String line = "";
                    while ((line = in.readLine()) != null) {

                        // Append server response in string
                        sb.append(line);
                    }

                    in.close();
                    // The server's reply is joined without line breaks and stored in the static
                    // response field.
                    response = sb.toString();


                } else {
                    System.out.println("GET request not worked");
                }
                urlConnection.disconnect();


            } catch (IOException e) {
                e.printStackTrace();
            }
            // The task always returns null, so callers get no result through onPostExecute.
            return null;

        }

    }

}
