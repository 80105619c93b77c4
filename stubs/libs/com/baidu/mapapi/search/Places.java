/* Part of the Baidu search stand-in (not served by any registry): the place list that PoiSearch and
   GeoCoder answer from, read once from the resource /com/baidu/mapapi/search/places.tsv
   (city, name, address, lat, lng a line; '#' starts a comment). Not an app-facing class. */
package com.baidu.mapapi.search;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class Places {
    private static List<String[]> rows;

    private Places() {
    }

    /** Places whose city contains city and whose name or address contains keyword, in file order. */
    public static List<PoiInfo> search(String city, String keyword) {
        List<PoiInfo> found = new ArrayList<PoiInfo>();
        for (String[] row : rows()) {
            boolean inCity = city == null || row[0].contains(city);
            boolean matches = keyword == null || row[1].contains(keyword) || row[2].contains(keyword);
            if (inCity && matches) {
                found.add(toPoi(row));
            }
        }
        return found;
    }

    /** The count places nearest to point, nearest first. */
    public static List<PoiInfo> nearest(final LatLng point, int count) {
        List<PoiInfo> all = new ArrayList<PoiInfo>();
        for (String[] row : rows()) {
            all.add(toPoi(row));
        }
        Collections.sort(all, new Comparator<PoiInfo>() {
            @Override
            public int compare(PoiInfo a, PoiInfo b) {
                return Double.compare(distance(point, a.location), distance(point, b.location));
            }
        });
        return new ArrayList<PoiInfo>(all.subList(0, Math.min(count, all.size())));
    }

    /** Squared distance in degrees, longitude scaled by the cosine of the latitude. */
    private static double distance(LatLng a, LatLng b) {
        double dLat = a.latitude - b.latitude;
        double dLng = (a.longitude - b.longitude) * Math.cos(Math.toRadians(a.latitude));
        return dLat * dLat + dLng * dLng;
    }

    private static PoiInfo toPoi(String[] row) {
        PoiInfo poi = new PoiInfo();
        poi.city = row[0];
        poi.name = row[1];
        poi.address = row[2];
        poi.location = new LatLng(Double.parseDouble(row[3]), Double.parseDouble(row[4]));
        return poi;
    }

    private static synchronized List<String[]> rows() {
        if (rows == null) {
            List<String[]> read = new ArrayList<String[]>();
            InputStream in = Places.class.getResourceAsStream("/com/baidu/mapapi/search/places.tsv");
            if (in == null) {
                throw new IllegalStateException("places.tsv is not on the class path");
            }
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.trim().isEmpty() || line.startsWith("#")) {
                        continue;
                    }
                    String[] cols = line.split("\t");
                    if (cols.length >= 5) {
                        read.add(cols);
                    }
                }
                reader.close();
            } catch (IOException e) {
                throw new IllegalStateException("cannot read places.tsv", e);
            }
            rows = read;
        }
        return rows;
    }
}
