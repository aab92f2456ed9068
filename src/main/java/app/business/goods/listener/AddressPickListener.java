/*
 * Drives a chain of up to three list dialogs that build an address string from the activity's
 * AreaDataManager. Each tap creates a new listener carrying the indexes chosen so far, so all
 * state lives in the final fields province and city. The last tap joins the names and hands them
 * to updateAddress.
 */
package app.business.goods.listener;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.syvodor.quickstores.business.bean.AreaDataManager;
import com.syvodor.quickstores.business.view.UserInfoActivity;
import com.syvodor.quickstores.network.entity.AddressBean;

import java.util.List;

/**
 * One step of the address choice: province, then city, then district. A city without districts
 * ends the choice there.
 */
public class AddressPickListener implements DialogInterface.OnClickListener {
    public final UserInfoActivity activity;
    /**
     * The province and city already chosen, -1 while not yet chosen.
     */
    public final int province;
    public final int city;

    public AddressPickListener(UserInfoActivity activity, int province, int city) {
        this.activity = activity;
        this.province = province;
        this.city = city;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AreaDataManager area = activity.areaManager;
        // With no province yet, which is the province index: its cities are listed, and the next
        // listener keeps which as province with city still -1.
        if (province < 0) {
            new AlertDialog.Builder(activity)
                    .setTitle("选择城市")
                    .setItems(AreaDataManager.names(area.options2Items.get(which)), new AddressPickListener(activity, which, -1))
                    .show();
            return;
        }
        String address = area.options1Items.get(province).name;
        if (city < 0) {
            // The chosen city's districts; an empty list ends the choice with province and city
            // names only.
            List<AddressBean> districts = area.options3Items.get(province).get(which);
            if (!districts.isEmpty()) {
                new AlertDialog.Builder(activity)
                        .setTitle("选择区县")
                        .setItems(AreaDataManager.names(districts), new AddressPickListener(activity, province, which))
                        .show();
                return;
            }
            // Names are joined with no separator, province name then city name.
            activity.updateAddress(address + area.options2Items.get(province).get(which).name);
        } else {
            // Third step: which is the district index, whose name follows the province and city
            // names.
            activity.updateAddress(address + area.options2Items.get(province).get(city).name
                    + area.options3Items.get(province).get(city).get(which).name);
        }
    }
}
