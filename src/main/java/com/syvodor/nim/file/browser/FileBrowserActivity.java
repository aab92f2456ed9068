/*
 * Lets the user walk the external storage tree one folder at a time, starting at its root, and
 * pick a file to send. Two parallel lists back the list view: files holds the File objects and
 * names holds the labels the adapter shows, and showDir refills both before notifying. A tap on a
 * folder or the ".." row calls showDir again; a tap on a file returns its path with RESULT_OK and
 * closes the screen.
 */
package com.syvodor.nim.file.browser;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.base.BaseActivity;
import app.mvp.presenter.BasePresenter;

import com.syvodor.quickstores.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 文件浏览器：从存储根目录逐级选择要发送的文件，路径在 EXTRA_DATA_PATH 中返回
 */
public class FileBrowserActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    public static final String EXTRA_DATA_PATH = "EXTRA_DATA_PATH";

    /**
     * Navigation never goes above this folder, because it is the only one shown without a ".."
     * row.
     */
    public File root;
    public File currentDir;
    /**
     * Index i of files is always row i of names; showDir fills both in the same order, and
     * onItemClick relies on that.
     */
    public final List<File> files = new ArrayList<>();
    public final List<String> names = new ArrayList<>();
    public ArrayAdapter<String> adapter;

    public static void startForResult(Activity activity, int reqCode) {
        Intent intent = new Intent(activity, FileBrowserActivity.class);
        activity.startActivityForResult(intent, reqCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.nim_file_browser_activity;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public ArrayList<String> getSubscribedTags() {
        return new ArrayList<>();
    }

    @Override
    public void initView() {
        ImageView ivLeft = findViewById(R.id.iv_left);
        ivLeft.setImageResource(R.mipmap.ic_back);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title)).setText("选择文件");
        ListView listView = findViewById(R.id.file_browser_listview);
        // The adapter wraps the names list itself, so refilling that list and calling
        // notifyDataSetChanged is enough to redraw.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        root = Environment.getExternalStorageDirectory();
        showDir(root);
    }

    /**
     * Folders first, then files, each by name; below the root the first row goes up a level.
     */
    public void showDir(File dir) {
        currentDir = dir;
        files.clear();
        names.clear();
        // At the root no ".." row is added, so the parent of any other folder shown is at least
        // the root and never null.
        if (!dir.equals(root)) {
            files.add(dir.getParentFile());
            names.add("..");
        }
        // listFiles returns null for an unreadable folder; only the ".." row is shown then.
        File[] children = dir.listFiles();
        if (children != null) {
            // Folders sort before files, and within each group names are compared
            // case-sensitively. For example, b.txt, c/ and a/ become a/, c/, b.txt, and "B" sorts
            // before "a".
            Arrays.sort(children, (a, b) -> a.isDirectory() != b.isDirectory() ? (a.isDirectory() ? -1 : 1) : a.getName().compareTo(b.getName()));
            for (File child : children) {
                files.add(child);
                names.add(child.isDirectory() ? child.getName() + "/" : child.getName());
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        File file = files.get(position);
        // The ".." row holds the parent folder, so it takes this branch and goes up one level.
        if (file.isDirectory()) {
            showDir(file);
        } else {
            Intent intent = new Intent();
            // The caller reads this path in onActivityResult under the request code it passed to
            // startForResult.
            intent.putExtra(EXTRA_DATA_PATH, file.getPath());
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
