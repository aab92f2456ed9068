// Stand-in for the NIM UIKit's ContactSelectActivity: picks buddies or teams the in-memory IM knows; the chosen ids
// come back in the RESULT_DATA extra.
package com.netease.nim.uikit.business.contact.selector.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nimlib.sdk.NimHost;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ContactSelectActivity extends Activity {
    public static final String EXTRA_DATA = "EXTRA_DATA";
    public static final String RESULT_DATA = "RESULT_DATA";

    public enum ContactSelectType {
        BUDDY,
        TEAM_MEMBER,
        TEAM
    }

    public static class Option implements Serializable {
        public String title = "联系人选择器";
        public ContactSelectType type = ContactSelectType.BUDDY;
        public boolean multi = true;
        public int maxSelectNum = 2000;
    }

    private Option option;
    private List<String> contacts;
    private ListView listView;

    public static void startActivityForResult(Context context, Option option, int requestCode) {
        Intent intent = new Intent(context, ContactSelectActivity.class);
        intent.putExtra(EXTRA_DATA, option);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        option = (Option) getIntent().getSerializableExtra(EXTRA_DATA);
        if (option == null) {
            option = new Option();
        }
        setTitle(option.title);
        // The in-memory IM keeps no team members, so there are none to pick from.
        contacts = option.type == ContactSelectType.TEAM_MEMBER ? new ArrayList<String>()
                : NimHost.get().contacts(option.type == ContactSelectType.TEAM ? SessionTypeEnum.Team : SessionTypeEnum.P2P);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(this);
        titleView.setText(option.title);
        root.addView(titleView);
        listView = new ListView(this);
        listView.setChoiceMode(option.multi ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
        // The rows show bare account or team ids. There are no names, avatars or search box, as
        // the UIKit's selector has.
        listView.setAdapter(new ArrayAdapter<>(this, option.multi ? android.R.layout.simple_list_item_multiple_choice
                : android.R.layout.simple_list_item_1, contacts));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (!option.multi) {
                finishWith(contacts.subList(position, position + 1));
            } else if (listView.getCheckedItemCount() > option.maxSelectNum) {
                listView.setItemChecked(position, false);
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        if (option.multi) {
            Button ok = new Button(this);
            ok.setText("确定");
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> selected = new ArrayList<>();
                    SparseBooleanArray checked = listView.getCheckedItemPositions();
                    for (int i = 0; i < contacts.size(); i++) {
                        if (checked.get(i)) {
                            selected.add(contacts.get(i));
                        }
                    }
                    finishWith(selected);
                }
            });
            root.addView(ok);
        }
        setContentView(root);
    }

    private void finishWith(List<String> selected) {
        Intent data = new Intent();
        data.putStringArrayListExtra(RESULT_DATA, new ArrayList<>(selected));
        setResult(RESULT_OK, data);
        finish();
    }
}
