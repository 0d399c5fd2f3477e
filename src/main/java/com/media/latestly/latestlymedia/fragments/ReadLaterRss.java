/*
 * Reuses ReadIndiaRss's fetch-and-bind flow with three changes. The feed comes from the read-later
 * endpoint for the signed-in user's email. Rows go into a ReadLaterAdapter that gets the
 * empty-state view. After the parent finishes, that view is shown or hidden by row count.
 */
package com.media.latestly.latestlymedia.fragments;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

/**
 * Fetches the signed-in user's Read Later list as ReadIndiaRss fetches a category, into
 * ReadLaterAdapter; noarttext shows when the list is empty.
 */
public class ReadLaterRss extends ReadIndiaRss {
    TextView noarttext;

    public ReadLaterRss(Context mContext, TextView noarttext, RecyclerView recyclerView, Boolean addpadding) {
        super(mContext, recyclerView, addpadding, null);
        this.noarttext = noarttext;
    }

    @Override
    public Document Getdata() {
        try {
            // The email is URL-encoded. random is a field inherited from ReadIndiaRss and is added
            // to the query as is.
            url = new URL("https://www.newsapp.example/api/readlater_api.php?rand=" + random + "&uid="
                    + URLEncoder.encode(FirebaseAuth.getInstance().getCurrentUser().getEmail(), "UTF-8"));
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            InputStream inputStream = conn.getInputStream();
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(inputStream);
            inputStream.close();
            conn.disconnect();
            return doc;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected RecyclerView.Adapter adapter() {
        return new ReadLaterAdapter(context, feedItems, noarttext);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // super runs first so the adapter is in place before its count is read.
        super.onPostExecute(aVoid);
        // Example: 0 rows makes noarttext VISIBLE; 3 rows make it GONE.
        noarttext.setVisibility(recyclerView.getAdapter().getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
