/*
 * Binds a list of Actors records to rows that each show a headline and a remotely loaded picture,
 * and that open a web view screen when tapped. getView inflates the dummy_layout row and fills it
 * from the record at the given position. It then starts a DownloadImageTask with that record's
 * image address. The task fetches and decodes the bitmap on a background thread and sets it on
 * that row's ImageView when it finishes. The list given to the constructor is kept as the same
 * object the base adapter uses.
 */
package com.media.latestly.latestlymedia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

public class ActorAdapter extends ArrayAdapter<Actors> {
    private final Activity context;
    int Resource;
    ArrayList<Actors> actorList;

    public ActorAdapter(Activity context, int resource, ArrayList<Actors> objects) {
        super(context, resource,objects);
        this.context = context;
        this.Resource = resource;
        this.actorList = objects;
    }

    /**
     * Holds the three child views looked up from one row.
     */
    static class ViewHolder
    {
        public ImageView dummy_img;
        public TextView event_detail;
        public LinearLayout dummy_linearlayout;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder = new ViewHolder();

        // A new row is inflated for every position; convertView is not reused
        convertView = context.getLayoutInflater().inflate(R.layout.dummy_layout, null);
        holder.dummy_img = convertView.findViewById(R.id.dummy_img);
        holder.event_detail = convertView.findViewById(R.id.event_detail);
        holder.dummy_linearlayout = convertView.findViewById(R.id.dummy_linearlayout);

        convertView.setTag(holder);
        holder = (ViewHolder)convertView.getTag();
        new DownloadImageTask(holder.dummy_img).execute(actorList.get(position).getImage());
        Log.d("actordataadapter",actorList.get(position).getid()+"::"+actorList.get(position).getheadline());
        holder.event_detail.setText(actorList.get(position).getheadline());

        // A tap passes the record's post address under the "posturl" key to
        // Dummy_activity_webview.
        holder.dummy_linearlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle datapack=new Bundle();
                datapack.putString("posturl",actorList.get(position).getposturl());
                Intent intent = new Intent(getContext(), Dummy_activity_webview.class);
                intent.putExtras(datapack);
                getContext().startActivity(intent);
            }
        });

        return convertView;
    }

    private class DownloadImageTask extends AsyncTask<String, Void,Bitmap> {
        ImageView bmImage;

        public DownloadImageTask(ImageView bmImage) {
            this.bmImage = bmImage;
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            // Only the first argument is read, since execute is given exactly one image address.
            String urldisplay = urls[0];
            Bitmap mIcon11 = null;
            try {
                InputStream in = new URL(urldisplay).openStream();
                mIcon11 = BitmapFactory.decodeStream(in);
                in.close();
            } catch (Exception e) {
                Log.e("Error", "" + e.getMessage());
                e.printStackTrace();
            }
            return mIcon11;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // A null bitmap from a failed download leaves the row's ImageView empty.
            bmImage.setImageBitmap(result);
        }
    }
}
