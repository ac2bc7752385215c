/*
 * Looks up a text comment row's views once: avatar, title, time and info texts, a RecyclerView and
 * a ListView for nested content, and a footer.
 */
package com.velmevan.todo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velmevan.todo.R;

class CommentTextViewHolder
{
    TextView titleView;
    TextView infoView;
    TextView timeView;
    ImageView avatar;
    View footerView;
    RecyclerView recyclerView;
    ListView listView;

    CommentTextViewHolder(View view)
    {
        avatar = (ImageView)view.findViewById(R.id.comment_image_avatar);
        // The title is found under comment_image_info, the same id CommentImageViewHolder uses for
        // its info text.
        titleView = (TextView)view.findViewById(R.id.comment_image_info);
        timeView = (TextView)view.findViewById(R.id.comment_text_time);
        infoView = (TextView)view.findViewById(R.id.comment_text_info);
        recyclerView = (RecyclerView)view.findViewById(R.id.comment_text_images);
        listView = (ListView)view.findViewById(R.id.comment_text_list);
        footerView = view.findViewById(R.id.comment_text_footer);
    }
}
