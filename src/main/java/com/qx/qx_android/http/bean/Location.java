/*
 * A three-level region tree for the picker wheel: a province holds its cities, and each city holds
 * its areas. Each level has an id, and the province supplies its own picker label.
 */
package com.qx.qx_android.http.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * A province with its cities, each with its areas.
 */
public class Location implements IPickerViewData {
    private int id;
    private String province;
    private List<City> citys;

    public int getId() {
        return id;
    }

    public List<City> getCitys() {
        return citys;
    }

    /**
     * The picker shows the province name, and City and Area have no picker text of their own.
     */
    @Override
    public String getPickerViewText() {
        return province;
    }

    public static class City {
        private int id;
        private String city;
        private List<Area> areas;

        public int getId() {
            return id;
        }

        public String getCity() {
            return city;
        }

        public List<Area> getAreas() {
            return areas;
        }
    }

    public static class Area {
        private int id;
        private String area;

        public int getId() {
            return id;
        }

        public String getArea() {
            return area;
        }
    }
}
