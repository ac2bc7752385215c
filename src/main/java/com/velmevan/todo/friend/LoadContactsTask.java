/*
 * Loads the phone contacts off the main thread and then has SmsFirendsActivity show them.
 * doInBackground stores ContactLoader's map directly into activity.contacts. onPostExecute runs on
 * the main thread after it and calls showContacts.
 */
package com.velmevan.todo.friend;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

class LoadContactsTask extends AsyncTask<Integer, Integer, Integer> {
    final SmsFirendsActivity activity;

    LoadContactsTask(SmsFirendsActivity activity) {
        this.activity = activity;
    }

    protected Integer loadContactsInBackground(Integer[] params) {
        activity.contacts = ContactLoader.loadContacts(activity);
        // Always 1, so the result check in onContactsLoaded always passes.
        return 1;
    }

    protected void onContactsLoaded(Integer result) {
        super.onPostExecute(result);
        if (result != 1) {
            return;
        }
        List<String> list = new ArrayList();
        for (String contactName : activity.contacts.keySet()) {
            list.add(activity.contacts.get(contactName));
        }
        activity.showContacts();
    }

    @Override
    protected Integer doInBackground(Integer[] params) {
        return loadContactsInBackground(params);
    }

    @Override
    protected void onPostExecute(Integer result) {
        onContactsLoaded(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
