/*
 * Searches a location list parsed from a plist for entries whose Title or Alias contains the
 * query, and turns each hit into a Building. It also builds the Title-to-Telephone map that the
 * first search overload reads to attach phone numbers to those buildings.
 */
package nus.cc.mobile.aroundnus.util;

import java.util.ArrayList;
import java.util.HashMap;

import nus.cc.mobile.aroundnus.domain.Building;

public class SearchUtil {
    private static final String TAG = "AROUNDNUS:SEARCHUTIL";

    /**
     * Returns null for a null or blank query, and an empty array when nothing matches. Matching is
     * a case-insensitive substring test on Title, or on Alias when present; every entry must carry
     * a Title, since it is upper-cased without a null check.
     */
    public static Building[] searchTextForBuilding(String searchText, ArrayList<Object> locationList, HashMap<String, String> telephoneMap) {
        Building[] buildings = null;
        if (searchText != null && !searchText.trim().equals("")) {
            ArrayList<Building> bList = new ArrayList<Building>();
            for (int i = 0; i < locationList.size(); i++) {
                @SuppressWarnings("unchecked")
                HashMap<String, Object> mapLocation = (HashMap<String, Object>) locationList.get(i);
                String title = (String) mapLocation.get("Title");
                String alias = (String) mapLocation.get("Alias");
                if (title.toUpperCase().indexOf(searchText.toUpperCase()) != -1
                    || (alias != null && alias.toUpperCase().indexOf(searchText.toUpperCase()) != -1)) {
                    String title1 = title;
                    String subTitle = null;
                    // The telephone is looked up by the full Title, before any bracketed suffix is
                    // split off, so map keys must equal plist titles exactly.
                    String telephone = telephoneMap.get(title1);
                    int idx = title.indexOf("(");
                    // A title ending in a bracketed part is split: "Central Library (CLB)" gives
                    // subTitle "CLB" and title "Central Library " with its trailing space kept,
                    // because the cut is at the "(" at index 16. A "(" without a closing ")" at
                    // the very end leaves the title whole.
                    if (idx != -1 && title.endsWith(")")) {
                        subTitle = title.substring(idx + 1, title.length() - 1);
                        title1 = title.substring(0, idx);
                    }
                    Building building = new Building(title1);
                    if (telephone != null) {
                        building.setTelephone(telephone);
                    }
                    if (subTitle != null) {
                        building.setSubTitle(subTitle);
                    }
                    bList.add(building);
                }
            }

            buildings = bList.toArray(new Building[bList.size()]);

        }
        return buildings;

    }

    /**
     * Each root category holds either a Subcategory list, whose entries each hold a Locations
     * list, or a Locations list directly; a category with neither, or a subcategory without
     * Locations, throws. Only map entries in a Locations list are recorded, as Title to Telephone.
     * A repeated Title keeps the last telephone seen, and a missing Telephone is stored as null.
     */
    public static HashMap<String, String> getAllTelephoneNums(XMLPropertyListConfiguration config) {
        HashMap<String, String> map = new HashMap<String, String>();
        @SuppressWarnings("unchecked")
        ArrayList<Object> rootList = (ArrayList<Object>) config.getConfigurationObject("root");
        for (int i = 0; i < rootList.size(); i++) {
            @SuppressWarnings("unchecked")
            HashMap<String, Object> category = (HashMap<String, Object>) rootList.get(i);
            @SuppressWarnings("unchecked")
            ArrayList<Object> subCatList = (ArrayList<Object>) category.get("Subcategory");
            if (subCatList != null) {
                for (int j = 0; j < subCatList.size(); j++) {
                    @SuppressWarnings("unchecked")
                    ArrayList<Object> bList = (ArrayList<Object>) ((HashMap<String, Object>) subCatList.get(j)).get("Locations");
                    for (int k = 0; k < bList.size(); k++) {
                        if (bList.get(k) instanceof HashMap<?, ?>) {
                            @SuppressWarnings("unchecked")
                            HashMap<String, String> locationMap = (HashMap<String, String>) bList.get(k);
                            map.put(locationMap.get("Title"), locationMap.get("Telephone"));
                        }
                    }
                }
            } else {
                @SuppressWarnings("unchecked")
                ArrayList<Object> bList = (ArrayList<Object>) category.get("Locations");
                for (int k = 0; k < bList.size(); k++) {
                    if (bList.get(k) instanceof HashMap<?, ?>) {
                        @SuppressWarnings("unchecked")
                        HashMap<String, String> locationMap = (HashMap<String, String>) bList.get(k);
                        map.put(locationMap.get("Title"), locationMap.get("Telephone"));
                    }
                }
            }

        }
        return map;

    }

    /**
     * Uses the same matching and title splitting as the overload above, but consults no telephone
     * map, so no returned Building has a telephone set.
     */
    public static Building[] searchTextForBuilding(String searchText, ArrayList<Object> locationList) {
        Building[] buildings = null;
        if (searchText != null && !searchText.trim().equals("")) {
            ArrayList<Building> bList = new ArrayList<Building>();
            for (int i = 0; i < locationList.size(); i++) {
                @SuppressWarnings("unchecked")
                HashMap<String, Object> mapLocation = (HashMap<String, Object>) locationList.get(i);
                String title = (String) mapLocation.get("Title");
                String alias = (String) mapLocation.get("Alias");
                if (title.toUpperCase().indexOf(searchText.toUpperCase()) != -1
                    || (alias != null && alias.toUpperCase().indexOf(searchText.toUpperCase()) != -1)) {
                    String title1 = title;
                    String subTitle = null;
                    String telephone = null;
                    int idx = title.indexOf("(");
                    if (idx != -1 && title.endsWith(")")) {
                        subTitle = title.substring(idx + 1, title.length() - 1);
                        title1 = title.substring(0, idx);
                    }
                    Building building = new Building(title1);
                    if (telephone != null) {
                        building.setTelephone(telephone);
                    }
                    if (subTitle != null) {
                        building.setSubTitle(subTitle);
                    }
                    bList.add(building);
                }
            }

            buildings = bList.toArray(new Building[bList.size()]);

        }
        return buildings;

    }

}
