/*
 * Edits one user profile field at a time in a bottom-anchored, full-screen dialog and submits the
 * change through EditUserInfoPresenter. The integer type chooses the field. setUserData shows and
 * fills the matching input, and setEdit reads that same input, validates it, copies it into a
 * JsonBean and posts it as a JSON request body. The presenter reports back through the contract
 * callbacks: success shows a toast and closes the dialog, and failure only shows a toast. Every
 * close through dismiss also calls the registered dismiss listener, which is called without a
 * check and so must be set before the dialog can close.
 */
package com.lorsavik.yiwei.ui.my.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lorsavik.yiwei.R;
import com.lorsavik.yiwei.network.JsonBean;
import com.lorsavik.yiwei.ui.my.mvp.contract.EditUserInfoContract;
import com.lorsavik.yiwei.ui.my.mvp.presenter.EditUserInfoPresenter;
import com.lorsavik.yiwei.util.Common;
import com.lorsavik.yiwei.util.ToastUtil;
import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class EditUserInfoDialog extends Dialog implements View.OnClickListener, EditUserInfoContract.View {
    private Context mContext;
    private String mstrTitle, mContent;
    /**
     * Field selector from 1 to 7. Any other value makes setEdit send an empty JsonBean and makes
     * setUserData change only the title.
     */
    private int mType;
    private TextView mTvTitle;
    private EditUserInfoPresenter mPresent;
    private TextView mTvHeadUrl;
    /**
     * mEtContent serves name, country, province and city. mEtContent40 serves the personal URL,
     * mEtContent100 the web address and mEtContent200 the introduction.
     */
    private EditText mEtContent, mEtContent40, mEtContent100, mEtContent200;
    private onDismissCallbackClickListener mOnDismissCallbackClickListener;
    private Gson gson;

    public interface onDismissCallbackClickListener {
        public void onDismissCall();
    }

    /**
     * setContentView runs before initView so that its findViewById calls find the layout's views.
     * mContent goes only into mEtContent here, so types that use another input still need
     * setUserData.
     */
    public EditUserInfoDialog(@NonNull Context context, int themeResId, int mtype, String mstrTitle, String mContent) {
        super(context, themeResId);
        Window win = this.getWindow();
        win.setGravity(Gravity.BOTTOM);
        setContentView(R.layout.dialog_edituserinfo);

        Display d = this.getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = this.getWindow().getAttributes();  // 获取对话框当前的参数值
        // Sizes the window to the whole display in both width and height, and the gravity set
        // above anchors it at the bottom.
        p.width = d.getWidth();
        p.height = d.getHeight();
        this.getWindow().setAttributes(p);   // 设置生效

        mContext = context;
        mType = mtype;
        this.mContent = mContent;
        this.mstrTitle = mstrTitle;
        initView();
    }

    private void initView() {
        // The presenter is handed this dialog as its view, so its results come back through
        // EditUserInfoSuccess and EditUSerInfoFail.
        mPresent = new EditUserInfoPresenter(this);
        gson = new Gson();
        mTvTitle = findViewById(R.id.tv_Toolbar);
        mEtContent = findViewById(R.id.dialog_et_content);
        mEtContent40 = findViewById(R.id.dialog_et_content2);
        mEtContent100 = findViewById(R.id.dialog_et_content3);
        mEtContent200 = findViewById(R.id.dialog_et_content4);
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.title_save).setOnClickListener(this);

        mTvTitle.setText(mstrTitle);
        mEtContent.setText(mContent);

        mTvHeadUrl = findViewById(R.id.dialog_tv_headurl);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                dismiss();
                break;

            // Saving does not close the dialog by itself. It closes only when the presenter
            // reports success, so a failed save keeps the user's text.
            case R.id.title_save:
                setEdit();
                break;
        }
    }

    /**
     * Builds a JsonBean that holds only the chosen field. Only the name is trimmed and checked for
     * emptiness. For example, "  Ann " is sent as "Ann", while a name of only spaces shows a toast
     * and sends nothing. The other types send the raw text, empty or not.
     */
    private void setEdit() {
        JsonBean jsonBean = new JsonBean();
        switch (mType) {
            case 1://修改名称
                if (mEtContent.getText().toString().trim().isEmpty()) {
                    ToastUtil.show(mContext, "名称不能为空");
                    return;
                }
                jsonBean.setNickName(mEtContent.getText().toString().trim());
                break;
            case 2://修改网址
                jsonBean.setWebAddress(mEtContent100.getText().toString());
                break;
            case 3://修改国家
                jsonBean.setCountries(mEtContent.getText().toString());
                break;
            case 4://修改省
                jsonBean.setProvinces(mEtContent.getText().toString());
                break;
            case 5://修改城市
                jsonBean.setCity(mEtContent.getText().toString());
                break;
            case 6://修改个性网址
                // The personal URL is rejected when Common.isSpecialChar or Common.isChinese
                // returns true for it. Both checks show the same toast and return before any
                // request is built.
                if (Common.isSpecialChar(mEtContent40.getText().toString())) {
                    ToastUtil.show(mContext, "请输入40个字符以内的数字+英文字母或英文字母");
                    return;
                }
                if (Common.isChinese(mEtContent40.getText().toString())) {
                    ToastUtil.show(mContext, "请输入40个字符以内的数字+英文字母或英文字母");
                    return;
                }
                jsonBean.setPersonalityUrl(mEtContent40.getText().toString());
                break;
            case 7://修改简介
                jsonBean.setIntroduce(mEtContent200.getText().toString());
                break;
        }
        // The bean is serialised with Gson and sent as a UTF-8 JSON body. The outcome arrives
        // later through the contract callbacks.
        String gsonfile = gson.toJson(jsonBean);
        Log.e("userjson: ", gsonfile);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonfile);
        mPresent.EditUserinfo(body);
    }

    /**
     * Reconfigures this dialog for another field so one instance can be reused. It stores the
     * type, title and value, fills the input that setEdit reads for that type, shows it and hides
     * the other inputs. The dialog_ll_person container is visible only for type 6, the case that
     * fills mEtContent40.
     */
    public void setUserData(int mType, String mTitle, String mContent) {
        this.mType = mType;
        this.mstrTitle = mTitle;
        this.mContent = mContent;
        mTvTitle.setText(this.mstrTitle);
        switch (this.mType) {
            case 1:
                mEtContent.setText(this.mContent);
                mEtContent.setVisibility(View.VISIBLE);
                findViewById(R.id.dialog_ll_person).setVisibility(View.GONE);
                mEtContent100.setVisibility(View.GONE);
                mEtContent200.setVisibility(View.GONE);
                break;
            case 2:
                mEtContent100.setText(this.mContent);
                mEtContent.setVisibility(View.GONE);
                findViewById(R.id.dialog_ll_person).setVisibility(View.GONE);
                mEtContent100.setVisibility(View.VISIBLE);
                mEtContent200.setVisibility(View.GONE);
                break;
            case 3:
                mEtContent.setText(this.mContent);
                mEtContent.setVisibility(View.VISIBLE);
                findViewById(R.id.dialog_ll_person).setVisibility(View.GONE);
                mEtContent100.setVisibility(View.GONE);
                mEtContent200.setVisibility(View.GONE);
                break;
            case 4:
                mEtContent.setText(this.mContent);
                mEtContent.setVisibility(View.VISIBLE);
                findViewById(R.id.dialog_ll_person).setVisibility(View.GONE);
                mEtContent100.setVisibility(View.GONE);
                mEtContent200.setVisibility(View.GONE);
                break;
            case 5:
                mEtContent.setText(this.mContent);
                mEtContent.setVisibility(View.VISIBLE);
                findViewById(R.id.dialog_ll_person).setVisibility(View.GONE);
                mEtContent100.setVisibility(View.GONE);
                mEtContent200.setVisibility(View.GONE);
                break;
            case 6:
                // Strips the site prefix so that only the personal part is edited and later sent.
                // For a stored value made of the prefix plus "abc", the input shows "abc".
                mEtContent40.setText(this.mContent.replace("www.showroom.example/", ""));
                mEtContent.setVisibility(View.GONE);
                findViewById(R.id.dialog_ll_person).setVisibility(View.VISIBLE);
                mEtContent100.setVisibility(View.GONE);
                mEtContent200.setVisibility(View.GONE);
                break;
            case 7:
                mEtContent200.setText(this.mContent);
                mEtContent.setVisibility(View.GONE);
                findViewById(R.id.dialog_ll_person).setVisibility(View.GONE);
                mEtContent100.setVisibility(View.GONE);
                mEtContent200.setVisibility(View.VISIBLE);
                break;
        }

    }

    @Override
    public void EditUserInfoSuccess(String msg) {
        ToastUtil.show(mContext, msg);
        dismiss();
    }

    @Override
    public void EditUSerInfoFail(String msg) {
        ToastUtil.show(mContext, msg);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        mOnDismissCallbackClickListener.onDismissCall();
    }

    public void setOnDismissCallbackClickListener(onDismissCallbackClickListener ondismiss) {
        mOnDismissCallbackClickListener = ondismiss;
    }
}
