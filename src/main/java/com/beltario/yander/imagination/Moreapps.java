/*
 * Lists other apps fetched from the url_server resource in a one-column grid and opens each app's
 * store page on demand. onCreate wires the back button, creates the empty list and starts
 * loadAppsFromServer, whose Volley GET parses the "more_apps" array into DataApps entries.
 * AppsAdater binds each entry to a ViewHolder inflated from apps_items, loads the icon with
 * Picasso and routes the install button to getInstall. getInstall builds a store details link from
 * the package name and asks isAvailable whether any activity can open it before starting it.
 */
package com.beltario.yander.imagination;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Moreapps extends AppCompatActivity {
    AppsAdater appsAdater;
    ImageView back;
    /**
     * icon, name, number_k and package_name are scratch copies overwritten for each parsed entry,
     * so after parsing they hold only the last entry's values.
     */
    String icon;
    List<DataApps> myNewData;
    String name;
    String number_k;
    String package_name;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moreapps);
        this.recyclerView = findViewById(R.id.recyclerView);
        this.back = findViewById(R.id.back);
        this.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Moreapps.this.finish();
            }
        });
        this.myNewData = new ArrayList<>();
        // A span count of 1 makes the grid a single vertical column.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        loadAppsFromServer();
    }

    public void loadAppsFromServer() {
        // Each call creates its own queue, so calling loadAppsFromServer again adds a second set
        // of entries to myNewData.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // The null body means no request payload is sent.
        requestQueue.add(new JsonObjectRequest(Request.Method.GET, getString(R.string.url_server), null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // A missing "more_apps" key throws before any entry is added; a missing field
                    // in one entry stops the loop there, so if the third entry lacks "icon", the
                    // first two stay listed.
                    JSONArray jsonArray = response.getJSONArray("more_apps");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        Moreapps.this.icon = jsonObject.getString("icon");
                        Moreapps.this.name = jsonObject.getString("name");
                        Moreapps.this.number_k = jsonObject.getString("number_download");
                        Moreapps.this.package_name = jsonObject.getString("package");
                        DataApps dataApps = new DataApps(Moreapps.this.icon, Moreapps.this.name, Moreapps.this.number_k, Moreapps.this.package_name);
                        Moreapps.this.myNewData.add(dataApps);
                        // The adapter is rebuilt and reattached on every iteration but always
                        // wraps the same myNewData list, so after the loop it shows every parsed
                        // entry; an empty array leaves the list with no adapter at all.
                        Moreapps.this.appsAdater = new AppsAdater(Moreapps.this.getApplicationContext(), Moreapps.this.myNewData);
                        Moreapps.this.recyclerView.setAdapter(Moreapps.this.appsAdater);
                        Moreapps.this.appsAdater.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    // Parse failures are only logged, and the user sees no message.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any network or parse failure reported by Volley lands here.
                Toast.makeText(Moreapps.this.getApplicationContext(), "Check your connection...", Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * Holds one parsed entry: icon URL, display name, download-count text and package name, all as
     * the raw strings from the JSON.
     */
    class DataApps {
        String image;
        String name;
        String number_k;
        String package_name;

        public String getImage() {
            return this.image;
        }

        public String getName() {
            return this.name;
        }

        public String getNumber_k() {
            return this.number_k;
        }

        public String getPackage_name() {
            return this.package_name;
        }

        DataApps(String image, String name, String number_k, String package_name) {
            this.image = image;
            this.name = name;
            this.number_k = number_k;
            this.package_name = package_name;
        }
    }

    /**
     * Reads from the list it was given and keeps no copy, so entries added to that list appear
     * after the next notifyDataSetChanged.
     */
    class AppsAdater extends RecyclerView.Adapter<ViewHolder> {
        Context context;
        List<DataApps> dataApater;

        AppsAdater(Context context, List<DataApps> dataApater) {
            this.context = context;
            this.dataApater = dataApater;
        }

        @Override
        @NonNull
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()), parent);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // info is final so the click listener below captures the entry bound to this position.
            final DataApps info = this.dataApater.get(position);
            // Picasso loads the icon URL asynchronously and fills the image view when the image
            // arrives.
            Picasso.get().load(info.getImage()).into(holder.icon);
            holder.name.setText(info.getName());
            holder.number_k.setText(info.getNumber_k());
            // Each bind replaces the listener, so a recycled holder always opens the entry it
            // currently shows.
            holder.install.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppsAdater.this.getInstall(info.getPackage_name());
                }
            });
        }

        @Override
        public int getItemCount() {
            return this.dataApater.size();
        }

        void getInstall(String package_name) {
            // The package name is appended unencoded as the id query value of the store details
            // link.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + package_name));
            // Checking first avoids the ActivityNotFoundException that startActivity throws when
            // no app handles the link.
            if (isAvailable(intent)) {
                Moreapps.this.startActivity(intent);
            } else {
                Toast.makeText(Moreapps.this.getApplicationContext(), "There is no app available for this task", Toast.LENGTH_SHORT).show();
            }
        }

        boolean isAvailable(Intent playstore) {
            // MATCH_DEFAULT_ONLY limits results to activities accepting CATEGORY_DEFAULT, which is
            // what startActivity resolves an implicit intent against.
            List<ResolveInfo> info = Moreapps.this.getPackageManager().queryIntentActivities(playstore, PackageManager.MATCH_DEFAULT_ONLY);
            return info.size() > 0;
        }
    }

    /**
     * Caches the four views of one apps_items row, so binding does no repeated view lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        Button install;
        TextView name;
        TextView number_k;

        public ViewHolder(LayoutInflater inflater, ViewGroup container) {
            // attachToRoot is false because RecyclerView attaches the row view itself; passing the
            // container still applies its layout params.
            super(inflater.inflate(R.layout.apps_items, container, false));
            this.icon = this.itemView.findViewById(R.id.icon);
            this.name = this.itemView.findViewById(R.id.name);
            this.number_k = this.itemView.findViewById(R.id.number_k);
            this.install = this.itemView.findViewById(R.id.install);
        }
    }
}
