/*
 * Background task that downloads one category feed as XML and shows its items in a RecyclerView.
 * onPreExecute reads the language code on the UI thread. doInBackground uses that code and the
 * Firebase sign-in state to pick the English, Hindi or Marathi endpoint, then fetches and parses
 * the document. onPostExecute installs a fresh layout manager and adapter. Getdata returns null on
 * any exception; ProcessXml then leaves feedItems null, and onPostExecute shows a toast but still
 * sets an adapter over that null list.
 */
package com.media.latestly.latestlymedia.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Random;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.lang.StringEscapeUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ReadIndiaRss extends AsyncTask<Void,Void,Void> {
    /**
     * nextInt(62341) yields 0 to 62340, so this value lies between 20 and 62360. It is drawn once
     * per task and sent as the rand query parameter of whichever base is used.
     */
    final int random = new Random().nextInt(62341) +20;
    /**
     * Each base ends in cat_slug= so Getdata can append the slug directly, optionally followed by
     * a uid parameter.
     */
    String address = "https://www.newsfeed.example/api/category_api.php?rand="+random+"&cat_slug=";
    String addresshin = "https://hindi.newsfeed.example/api/category_api.php?rand="+random+"&cat_slug=";
    String addressmar = "https://marathi.newsfeed.example/api/category_api.php?rand="+random+"&cat_slug=";
    URL url;
    ArrayList<FeedItem> feedItems;
    Context context;
    String slug;
    Boolean addpadding;
    /**
     * Static, so all tasks share these fields; each Getdata call overwrites them with the current
     * auth instance and user.
     */
    static FirebaseAuth mAuth;
    SharedPreferences prefseng;
    String language,language1;
    SharedPreferences prefshindi;
    static FirebaseUser user;
    private Context mContext;
    ProgressDialog progressDialog;

    RecyclerView recyclerView;
    /**
     * The same context is stored as both context and mContext. The dialog is built here, on the
     * caller's thread, before execute.
     */
    public ReadIndiaRss( Context mContext,RecyclerView recyclerView,Boolean addpadding,String slug) {
        this.recyclerView = recyclerView;
        this.context=mContext;
        this.addpadding=addpadding;
        this.slug=slug;
        this.mContext=mContext;
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("Loading...");
    }

    @Override
    protected void onPreExecute() {
        // Runs on the UI thread before doInBackground, which relies on language being set here.
        // The default string matches none of the codes, so it falls through to the English
        // branches.
        prefseng = mContext.getSharedPreferences("prefs_english",Context.MODE_PRIVATE);
        language = prefseng.getString("engbtn","Not yet entered");
        Log.d("language value", "language"+language);
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // ProcessXml receives null when the fetch failed, and then leaves feedItems unset.
        ProcessXml(Getdata());
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        progressDialog.dismiss();
        // A failed or unparsable fetch leaves feedItems null. The toast reports it, and the
        // adapter is still created over that null list.
        if (feedItems == null) {
            Toast.makeText(context, "Unable to fetch data from server", Toast.LENGTH_LONG).show();
        }
        RecyclerView.Adapter myRssAdapter = adapter();
        // A new LinearLayoutManager and adapter replace the previous ones on every run.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Item decorations accumulate on a RecyclerView, so each run with addpadding true adds
        // another VerticalSpace(30). The callers shown pass true only for their first load.
        if(addpadding){
            recyclerView.addItemDecoration(new VerticalSpace(30));
        }
        recyclerView.setAdapter(myRssAdapter);
        myRssAdapter.notifyDataSetChanged();
    }

    /** The adapter that shows feedItems; ReadLaterRss shows them in ReadLaterAdapter instead. */
    protected RecyclerView.Adapter adapter() {
        return new FeedsAdapter(context, feedItems);
    }

    private void ProcessXml(Document data)
    {

        if(data != null)
        {
            feedItems = new ArrayList<>();
            Element root = data.getDocumentElement();
            // Child node lists include text nodes, such as whitespace between tags, and the index
            // counts those too; index 1 is the node taken as the channel.
            Node channel = root.getChildNodes().item(1);
            NodeList items = channel.getChildNodes();

            for(int i=0;i<items.getLength();i++)
            {
                Node cureentchild = items.item(i);
                // Only children named item, compared without regard to case, become FeedItems;
                // other channel children are skipped.
                if(cureentchild.getNodeName().equalsIgnoreCase("item"))
                {
                    FeedItem item = new FeedItem();
                    NodeList itemchild = cureentchild.getChildNodes();
                    for(int j=0;j<itemchild.getLength();j++)
                    {
                        Node curentitem = itemchild.item(j);
                        if(curentitem.getNodeName().equalsIgnoreCase("readlater"))
                        {
                            item.setReadlater(curentitem.getTextContent());
                        }
                        else if(curentitem.getNodeName().equalsIgnoreCase("title"))
                        {
                            // HTML entities in the title and description are decoded, so &amp;
                            // becomes & and &quot; becomes a double quote.
                            item.setTitle(StringEscapeUtils.unescapeHtml(curentitem.getTextContent()));
                        }
                        else if(curentitem.getNodeName().equalsIgnoreCase("description"))
                        {
                            item.setDescription(StringEscapeUtils.unescapeHtml(curentitem.getTextContent()));
                        }
                        else if(curentitem.getNodeName().equalsIgnoreCase("pubDate"))
                        {
                            item.setPubDate(curentitem.getTextContent());
                        }
                        else if(curentitem.getNodeName().equalsIgnoreCase("guid"))
                        {
                            // The guid text is what gets stored as the item's link.
                            item.setLink(curentitem.getTextContent());
                        }
                        else if(curentitem.getNodeName().equalsIgnoreCase("in-large"))
                        {
                            item.setThumbnailUrl(curentitem.getTextContent());
                        }
                    }
                    // An item is added even if none of its children matched, which leaves its
                    // fields at FeedItem's defaults.
                    feedItems.add(item);
                }
            }
        }
    }
    public Document Getdata() {
        try {
            DocumentBuilder cbbuilder = null;
            InputStream inputStream = null;
            mAuth = FirebaseAuth.getInstance();
            user = mAuth.getCurrentUser();

            // Signed-out readers get the plain language endpoint; signed-in readers get the same
            // endpoint plus uid, the URL-encoded account email. For example, signed out with hi
            // gives the Hindi base plus slug, while signed in with mr gives the Marathi base plus
            // slug and a uid in which @ is sent as %40. Languages other than en, hi and mr use the
            // English base, with uid only when signed in.
            if(FirebaseAuth.getInstance().getCurrentUser()==null&& language.equals("hi"))
            {
                Log.d("1st loop", "i am getting 1");
                url=new URL(addresshin+slug);
            }
            else if(FirebaseAuth.getInstance().getCurrentUser()==null&& language.equals("mr"))
            {
                Log.d("2nd loop", "i am getting 2");
                url=new URL(addressmar+slug);
            }
            else if(FirebaseAuth.getInstance().getCurrentUser()==null&& language.equals("en"))
            {
                Log.d("2nd loop", "i am getting 2");
                url=new URL(address+slug);
            }
            else if(language.equals("en"))
            {
                Log.d("3rd loop", "i am getting 3");
                url = new URL(address + slug + "&uid=" + URLEncoder.encode(user.getEmail(), "UTF-8"));
            }
            else if(language.equals("hi"))
            {
                Log.d("4th loop", "i am getting 4");
                url = new URL(addresshin + slug + "&uid=" +URLEncoder.encode(user.getEmail(), "UTF-8"));
            }
            else if(language.equals("mr"))
            {
                Log.d("4th loop", "i am getting 4");
                url = new URL(addressmar + slug + "&uid=" +URLEncoder.encode(user.getEmail(), "UTF-8"));
            }
            else if(FirebaseAuth.getInstance().getCurrentUser()==null)
            {
                url=new URL(address+slug);
            }
            else{
                url =new URL(address+slug+"&uid="+URLEncoder.encode(user.getEmail(), "UTF-8"));
            }

            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            // getInputStream throws for HTTP error statuses, which lands in the catch and yields
            // null.
            inputStream = conn.getInputStream();
            cbbuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            // parse reads the whole response into a DOM Document before the stream is closed and
            // the connection released.
            Document doc = cbbuilder.parse(inputStream);
            inputStream.close();
            conn.disconnect();
            return  doc;

        }catch (Exception e)
        {
            // Any failure, from building the URL to parsing, is printed and turned into a null
            // document.
            e.printStackTrace();
            return null;
        }
    }
}
