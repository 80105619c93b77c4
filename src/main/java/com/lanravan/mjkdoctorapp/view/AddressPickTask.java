/*
 * Reads a JSON region list from the app assets in the background and parses it into Province
 * objects. It then walks the user through up to three single-choice dialogs. onPostExecute starts
 * the chain, and each tap opens the next level, built from the chosen item's children. The
 * Callback hears at most one onAddressPicked, or onAddressInitFailed when loading fails;
 * cancelling a dialog ends the chain with no call. setCallback and setHideCounty should be called
 * before execute, since both are read only once the list has loaded.
 */
package com.lanravan.mjkdoctorapp.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.lanravan.mjkdoctorapp.bean.City;
import com.lanravan.mjkdoctorapp.bean.County;
import com.lanravan.mjkdoctorapp.bean.Province;
import com.lanravan.mjkdoctorapp.bean.WheelItem;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the region list (assets/city.json) off the main thread, then lets the user pick a province,
 * one of its cities and, unless hidden, one of its counties, one list after the other. execute
 * takes the names to start on: province, city, county.
 */
public class AddressPickTask extends AsyncTask<String, Void, ArrayList<Province>> {
    private static final String DATA_FILE = "city.json";

    private Activity activity;
    private Callback callback;
    private boolean hideCounty = false;
    /**
     * Names to pre-check in each dialog. They stay empty when execute gets fewer names, so that
     * level opens with nothing checked.
     */
    private String selectedProvince = "", selectedCity = "", selectedCounty = "";

    public AddressPickTask(Activity activity) {
        this.activity = activity;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected ArrayList<Province> doInBackground(String... params) {
        // Names are taken by position, so execute(p) presets only the province and execute(p, c)
        // presets the province and city.
        if (params != null) {
            if (params.length > 0) {
                selectedProvince = params[0];
            }
            if (params.length > 1) {
                selectedCity = params[1];
            }
            if (params.length > 2) {
                selectedCounty = params[2];
            }
        }
        ArrayList<Province> data = new ArrayList<>();
        try {
            InputStream in = activity.getAssets().open(DATA_FILE);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // Copies the whole asset into memory in 4 KB chunks before decoding it as UTF-8, so
            // multi-byte characters split across chunk borders still decode correctly.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            in.close();
            data.addAll(JSON.parseArray(new String(out.toByteArray(), "UTF-8"), Province.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    @Override
    protected void onPostExecute(ArrayList<Province> result) {
        // Without a callback no dialog opens at all, since nothing could receive the pick.
        if (callback == null) {
            return;
        }
        // A finishing activity also counts as a failure, so no dialog is attached to a window that
        // is going away.
        if (result == null || result.size() == 0 || activity.isFinishing()) {
            callback.onAddressInitFailed();
            return;
        }
        pickProvince(result);
    }

    private void pickProvince(final List<Province> provinces) {
        show("选择省份", provinces, selectedProvince, new OnPicked() {
            @Override
            public void onPicked(int index) {
                pickCity(provinces.get(index));
            }
        });
    }

    private void pickCity(final Province province) {
        final List<City> cities = province.getCities();
        show("选择城市", cities, selectedCity, new OnPicked() {
            @Override
            public void onPicked(int index) {
                City city = cities.get(index);
                // A city is the last step when counties are hidden or it has none; the callback
                // then gets a null county.
                if (hideCounty || city.getCounties() == null || city.getCounties().size() == 0) {
                    callback.onAddressPicked(province, city, null);
                } else {
                    pickCounty(province, city);
                }
            }
        });
    }

    private void pickCounty(final Province province, final City city) {
        final List<County> counties = city.getCounties();
        show("选择区县", counties, selectedCounty, new OnPicked() {
            @Override
            public void onPicked(int index) {
                callback.onAddressPicked(province, city, counties.get(index));
            }
        });
    }

    /**
     * One list of names in a dialog, the item named selected checked; a tap picks it.
     */
    private void show(String title, List<? extends WheelItem> items, String selected, final OnPicked onPicked) {
        String[] names = new String[items.size()];
        // Stays -1 when no name equals the preset, which AlertDialog shows as nothing checked; if
        // names repeat, the last match wins.
        int checked = -1;
        for (int i = 0; i < items.size(); i++) {
            names[i] = items.get(i).getName();
            if (names[i].equals(selected)) {
                checked = i;
            }
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setSingleChoiceItems(names, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismissing before calling on lets the next level's dialog take this
                        // one's place instead of opening on top of it.
                        dialog.dismiss();
                        onPicked.onPicked(which);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private interface OnPicked {
        void onPicked(int index);
    }

    /**
     * Called on the main thread, either from onPostExecute or from a dialog tap.
     */
    public interface Callback {
        void onAddressInitFailed();

        void onAddressPicked(Province province, City city, County county);
    }
}
