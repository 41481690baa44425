/*
 * Completes the profile after an identity is chosen. initData reads status and threeandfour from
 * the intent, shows the chosen identity as one SelectIDBean, and decides whether a label must be
 * picked. Confirm sends country, province, city, web address, type and label through
 * PerfectInfomationPresenter. On success, RegisterPresenter fetches the user info, which is
 * written to SPUtils before a sticky EventBus event is posted and MainActivity is started. The
 * other RegisterContract callbacks have empty bodies.
 */
package com.lorsavik.yiwei.login;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorsavik.yiwei.MainActivity;
import com.lorsavik.yiwei.R;
import com.lorsavik.yiwei.base.BaseActivity;
import com.lorsavik.yiwei.login.adapter.PerfectInformationAdapter;
import com.lorsavik.yiwei.login.bean.LoginBean;
import com.lorsavik.yiwei.login.bean.SelectIDBean;
import com.lorsavik.yiwei.login.bean.UserInfoBean;
import com.lorsavik.yiwei.login.dialog.IDCardSelectDialog;
import com.lorsavik.yiwei.login.mvp.contract.PerfectInfomationContract;
import com.lorsavik.yiwei.login.mvp.contract.RegisterContract;
import com.lorsavik.yiwei.login.mvp.presenter.PerfectInfomationPresenter;
import com.lorsavik.yiwei.login.mvp.presenter.RegisterPresenter;
import com.lorsavik.yiwei.ui.home.bean.EventbusBean;
import com.lorsavik.yiwei.util.SPUtils;
import com.lorsavik.yiwei.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 完善信息页面 身份来自SelectIDActivity的status和threeandfour
 */
