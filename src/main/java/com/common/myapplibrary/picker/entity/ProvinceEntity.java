/*
 * Plain data for a three-level picker of province, city and area. Each level returns its name from
 * getPickerViewText, the text the picker shows for that entry.
 */
package com.common.myapplibrary.picker.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * One province of the city picker's data (assets province_data.json): its cities, each with its
 * districts. Each level shows its name in the picker.
 */
public class ProvinceEntity implements IPickerViewData {
    private String name;
    /**
     * Starts as an empty list, so getCitylist returns an empty list rather than null until
     * something fills it.
     */
    private List<Citys> citylist = new ArrayList<>();

    public String getName() {
        return name;
    }

    public List<Citys> getCitylist() {
        return citylist;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class Citys implements IPickerViewData {
        private String name;
        /**
         * Also starts empty until filled.
         */
        private List<Areas> arealist = new ArrayList<>();

        public String getName() {
            return name;
        }

        public List<Areas> getArealist() {
            return arealist;
        }

        @Override
        public String getPickerViewText() {
            return name;
        }

        public static class Areas implements IPickerViewData {
            /**
             * Areas has no getter; its name is read only through getPickerViewText.
             */
            private String name;

            @Override
            public String getPickerViewText() {
                return name;
            }
        }
    }
}
