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

public class Store extends AppCompatActivity {
    AppsAdater appsAdater;
    ImageView back;
    /**
     * icon, name, name1, number_k, package_name and solde are scratch copies overwritten for each
     * parsed entry, so after parsing only the last entry's values remain.
     */
    String icon;
    List<DataApps> myNewData;
    String name;
    String name1;
    String number_k;
    String package_name;
    RecyclerView recyclerView;
    String solde;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);
        this.recyclerView = findViewById(R.id.recyclerView);
        this.back = findViewById(R.id.back);
        this.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Store.this.finish();
            }
        });
        this.myNewData = new ArrayList<>();
        // A span count of 1 makes the grid a single vertical column.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        loadAppsFromServer();
    }

    public void loadAppsFromServer() {
        // Each call creates its own queue, so calling loadAppsFromServer again adds the fetched
        // entries to myNewData a second time.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // The response must hold its entries under "more_apps", the same key Moreapps reads.
        requestQueue.add(new JsonObjectRequest(Request.Method.GET, getString(R.string.url_store), null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // A missing "more_apps" key throws before any entry is added, so the list
                    // stays empty.
                    JSONArray jsonArray = response.getJSONArray("more_apps");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        Store.this.icon = jsonObject.getString("icon");
                        // name1 and solde are required like the other keys: if an entry lacks
                        // either one, getString throws, the loop stops there and only the earlier
                        // entries are listed.
                        Store.this.name1 = jsonObject.getString("name1");
                        Store.this.name = jsonObject.getString("name");
                        Store.this.number_k = jsonObject.getString("number_download");
                        Store.this.package_name = jsonObject.getString("package");
                        Store.this.solde = jsonObject.getString("solde");
                        // The arguments follow the constructor order (image, name, name1,
                        // number_k, package_name, solde), not the order in which the keys were
                        // read.
                        DataApps dataApps = new DataApps(Store.this.icon, Store.this.name, Store.this.name1, Store.this.number_k, Store.this.package_name, Store.this.solde);
                        Store.this.myNewData.add(dataApps);
                        // The adapter is rebuilt and reattached on every iteration but always
                        // wraps the same myNewData list, so after the loop it shows every parsed
                        // entry; an empty array leaves the list with no adapter.
                        Store.this.appsAdater = new AppsAdater(Store.this.getApplicationContext(), Store.this.myNewData);
                        Store.this.recyclerView.setAdapter(Store.this.appsAdater);
                        Store.this.appsAdater.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    // Parse failures are only logged, and the user sees no message.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley reports network and HTTP failures here; the user gets only a generic
                // connection message.
                Toast.makeText(Store.this.getApplicationContext(), "Check your connection...", Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * Holds one parsed store entry as raw JSON strings; package_name carries the link target used
     * by getInstall rather than an app id.
     */
    class DataApps {
        String image;
        String name;
        String name1;
        String number_k;
        String package_name;
        String solde;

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

        public String getSolde() {
            return this.solde;
        }

        public String getName1() {
            return this.name1;
        }

        DataApps(String image, String name, String name1, String number_k, String package_name, String solde) {
            this.image = image;
            this.name = name;
            this.number_k = number_k;
            this.solde = solde;
            this.package_name = package_name;
            this.name1 = name1;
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
            holder.name1.setText(info.getName1());
            holder.name.setText(info.getName());
            holder.number_k.setText(info.getNumber_k());
            // solde is shown exactly as received, with no number formatting.
            holder.solde.setText(info.getSolde());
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
            // The package value forms everything after the scheme, so it must hold a host and an
            // optional path, not an app id.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://" + package_name));
            // Checking first avoids the ActivityNotFoundException that startActivity throws when
            // no app can open the link.
            if (isAvailable(intent)) {
                Store.this.startActivity(intent);
            } else {
                Toast.makeText(Store.this.getApplicationContext(), "There is no item available for this task", Toast.LENGTH_SHORT).show();
            }
        }

        boolean isAvailable(Intent playstore) {
            // MATCH_DEFAULT_ONLY limits results to activities accepting CATEGORY_DEFAULT, which is
            // what startActivity resolves an implicit intent against.
            List<ResolveInfo> info = Store.this.getPackageManager().queryIntentActivities(playstore, PackageManager.MATCH_DEFAULT_ONLY);
            return info.size() > 0;
        }
    }

    /**
     * Caches the six views of one astore_items row, so binding does no repeated view lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        Button install;
        TextView name;
        TextView name1;
        TextView number_k;
        TextView solde;

        public ViewHolder(LayoutInflater inflater, ViewGroup container) {
            // attachToRoot is false because RecyclerView attaches the row view itself; passing the
            // container still applies its layout params.
            super(inflater.inflate(R.layout.astore_items, container, false));
            this.icon = this.itemView.findViewById(R.id.icon);
            this.name = this.itemView.findViewById(R.id.name);
            this.name1 = this.itemView.findViewById(R.id.name1);
            this.number_k = this.itemView.findViewById(R.id.number_k);
            this.install = this.itemView.findViewById(R.id.install);
            this.solde = this.itemView.findViewById(R.id.solde);
        }
    }
}