public class PerfectInformationActivity extends BaseActivity implements View.OnClickListener, PerfectInfomationContract.View, RegisterContract.View {
    private RecyclerView mRecyclerview;
    private PerfectInformationAdapter mAdapter;
    private TextView mTvLabel;
    private EditText mEtCountry, mEtProvince, mEtCity, mEtWebAddress;
    private PerfectInfomationPresenter mPresent;
    private RegisterPresenter mRegisterPresent;
    /**
     * Built on the first tap of the label row and reused, so it keeps the type it was built with.
     */
    private IDCardSelectDialog mDialog;
    //"1"个人 "2"机构
    private String type = "1";
    /**
     * The value sent as label: the identity name when no label choice is needed, otherwise null
     * until the dialog returns one.
     */
    private String label;
    //个人和机构需要选择标签, 其他身份用自己的名称
    private boolean selectLabel;

    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_perfectinformation;
    }

    @Override
    protected void initView() {
        setTitle("完善信息", true);
        mPresent = new PerfectInfomationPresenter(this);
        mRegisterPresent = new RegisterPresenter(this);
        mRecyclerview = findViewById(R.id.recyclerview);
        mTvLabel = findViewById(R.id.tv_label);
        mEtCountry = findViewById(R.id.et_country);
        mEtProvince = findViewById(R.id.et_province);
        mEtCity = findViewById(R.id.et_city);
        mEtWebAddress = findViewById(R.id.et_webaddress);
        mRecyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        // Starts empty; initData supplies the single entry.
        mAdapter = new PerfectInformationAdapter(null);
        mRecyclerview.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // Defaults to 0 when the extra is missing, which picks the first case of whichever group
        // applies.
        int status = getIntent().getIntExtra("status", 0);
        SelectIDBean bean = new SelectIDBean();
        String name = "";
        int checkpic = 0;
        // threeandfour equal to 4 picks the four-identity group; any other value, including a
        // missing extra, picks the three-identity group. Example: threeandfour 4 with status 3
        // gives the idmechanism name, selectLabel true and type "2".
        if (4 == getIntent().getIntExtra("threeandfour", 0)) {
            switch (status) {
                case 0:
                    name = getResources().getString(R.string.idchildren);
                    checkpic = R.mipmap.childrena;
                    break;
                case 1:
                    name = getResources().getString(R.string.idcollector);
                    checkpic = R.mipmap.collector;
                    break;
                case 2:
                    name = getResources().getString(R.string.idperson);
                    checkpic = R.mipmap.personal;
                    selectLabel = true;
                    break;
                case 3:
                    name = getResources().getString(R.string.idmechanism);
                    checkpic = R.mipmap.mechanism;
                    selectLabel = true;
                    type = "2";
                    break;
            }
        } else {
            switch (status) {
                case 0:
                    name = getResources().getString(R.string.idartist);
                    checkpic = R.mipmap.type_artist;
                    break;
                case 1:
                    name = getResources().getString(R.string.iddesigner);
                    checkpic = R.mipmap.type_designer;
                    break;
                case 2:
                    name = getResources().getString(R.string.idchildren);
                    checkpic = R.mipmap.type_children;
                    break;
            }
        }
        bean.setNameid(name);
        bean.setCheckpic(checkpic);
        bean.setStatus(1);
        List<SelectIDBean> list = new ArrayList<>();
        list.add(bean);
        mAdapter.setNewData(list);
        // Example: threeandfour 0 with status 2 sets label to the idchildren string and hides the
        // label row.
        if (!selectLabel) {
            label = name;
        }
        mTvLabel.setVisibility(selectLabel ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initEvent() {
        mTvLabel.setOnClickListener(this);
        findViewById(R.id.tv_comfir).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_label:
                if (mDialog == null) {
                    mDialog = new IDCardSelectDialog(this, R.style.dialog_bottom_to_center, type);
                    mDialog.setCallbackClickListener(new IDCardSelectDialog.onCallbackClickListener() {
                        @Override
                        public void onCallBack(String id) {
                            // The chosen value replaces label and is shown on the label row.
                            label = id;
                            mTvLabel.setText(id);
                        }
                    });
                }
                mDialog.show();
                break;
            case R.id.tv_comfir:
                // Sends the fields exactly as typed, with empty ones as empty strings; a label
                // that was never picked is sent as null.
                mPresent.SetUserModify(null, mEtCountry.getText().toString(), mEtProvince.getText().toString(),
                        mEtCity.getText().toString(), mEtWebAddress.getText().toString(), type, label);
                break;
        }
    }

    @Override
    public void setUserModifySuccess(String msg) {
        //重新获取用户信息并保存
        mRegisterPresent.getUserInfo();
    }

    @Override
    public void setUserModifyFail(String msg) {
        // Shows the failure message passed in from the presenter.
        ToastUtil.show(this, msg);
    }

    @Override
    public void getUserInfoSuceesess(UserInfoBean userInfoBean) {
        // Profile text is stored with null replaced by ""; if an exception is thrown in this
        // block, the remaining puts are skipped and the ones already made stay saved.
        try {
            SPUtils.put("name", userInfoBean.getUserMessage().getNickname() != null ? userInfoBean.getUserMessage().getNickname() : "");
            SPUtils.put("userimage", userInfoBean.getUserMessage().getHeadPortrait() != null ? userInfoBean.getUserMessage().getHeadPortrait() : "");
            SPUtils.put("label", userInfoBean.getUserMessage().getLabel() != null ? userInfoBean.getUserMessage().getLabel() : "");
            SPUtils.put("fans", String.valueOf(userInfoBean.getFansData().getFans()));
            SPUtils.put("userid", String.valueOf(userInfoBean.getUserMessage().getUserId()));
        } catch (Exception e) {

        }
        // The numeric type is stored as its decimal string, so 2 becomes "2".
        SPUtils.put("lableType", String.valueOf(userInfoBean.getUserMessage().getType()));
        SPUtils.put("isrefreshpavi", "true");
        // A sticky post keeps the last EventbusBean, so subscribers that register later still
        // receive it.
        EventBus.getDefault().postSticky(new EventbusBean());
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void getCodeSuccess(String msg) {

    }

    @Override
    public void getCodeFail(String msg) {

    }

    @Override
    public void registerSuccess(LoginBean bean) {

    }

    @Override
    public void registerFail(String msg) {

    }
}
