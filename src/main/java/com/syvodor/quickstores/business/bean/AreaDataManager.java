package com.syvodor.quickstores.business.bean;

import com.syvodor.quickstores.network.entity.AddressBean;

import java.util.ArrayList;
import java.util.List;

public class AreaDataManager {

    public static AreaDataManager areaDataManager;
    public List<AddressBean> options1Items = new ArrayList<>();
    public List<List<AddressBean>> options2Items = new ArrayList<>();
    public List<List<List<AddressBean>>> options3Items = new ArrayList<>();

    public static AreaDataManager getInscanse(){
        if (areaDataManager == null){
            areaDataManager = new AreaDataManager();
        }

        return areaDataManager;
    }
}
