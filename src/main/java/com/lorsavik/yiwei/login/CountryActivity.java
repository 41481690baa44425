/*
 * Shows a country list that can be jumped through by initial letter, and returns the picked
 * country code to the caller. initView wires up the letter bar and the adapter, then asks
 * CountryPresenter for the countries. The presenter answers through getCountrySuccess, which turns
 * each CountryBean into a Contact, sorts the list and hands it to the adapter. Picking an entry
 * reaches onDismissCall through the adapter's callback, which sends the code back in the
 * "countrycode" extra with RESULT_OK and closes the screen.
 */
package com.lorsavik.yiwei.login;

import android.content.Intent;
import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavik.yiwei.R;
import com.lorsavik.yiwei.base.BaseActivity;
import com.lorsavik.yiwei.login.bean.CountryBean;
import com.lorsavik.yiwei.login.mvp.contract.CountryContract;
import com.lorsavik.yiwei.login.mvp.presenter.CountryPresenter;
import com.lorsavik.yiwei.sidebar.adapter.ContactAdapter;
import com.lorsavik.yiwei.sidebar.bean.Contact;
import com.lorsavik.yiwei.sidebar.ui.LetterBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CountryActivity extends BaseActivity implements CountryContract.View , ContactAdapter.onDismissCallbackClickListener  {
    ContactAdapter mAdapter;
    private CountryPresenter mPresent;
    private TextView tvFirstLetter;
    private ListView listView;
    /**
     * Holds the sorted contacts shown in the list; the letter-bar lookup scans this list, so its
     * order must match the order handed to the adapter.
     */
    private ArrayList<Contact> listData = new ArrayList<Contact>();
    List<String> cityList = new ArrayList<>();
    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_country;
    }

    @Override
    protected void initView() {
        setTitle("国家代码",true);
        mPresent= new CountryPresenter(this);
        tvFirstLetter = (TextView) findViewById(R.id.tv_first_letter);
        listView = (ListView) findViewById(R.id.list_view);
        initLetterBar();

        // The adapter is created before any data exists; its rows are supplied later by setDatas
        // in getCountrySuccess.
        mAdapter = new ContactAdapter(this,null);
        listView.setAdapter(mAdapter);
        mAdapter.setOnDismissCallbackClickListener(this);

        // Requested last, after the adapter and its listener are attached, so the success callback
        // has an adapter to fill.
        mPresent.getCountry();
    }
    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }
    private void initLetterBar() {
        LetterBar letterBar = (LetterBar) findViewById(R.id.letter_bar);
        letterBar.setFirstLetterTextView(tvFirstLetter);
        letterBar.setOnLetterSelectedListener(new LetterBar.OnLetterSelectedListener() {

            @Override
            public void onLetterSelected(int selectedIndex,String firstLetter) {

                System.out.println("----选中的字母："+firstLetter);
                //跳到首字母对应的cityName首次出现的位置
                if (listData != null){
                    // Linear scan for the first contact whose firstLetter equals the chosen
                    // letter; for example, choosing "C" jumps to the first "C" row, and if no row
                    // matches the list stays where it is.
                    for (int i = 0; i < listData.size(); i++) {
                        String letter = listData.get(i).firstLetter;
                        if (firstLetter.equals(letter)) {
                            listView.setSelection(i);
                            return;
                        }
                    }
                }
            }
        });
    }

    @Override
    public void getCountrySuccess(List<CountryBean> countryBeans) {
    Log.e("colin",countryBeans.toString());
    // Entries are appended rather than replaced, so each call adds to whatever listData already
    // holds.
    for (int i=0;i<countryBeans.size();i++){
        Contact contact = new Contact(countryBeans.get(i).getName(),countryBeans.get(i).getCode());
        listData.add(contact);
    }
        // Sorts by the pingying field with String.compareTo, which compares char values, so case
        // and non-letter characters affect the order.
        Collections.sort(listData, new Comparator<Contact>() {
            @Override
            public int compare(Contact o1, Contact o2) {
                return o1.pingying.compareTo(o2.pingying);
            }
        });
        mAdapter.setDatas(listData);

    }

    @Override
    public void onDismissCall(String code) {
        Intent intent =new Intent();
        intent.putExtra("countrycode",code);
        setResult(RESULT_OK,intent);
        finish();
    }

}
