/*
 * Backs an alphabetically sectioned contact list in which each row shows a contact name and an
 * invite button, and the first row of each letter also shows a letter header. Section numbers are
 * the character codes of the sort letters. getView pairs getSectionForPosition with
 * getPositionForSection to decide which rows get a header. The invite button sends an SMS
 * invitation through sendSms, using the name-to-number map passed in at construction.
 */
package com.velmevan.todo.friend;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.velmevan.todo.R;
import com.velmevan.todo.bean.SortModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactAdapter extends BaseAdapter implements SectionIndexer {
    private List<SortModel> models = null;
    Context context;
    /**
     * Maps a contact's name to a phone number; InviteClickListener looks numbers up here by the
     * SortModel's name.
     */
    Map<String, String> phoneNumbers = new HashMap<String, String>();

    public ContactAdapter(Context context, List<SortModel> models, Map<String, String> map) {
        this.context = context;
        this.models = models;
        this.phoneNumbers = map;
    }

    /**
     * 调用系统发短信的界面，仅对有效号码生效
     */
    public void sendSms(Context context, String phoneNumber, String content) {
        // A number that fails the global number check is dropped without starting any activity or
        // showing a message.
        if (PhoneNumberUtils.isGlobalPhoneNumber(phoneNumber)) {
            Uri uri = Uri.parse("smsto:" + phoneNumber);
            Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
            // The sms_body extra pre-fills the message text in the SMS app that handles the smsto
            // URI.
            intent.putExtra("sms_body", content);
            context.startActivity(intent);
        }
    }

    public int getCount() {
        return this.models.size();
    }

    public Object getItem(int position) {
        return models.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Scans from the top and returns the first row whose upper-cased sort letter equals the
     * section code, or -1 if there is none. For example, section 66 matches the first row sorted
     * under "B" or "b".
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            SortModel model = models.get(i);
            String sortStr = model.getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section is the char code of the sort string's first character, so "C" gives 67; an
        // empty sort string throws here.
        return models.get(position).getSortLetters().charAt(0);
    }

    @Override
    public Object[] getSections() {
        return null;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final SortModel model = models.get(position);
        if (convertView == null) {
            // Inflation happens only when the list offers no recycled row, so every reused row
            // must come from the list_constacts_item layout.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_constacts_item, null);
        }
        TextView nameView = ContactViewHolderUtil.findView(convertView, R.id.name),
                sortlet = ContactViewHolderUtil.findView(convertView, R.id.sort_letter);
        ImageView avatar = ContactViewHolderUtil.findView(convertView, R.id.avatar);
        Button invite_btn = ContactViewHolderUtil.findView(convertView, R.id.invite_btn);
        RadioButton rb = ContactViewHolderUtil.findView(convertView, R.id.selected);
        int section = getSectionForPosition(position);
        int firstPosition = getPositionForSection(section);
        // Only the first row of a section shows the letter header; later rows with the same letter
        // use GONE so the header takes no space.
        if (position == firstPosition) {
            sortlet.setVisibility(View.VISIBLE);
            sortlet.setText(model.getSortLetters());
        } else {
            sortlet.setVisibility(View.GONE);
        }

        rb.setVisibility(View.GONE);
        invite_btn.setText("邀请");
        avatar.setVisibility(View.INVISIBLE);
        // A new listener on each bind ties the button to the model now at this position, not to
        // whatever a recycled row showed before.
        invite_btn.setOnClickListener(new InviteClickListener(this, model));
        nameView.setText(models.get(position).getName());
        return convertView;
    }

}
