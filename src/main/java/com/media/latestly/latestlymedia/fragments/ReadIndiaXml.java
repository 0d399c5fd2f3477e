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
import com.media.latestly.latestlymedia.FeaturedAdapter;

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
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * this class fetches the article data according to the category
 *
 * this class gets the feeditems from the server according to the user logged in or user logged out
 */
public class ReadIndiaXml extends AsyncTask<Void, Void, Void> {

    final int random = new Random().nextInt(62341) + 20;
    Boolean addpadding;
    SharedPreferences prefseng;
    SharedPreferences prefshindi;

    RecyclerView recyclerView;
    ProgressDialog progressDialog;
    Context context;
    URL url;
    ArrayList<FeedItem> feedItems;
    String address = "https://www.newsapp.example/api/category_api.php?rand=" + random;
    String addresshin = "https://hindi.newsapp.example/api/category_api.php?rand=" + random;
    String addressmar = "https://marathi.newsapp.example/api/category_api.php?rand=" + random;
    String language;
    private Context mContext;
    static FirebaseAuth mAuth;
    static FirebaseUser user;

    //Constructor taking the context, the list to fill and whether to add spacing between rows
    public ReadIndiaXml(Context context, RecyclerView rv, Boolean padding) {
        this.recyclerView = rv;
        this.context = context;
        addpadding = padding;
        mContext=context;
    }

    @Override
    protected void onPreExecute() {
        prefseng = mContext.getSharedPreferences("prefs_english", Context.MODE_PRIVATE);
        language = prefseng.getString("engbtn", "Not yet entered");
        Log.d("language value","language"+language);
        super.onPreExecute();
    }



    @Override
    protected Void doInBackground(Void... params) {
        ProcessXml(Getdata());
        return null;
    }

    //In on Post Execute method we want to attach adapter
    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        if (feedItems == null) {
            Toast.makeText(context, "Unable to fetch data from server", Toast.LENGTH_LONG).show();
        }
        FeaturedAdapter adapter = new FeaturedAdapter(context, feedItems);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        if (addpadding) {
            recyclerView.addItemDecoration(new VerticalSpace(30));
        }
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }
    /*The processXml(Document) method receives the XML document object from which data is going to be extracted.
    It goes over all those child nodes and looks for specific nodes with specific names and extracts the text
    from those nodes by calling getTextContent()*/

    //This is where we parse the XML and turn it into a workable format that we will be using to show on the screen
    private void ProcessXml(Document data) {
        if (data != null) {
            feedItems = new ArrayList<FeedItem>();

            NodeList nodeList = data.getDocumentElement().getChildNodes();
            Node channel = nodeList.item(1); //Here we extract the element node with node name "Channel" and assign it
            //All of the nodes we need are children nodes of this "Channel" element node.
            NodeList items = channel.getChildNodes(); // we obtain its child nodes and assign it to items
            for (int i = 0; i < items.getLength(); i++) {//we loop through its children

                //here we pick up an individual item
                Node currentchild = items.item(i);
                if (currentchild.getNodeName().equalsIgnoreCase("item")) {
                    //here we store it in a feed item object and later we push it to the feeditems ArrayList
                    FeedItem item = new FeedItem();
                    NodeList itemchilds = currentchild.getChildNodes();
                    for (int j = 0; j < itemchilds.getLength(); j++) {
                        //we iterate throuh these children and extract the title, description, category, puddate, link, thumbnail
                        // we then fiil our variables with the data we obtain from the node objects
                        Node current = itemchilds.item(j);
                        if (current.getNodeName().equalsIgnoreCase("readlater")) {
                            item.setReadlater(current.getTextContent());

                        } else if (current.getNodeName().equalsIgnoreCase("title")) {
                            item.setTitle(StringEscapeUtils.unescapeHtml(current.getTextContent()));

                        } else if (current.getNodeName().equalsIgnoreCase("description")) {
                            item.setDescription(StringEscapeUtils.unescapeHtml(current.getTextContent()));

                        } else if (current.getNodeName().equalsIgnoreCase("category")) {
                            item.setCategory(StringEscapeUtils.unescapeHtml(current.getTextContent()));

                        } else if (current.getNodeName().equalsIgnoreCase("pubDate")) {
                            item.setPubDate(current.getTextContent());

                        } else if (current.getNodeName().equalsIgnoreCase("guid")) {
                            item.setLink(current.getTextContent());

                        } else if (current.getNodeName().equalsIgnoreCase("in-large")) {
                            item.setThumbnailUrl(current.getTextContent());


                        }

                    }
                    //at last after setting varibales we push the item to the list
                    feedItems.add(item);
                }

            }
        }
    }

    public Document Getdata() {
        try {
            mAuth = FirebaseAuth.getInstance();
            user = FirebaseAuth.getInstance().getCurrentUser();
            if (FirebaseAuth.getInstance().getCurrentUser() == null && language.equals("hi")) {
                Log.d("1st loop", "i am getting 1");
                url = new URL(addresshin);
            } else if (FirebaseAuth.getInstance().getCurrentUser() == null && language.equals("mr")) {
                Log.d("2nd loop", "i am getting 2");
                url = new URL(addressmar);
            } else if (FirebaseAuth.getInstance().getCurrentUser() == null&& language.equals("en")) {
                Log.d("2nd loop", "i am getting 2");
                url = new URL(address);
            } else if (language.equals("en")) {
                Log.d("3rd loop", "i am getting 3");
                url = new URL(address + "&uid=" + URLEncoder.encode(user.getEmail(), "UTF-8"));
            } else if (language.equals("mr")) {
                Log.d("3rd loop", "i am getting 3");
                url = new URL(addressmar + "&uid=" + URLEncoder.encode(user.getEmail(), "UTF-8"));
            } else if (language.equals("hi")) {
                Log.d("4th loop", "i am getting 4");
                url = new URL(addresshin + "&uid=" + URLEncoder.encode(user.getEmail(), "UTF-8"));
            } else if (FirebaseAuth.getInstance().getCurrentUser() == null) {
                url = new URL(address);
            } else {
                url = new URL(address + "&uid=" + URLEncoder.encode(user.getEmail(), "UTF-8"));
            }


            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            InputStream stream = connection.getInputStream();
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // keep entity references unexpanded in data read from the network
            dbf.setExpandEntityReferences(false);
            DocumentBuilder dev = dbf.newDocumentBuilder();
            Document doc = dev.parse(stream);
            stream.close();
            connection.disconnect();
            return doc;


        } catch (Exception e) {

            e.printStackTrace();
        }
        return null;
    }

}
