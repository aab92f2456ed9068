/*
 * Loads a three-level place tree from a text asset once and keeps it in one shared instance as
 * three index-aligned lists. options2Items.get(i) holds the cities of province i, and
 * options3Items.get(i).get(j) holds the districts of city j in that province. names turns a list
 * from any level into a String array.
 */
package com.syvodor.quickstores.business.bean;

import android.content.Context;

import com.syvodor.quickstores.network.entity.AddressBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class AreaDataManager {

    public static AreaDataManager areaDataManager;
    public List<AddressBean> options1Items = new ArrayList<>();
    public List<List<AddressBean>> options2Items = new ArrayList<>();
    public List<List<List<AddressBean>>> options3Items = new ArrayList<>();

    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    public static AreaDataManager getInstance(){
        if (areaDataManager == null){
            areaDataManager = new AreaDataManager();
        }

        return areaDataManager;
    }

    /**
     * 读取assets/area.txt：每行一个地名，无缩进为省，一个制表符为市，两个为区县
     */
    public void loadData(Context context) {
        // Skips reloading once any province is stored; if a read failed before the first province
        // was added, a later call tries again.
        if (!options1Items.isEmpty()) {
            return;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open("area.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                AddressBean bean = new AddressBean();
                bean.name = line.trim();
                // Checked before the one-tab case because a two-tab line also starts with one tab.
                // Each line attaches to the last province and city read, so "A", "\tB", "\t\tC"
                // gives [A], [[B]] and [[[C]]].
                if (line.startsWith("\t\t")) {
                    List<List<AddressBean>> cities = options3Items.get(options3Items.size() - 1);
                    cities.get(cities.size() - 1).add(bean);
                } else if (line.startsWith("\t")) {
                    options2Items.get(options2Items.size() - 1).add(bean);
                    options3Items.get(options3Items.size() - 1).add(new ArrayList<>());
                } else if (!bean.name.isEmpty()) {
                    options1Items.add(bean);
                    options2Items.add(new ArrayList<>());
                    options3Items.add(new ArrayList<>());
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String[] names(List<AddressBean> items) {
        String[] names = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            names[i] = items.get(i).name;
        }
        return names;
    }
}
