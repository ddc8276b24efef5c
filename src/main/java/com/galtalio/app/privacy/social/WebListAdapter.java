/*
 * RecyclerView adapter for a grid of sites. Each cell gets a Picasso-loaded icon from a drawable
 * named by the item, a title, and a click that opens WebActivity with the item's URL as the
 * "weburl" extra. setItems replaces the whole list, and callers must call notifyDataSetChanged
 * themselves, as MainActivity does.
 */
package com.galtalio.app.privacy.social;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class WebListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Starts empty so getItemCount works before the first setItems; a null list passed to setItems
     * would make getItemCount throw.
     */
    private List<WebItem> items = new ArrayList<>();

    public WebListAdapter(Context ctx) {
        this.context = ctx;
    }

    public void setItems(List<WebItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        final WebItem item = items.get(position);
        Picasso.with(context)
                .load("android.resource://" + context.getPackageName() + "/drawable/" + item.getIconName())
                .into(itemHolder.icon);
        itemHolder.name.setText(item.getTitle());
        // The listener is set again on every bind, so a recycled cell opens the URL of the item it
        // now shows.
        itemHolder.itemRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent webIntent = new Intent(context, WebActivity.class);
                webIntent.putExtra("weburl", item.getUrl());
                context.startActivity(webIntent);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout params from the item root's attributes are not applied.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_weblist, null);
        return new ItemHolder(itemView);
    }

    /**
     * Caches the three views of one cell so binding does not repeat findViewById lookups.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;
        ViewGroup itemRoot;

        public ItemHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.icon);
            name = (TextView) view.findViewById(R.id.webname);
            itemRoot = (ViewGroup) view.findViewById(R.id.item_root);
        }
    }
}
