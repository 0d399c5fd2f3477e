/*
 * Binds each FeedItem to a custom_row_readlater row: title, description and a Picasso thumbnail.
 * Each bind attaches two fresh listeners that capture that row's item. The overflow checks the
 * Firebase user at click time and either opens LoginActivity or sends the link to the server on a
 * background addFav task. The row body picks the article screen from the link's host and passes
 * the link as guid.
 */
package com.media.latestly.latestlymedia.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.media.latestly.latestlymedia.EngDeepLink;
import com.media.latestly.latestlymedia.Hello;
import com.media.latestly.latestlymedia.HindiDeeplinking;
import com.media.latestly.latestlymedia.LoginActivity;
import com.media.latestly.latestlymedia.MarathiDeepLinking;
import com.media.latestly.latestlymedia.R;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * The rows of a feed. A row opens its article in the screen for its link's host; its overflow
 * saves the article to Read Later for a signed-in user. The context is the application context,
 * so every screen starts in a new task.
 */
public class FeedsAdapter extends RecyclerView.Adapter<FeedsAdapter.MyViewHolder> {

    /**
     * Kept as passed, not copied.
     */
    ArrayList<FeedItem> feedItems;
    Context context;

    public FeedsAdapter(Context context, ArrayList<FeedItem> feedItems) {
        this.feedItems = feedItems;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.custom_row_readlater, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Final so the listeners can capture it. Listeners are replaced on every bind, so a
        // recycled holder never acts on an earlier row's item.
        final FeedItem current = feedItems.get(position);
        holder.Title.setText(current.getTitle());
        holder.Description.setText(current.getDescription());
        Picasso.with(context).load(current.getThumbnailUrl()).into(holder.Thumbnail);

        holder.overflow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FirebaseAuth.getInstance().getCurrentUser() == null) {
                    Intent signin = new Intent(context, LoginActivity.class);
                    // Without this flag, starting an activity from a non-activity context throws.
                    signin.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(signin);
                    Toast.makeText(context, "Signin to use this feature", Toast.LENGTH_SHORT).show();
                } else {
                    // The toast shows at once, before the request ends and whatever its outcome.
                    new addFav(current.getLink()).execute();
                    Toast.makeText(context, "Added to Read Later", Toast.LENGTH_SHORT).show();
                }
            }
        });

        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String link = current.getLink();
                // Hello is the default for any other host. Checks run in order and the first
                // substring match wins: a link containing "hindi.newsapp.example" opens
                // HindiDeeplinking.
                Class<?> screen = Hello.class;
                if (link.contains("www.newsapp.example")) {
                    screen = EngDeepLink.class;
                } else if (link.contains("hindi.newsapp.example")) {
                    screen = HindiDeeplinking.class;
                } else if (link.contains("marathi.newsapp.example")) {
                    screen = MarathiDeepLinking.class;
                }
                Intent intent = new Intent(context, screen);
                // guid is the extra the article screens read; Dummy_activity_webview copies its
                // posturl into it for the same reason.
                intent.putExtra("guid", link);
                intent.putExtra("title", current.getTitle());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        return (null != feedItems ? feedItems.size() : 0);
    }

    /**
     * Looks up the row's views once per inflated row, so binds only set values.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout relativeLayout;
        TextView Title;
        TextView Description;
        ImageView Thumbnail;
        ImageView overflow;

        public MyViewHolder(View v) {
            super(v);
            Title = (TextView) v.findViewById(R.id.title_text);
            Description = (TextView) v.findViewById(R.id.description_text);
            Thumbnail = (ImageView) v.findViewById(R.id.thumb_img);
            relativeLayout = v.findViewById(R.id.relative);
            overflow = (ImageView) v.findViewById(R.id.overflow);
        }
    }

    /**
     * Saves the article to the signed-in user's Read Later list on the server.
     */
    private class addFav extends AsyncTask<URL, Void, Integer> {
        /**
         * The article link to save; execute is called with no parameters.
         */
        private String url;

        public addFav(String link) {
            url = link;
        }

        @Override
        protected Integer doInBackground(URL... params) {
            try {
                // Both values are URL-encoded as UTF-8, so characters in the link cannot split the
                // query: "a?b=c" becomes "a%3Fb%3Dc".
                String postdata = "uid=" + URLEncoder.encode(FirebaseAuth.getInstance().getCurrentUser().getEmail(), "UTF-8")
                        + "&article_link=" + URLEncoder.encode(url, "UTF-8");
                URL url1 = new URL("https://www.newsapp.example/api/add_article_api.php?" + postdata);
                HttpURLConnection urlConnection = (HttpURLConnection) url1.openConnection();
                // Read waits up to 10 s and connect up to 15 s. A timeout throws an IOException,
                // which the catch below handles.
                urlConnection.setReadTimeout(10000 /* milliseconds */);
                urlConnection.setConnectTimeout(15000 /* milliseconds */);
                // openConnection does not send anything; asking for the response code is what
                // makes the request.
                return urlConnection.getResponseCode();
            } catch (IOException e) {
                Log.e("FeedsAdapter", "Read Later not saved", e);
                // null marks a network failure. HTTP error statuses still come back as their
                // numeric code.
                return null;
            }
        }
    }
}
