/*
 * Fills RecyclerView rows with each free service's title and cover image. onCreateViewHolder and
 * onBindViewHolder delegate to createHolder and bindHolder. The list is kept by reference and the
 * adapter sends no change notifications of its own.
 */
package com.velmevan.todo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.common.lib.image.ImageLoader;
import com.velmevan.todo.R;
import com.velmevan.todo.bean.FreeService;

import java.util.List;

public class FreeServiceAdapter extends RecyclerView.Adapter
{
    private List<FreeService> items;

    private Context context;

    public FreeServiceAdapter(Context context, List<FreeService> items)
    {
        this.context = context;
        this.items = items;
    }

    public FreeServiceHolder createHolder(ViewGroup parent, int viewType)
    {
        return new FreeServiceHolder(LayoutInflater.from(this.context).inflate(R.layout.item_free_service, parent, false));
    }

    public void bindHolder(FreeServiceHolder holder, int position)
    {
        holder.titleView.setText(this.items.get(position).getTitle());
        ImageLoader.displayImage(this.items.get(position).getFree_server_pic(), holder.cover);
    }

    @Override
    public int getItemCount()
    {
        // A null list shows no rows.
        return this.items == null? 0 : this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // The cast holds because every holder comes from createHolder.
        this.bindHolder((FreeServiceHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) { return createHolder(parent, viewType); }
}
