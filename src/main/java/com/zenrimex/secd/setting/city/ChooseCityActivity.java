/*
 * Lets the user pick a province, then a city, then a district from the bundled area_data.xml
 * asset, and returns the choice to the caller as an Address. loadAreaData parses the asset once
 * with SAX through XmlParserHandler. It keeps the parsed model tree and builds name tables from
 * it: a province name array, a province-to-city map, a city-to-district map and a
 * district-to-zip-code map. One ListView and adapter show a single level at a time by refilling
 * currentItems. Each tap advances to the next level according to which selection is still empty.
 * The third tap looks the names up in the model tree for a zip code and finishes with RESULT_OK
 * and the Address under "result_data".
 */
package com.zenrimex.secd.setting.city;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrimex.secd.BaseActivity;
import com.zenrimex.secd.R;
import com.zenrimex.secd.dao.Address;
import com.zenrimex.secd.dao.User;
import com.zenrimex.secd.setting.adapter.CityChooseAdapter;
import com.zenrimex.secd.setting.handler.XmlParserHandler;
import com.zenrimex.secd.setting.model.CityModel;
import com.zenrimex.secd.setting.model.DistrictModel;
import com.zenrimex.secd.setting.model.ProvinceModel;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class ChooseCityActivity extends BaseActivity {

    public static final String TAG = "ChooseCityActivity";

    /**
     * Picks which table showLevel copies into currentItems.
     */
    enum ChooseEnum {
        PROVINCE, CITY, COUNTY
    };

    CityChooseAdapter adapter;

    User user;

    @Bind(R.id.m_normal_title_back_rl)
    RelativeLayout mNormalTitleBackRl;
    @Bind(R.id.m_normal_title_title_tv)
    TextView mNormalTitleTitleTv;
    @Bind(R.id.m_normal_title_r_icon_iv)
    ImageView mNormalTitleRIconIv;
    @Bind(R.id.m_normal_title_msg_tv)
    TextView mNormalTitleMsgTv;
    @Bind(R.id.m_choose_city_tv)
    TextView mChooseCityTv;
    @Bind(R.id.m_choose_city_list_lv)
    ListView mChooseCityListLv;

    /**
     * Names shown at the current level; a tapped position indexes straight into this list.
     */
    ArrayList<String> currentItems = new ArrayList<String>();

    protected String selectedProvince;
    protected String selectedCity;
    /**
     * selectedCounty starts as "" while the other two start null; TextUtils.isEmpty treats both as
     * not yet chosen.
     */
    protected String selectedCounty = "";
    protected String[] provinceNames;
    protected String district = "";
    Address address = new Address();

    /**
     * Parsed model tree, null until loadAreaData succeeds; the find methods search it for the zip
     * code.
     */
    List<ProvinceModel> provinces = null;

    /**
     * Keyed by name alone, so when two provinces contain a city of the same name, the later put
     * wins and both cities show that one's districts.
     */
    protected Map<String, String[]> provinceCityMap = new HashMap<String, String[]>();
    protected Map<String, String[]> cityDistrictMap = new HashMap<String, String[]>();
    protected Map<String, String> districtZipCodeMap = new HashMap<String, String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_city_layout);
        ButterKnife.bind(this);
        this.user = getCurrentUser();
        setTitle("选择地址");
        // The data must be loaded and the adapter created before showLevel runs. showProvinces
        // returns early while provinceNames is null and otherwise calls
        // adapter.notifyDataSetChanged.
        loadAreaData();
        adapter = new CityChooseAdapter(currentItems);
        mChooseCityListLv.setAdapter(adapter);
        // The name argument is not used at province level.
        showLevel(ChooseEnum.PROVINCE, "全国");
        mChooseCityListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The first empty selection receives the tapped name. For example, tapping row 3
                // on the province list stores currentItems.get(3) and replaces the list with that
                // province's cities.
                if (TextUtils.isEmpty(selectedProvince)) {
                    selectedProvince = currentItems.get(position);
                    showLevel(ChooseEnum.CITY, selectedProvince);
                } else if (TextUtils.isEmpty(selectedCity)) {
                    selectedCity = currentItems.get(position);
                    showLevel(ChooseEnum.COUNTY, selectedCity);
                } else if (TextUtils.isEmpty(selectedCounty)) {
                    selectedCounty = currentItems.get(position);
                    // Looking up the zip code through the tree, rather than districtZipCodeMap,
                    // finds the district inside the chosen city even when another city has a
                    // district of the same name.
                    ProvinceModel foundProvince = findProvince(selectedProvince);
                    CityModel foundCity = findCity(foundProvince, selectedCity);
                    DistrictModel foundDistrict = findDistrict(foundCity, selectedCounty);
                    // The fields are filled one level up: province goes into country, city into
                    // province and district into city.
                    address.setCountry(selectedProvince);
                    address.setProvince(selectedCity);
                    address.setCity(selectedCounty);
                    Intent intent = new Intent();
                    // If any of the three lookups fails, the zip code is left unset and the
                    // Address is still returned.
                    if (foundDistrict != null) {
                        address.setZipCodeId(foundDistrict.getZipCode());
                    }
                    intent.putExtra("result_data", address);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    selectedCounty = currentItems.get(position);
                    ProvinceModel foundProvince = findProvince(selectedProvince);
                    CityModel foundCity = findCity(foundProvince, selectedCity);
                    DistrictModel foundDistrict = findDistrict(foundCity, selectedCounty);
                    address.setCountry(selectedProvince);
                    address.setProvince(selectedCity);
                    address.setCity(selectedCounty);
                    Intent intent = new Intent();
                    if (foundDistrict != null) {
                        address.setZipCodeId(foundDistrict.getZipCode());
                    }
                    intent.putExtra("result_data", address);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }

            }
        });
    }

    /**
     * Every case replaces currentItems only when its source data is present; otherwise the
     * previous level stays on screen.
     */
    private void showLevel(ChooseEnum level, String name) {
        switch (level) {
            case PROVINCE:
                showProvinces();
                break;
            case CITY:
                showCities(name);
                break;
            case COUNTY:
                showDistricts(name);
                break;
        }
    }

    /**
     * If the area data failed to load, the list is left empty.
     */
    private void showProvinces() {
        if (provinceNames == null) {
            return;
        }
        currentItems.clear();
        for (String province : provinceNames) {
            currentItems.add(province);
        }
        adapter.notifyDataSetChanged();

    }

    /**
     * An empty name or a province missing from the map returns without touching currentItems.
     */
    private void showCities(String province) {
        if (TextUtils.isEmpty(province)) {
            return;
        }
        String[] cityNames = provinceCityMap.get(province);
        if (cityNames == null) {
            return;
        }
        currentItems.clear();
        for (String city : cityNames) {
            currentItems.add(city);
        }
        adapter.notifyDataSetChanged();

    }

    private void showDistricts(String city) {
        if (TextUtils.isEmpty(city)) {
            return;
        }
        String[] districtNames = cityDistrictMap.get(city);
        if (districtNames == null) {
            return;
        }
        currentItems.clear();
        for (String districtName : districtNames) {
            currentItems.add(districtName);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Overloads Activity.setTitle(CharSequence); a String argument selects this method. It writes
     * the custom title bar and hides the right-hand message text, and an empty title changes
     * nothing.
     */
    private void setTitle(String title) {

        if (TextUtils.isEmpty(title)) {
            return;
        }
        mNormalTitleMsgTv.setVisibility(View.GONE);
        mNormalTitleTitleTv.setVisibility(View.VISIBLE);
        mNormalTitleTitleTv.setText(title);
    }

    /**
     * Linear scan by exact name, first match wins; returns null for an empty name, no loaded data
     * or no match.
     */
    private ProvinceModel findProvince(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        if (provinces == null || provinces.size() <= 0) {
            return null;
        }
        for (ProvinceModel province : provinces) {
            if (province == null) {
                continue;
            }
            if (name.equals(province.getName())) {
                return province;
            }
        }
        return null;
    }

    /**
     * A null province from a failed findProvince yields null here, and that null in turn makes
     * findDistrict return null.
     */
    private CityModel findCity(ProvinceModel province, String name) {
        if (TextUtils.isEmpty(name) || province == null) {
            return null;
        }
        List<CityModel> cities = province.getCities();
        if (cities == null || cities.size() <= 0) {
            return null;
        }
        for (CityModel city : cities) {
            if (city == null) {
                continue;
            }
            if (name.equals(city.getName())) {
                return city;
            }
        }
        return null;
    }

    private DistrictModel findDistrict(CityModel city, String name) {
        if (TextUtils.isEmpty(name) || city == null) {
            return null;
        }
        List<DistrictModel> districts = city.getDistricts();
        if (districts == null || districts.size() <= 0) {
            return null;
        }
        for (DistrictModel district : districts) {
            if (district == null) {
                continue;
            }
            if (name.equals(district.getName())) {
                return district;
            }
        }
        return null;
    }

    /**
     * Any Throwable, such as a missing asset or malformed XML, is printed and swallowed. Tables
     * filled before the failure stay as they are, and provinceNames stays null if the failure
     * comes before it is assigned.
     */
    protected void loadAreaData() {

        AssetManager asset = getAssets();
        InputStream input;
        try {
            input = asset.open("area_data.xml");
            // 创建一个解析xml的工厂对象
            SAXParserFactory spf = SAXParserFactory.newInstance();
            // 解析xml
            SAXParser parser = spf.newSAXParser();
            XmlParserHandler handler = new XmlParserHandler();
            parser.parse(input, handler);
            input.close();
            // 获取解析出来的数据
            provinces = handler.getDataList();
            if (provinces != null && !provinces.isEmpty()) {
                List<CityModel> cityList = provinces.get(0).getCities();
                if (cityList != null && !cityList.isEmpty()) {
                    cityList.get(0).getDistricts();
                }
            }

            // provinceNames keeps the same order as provinces, which is the order the list shows.
            provinceNames = new String[provinces.size()];

            for (int i = 0; i < provinces.size(); i++) {
                provinceNames[i] = provinces.get(i).getName();

                List<CityModel> cityList = provinces.get(i).getCities();

                // A null city or district list throws here and is caught below, so building stops
                // at that province.
                String[] cityNames = new String[cityList.size()];

                for (int j = 0; j < cityList.size(); j++) {

                    cityNames[j] = cityList.get(j).getName();

                    List<DistrictModel> districtList = cityList.get(j).getDistricts();

                    String[] districtNameArray = new String[districtList.size()];
                    DistrictModel[] districtArray = new DistrictModel[districtList.size()];

                    for (int k = 0; k < districtList.size(); k++) {
                        DistrictModel districtModel = new DistrictModel(
                                districtList.get(k).getName(), districtList.get(k).getZipCode());
                        // Keyed by district name only, so a later district with the same name
                        // overwrites the earlier zip code.
                        districtZipCodeMap.put(districtList.get(k).getName(), districtList.get(k)
                                .getZipCode());
                        districtArray[k] = districtModel;
                        districtNameArray[k] = districtModel.getName();
                    }

                    // M市 下 所有区/县/镇 的数据
                    cityDistrictMap.put(cityNames[j], districtNameArray);
                }

                // 省-- > 市 数据
                provinceCityMap.put(provinces.get(i).getName(), cityNames);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the back container acts, closing without setting a result; taps on the message text and
     * on mChooseCityTv fall to default and do nothing.
     */
    @OnClick({ R.id.m_normal_title_back_rl, R.id.m_normal_title_msg_tv, R.id.m_choose_city_tv })
    public void onClick(View view) {
        switch (view.getId()) {
        // 标题栏返回键
            case R.id.m_normal_title_back_rl:
                finish();
                break;
            default:
                break;
        }
    }

}
