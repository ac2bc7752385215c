/*
 * Feeds a ListView with attachment rows, each inflated from list_item_attachment and showing an
 * avatar image plus uploader, size and time texts. The list given to the constructor is kept by
 * reference, or replaced by an empty one when null, and addAttachment appends to it and asks the
 * list to redraw. getView picks one of two bindings by the attachment's file id. An empty id shows
 * a preview of a local file from the app's external files directory, with fixed placeholder texts.
 * Any other id is bound through bindDetails.
 */
package com.velmevan.todo.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.lib.image.ImageLoader;
import com.velmevan.todo.R;
import com.velmevan.todo.bean.Attachment;
import com.velmevan.todo.calendar.DateUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AttachmentAdapter extends BaseAdapter
{
    /**
     * Assigned only in the constructor, and a null argument becomes an empty ArrayList, so
     * getCount and addAttachment always have a list to work on.
     */
    private List<Attachment> attachments;
    /**
     * Used both for the inflater service and, in getView, for getExternalFilesDir, where the local
     * previews are read.
     */
    private Activity activity;
    private LayoutInflater inflater;

    public AttachmentAdapter(Activity context, List<Attachment> attachments)
    {
        this.activity = context;
        if(attachments == null)
            this.attachments = new ArrayList<>();
        else
            this.attachments = attachments;
        this.inflater = (LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public Attachment getAttachment(int position)
    {
        // The position must lie in 0..getCount()-1, otherwise List.get throws
        // IndexOutOfBoundsException.
        return this.attachments == null? null : this.attachments.get(position);
    }

    /**
     * Fills the detail texts of an uploaded attachment. The uploader is always the fixed
     * placeholder, and avatar is cleared of a local file's preview that a recycled row showed.
     */
    public void bindDetails(ImageView avatar, TextView uploader, TextView size, TextView time,
                            Attachment attachment)
    {
        ImageLoader.displayImage(null, avatar);
        uploader.setText(String.format("上传者：%s", "未知"));
        try
        {
            // The size string is parsed as an integer and divided by 1024 with integer division,
            // so "5000" gives 4 before the kb suffix. A non-numeric or null size is swallowed, and
            // the text keeps whatever a recycled row last showed.
            size.setText(String.format("附件大小：%s", Integer.parseInt(attachment.getSize())/1024+"kb"));
        }
        catch(Exception ignored)
        {}
        try
        {
            // A failing date conversion is swallowed the same way, leaving the time text from the
            // row's previous binding.
            time.setText(String.format("上传时间：%s", DateUtils.formatDate(attachment.getCreate_time(), DateUtils.dateDash)));
        }
        catch (Exception ignored)
        {}
    }

    public void addAttachment(Attachment attachment)
    {
        this.attachments.add(attachment);
        // The attached list then calls getCount and getView again, so the appended row appears.
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return this.attachments == null? 0 : this.attachments.size();
    }

    @Override
    public Object getItem(int position)
    {
        return this.getAttachment(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Ids are plain positions; since addAttachment only appends, existing rows keep their ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if(convertView == null)
        {
            // Inflated only when there is no row to recycle; a recycled row keeps its last item's
            // texts and image until they are rebound below.
            convertView = this.inflater.inflate(R.layout.list_item_attachment, parent, false);
        }

        ImageView avatar = ViewFinder.findView(convertView, R.id.list_item_attachment_upload_avatar);
        TextView uploader = ViewFinder.findView(convertView, R.id.list_item_attachment_upload_name);
        TextView size = ViewFinder.findView(convertView, R.id.list_item_attachment_upload_size);
        TextView time = ViewFinder.findView(convertView, R.id.list_item_attachment_upload_time);

        Attachment attachment = this.attachments.get(position);
        // An empty file id selects the local-file branch. getFile_id must not return null here, or
        // equals throws.
        if(attachment.getFile_id().equals(""))
        {
            uploader.setText(String.format("上传者：%s", "未上传"));
            // Same integer division as in bindDetails, but no exception is caught here, so the
            // size must parse as an integer.
            size.setText(String.format("附件大小：%s", Integer.parseInt(attachment.getSize())/1024+"kb"));
            time.setText(String.format("上传时间：%s", "未上传"));
            ImageLoader.displayImage("file://"+new File(this.activity.getExternalFilesDir(null), attachment.getFile_name()).getPath(), avatar);
            // The early return keeps bindDetails from overwriting the placeholder texts and
            // clearing the local preview.
            return convertView;
        }
        if(attachment != null)
            bindDetails(avatar, uploader, size, time, attachment);

        return convertView;
    }
}
