/*
 * A SimpleAdapter that draws each row itself from dummy_layout, ignoring the from/to mapping given
 * to the superclass. It puts each map's "headline" text into a TextView and loads its "image" URL
 * into an ImageView with Picasso. It also has a blocking helper that downloads a Bitmap over HTTP.
 */
package com.media.latestly.latestlymedia;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class testAdapter extends SimpleAdapter {
    private Context mContext;

    /**
     * Taken from the context's layout-inflater service in the constructor and used to build rows
     * that cannot be reused.
     */
    public LayoutInflater inflater = null;

    public testAdapter(Context context, List<? extends Map<String, ?>> data,
                       int resource, String[] from, int[] to) {
        super(context, data, resource, from, to);

        mContext = context;

        inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = convertView;

        // A recycled row is reused as is; only a null convertView inflates a new one.
        if (convertView == null) {
            v = inflater.inflate(R.layout.dummy_layout, null);
        }

        // Each data map must be a HashMap or this cast throws; a missing "headline" sets null
        // text.
        HashMap item = (HashMap) getItem(position);
        ((TextView) v.findViewById(R.id.event_detail)).setText((String) item.get("headline"));
        LinearLayout qnalin = v.findViewById(R.id.dummy_linearlayout);
        ImageView qnaimage = v.findViewById(R.id.dummy_img);
        String url = (String) item.get("image");
        // Picasso loads in the background and binds to the ImageView, so a reused row takes the
        // new image request in place of the one it held before.
        Picasso.with(mContext).load(url)
                .into(qnaimage);

        return v;
    }



    /**
     * Downloads and decodes a bitmap on the calling thread, so Android rejects it on the main
     * thread. Any exception is logged and gives null. decodeStream also returns null for data it
     * cannot decode.
     */
    public Bitmap getbmpfromURL(String surl) {
        try {
            URL url = new URL(surl);
            HttpURLConnection urlConnection = (HttpURLConnection) url
                    .openConnection();
            urlConnection.setDoInput(true);
            urlConnection.connect();
            InputStream inputStream = urlConnection.getInputStream();
            Bitmap bmp = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            urlConnection.disconnect();
            return bmp;
        } catch (Exception e) {
            Log.e("Error", "" + e.getMessage());
            e.printStackTrace();
        }
        return null;
    }
}
