/*
 * Static helpers shared by many screens. They check phone numbers and text with regular
 * expressions, toggle password visibility, recolour the verification-code button while the user
 * types, read the screen size, and build random strings. They also format millisecond strings as
 * dates, drop trailing zeros from numbers, load images with Glide using fixed placeholders, and
 * play the like animation. The date helpers all go through format, the number helpers through
 * stripZero, and the image helpers through load.
 */
package com.lorsavik.yiwei.util;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lorsavik.yiwei.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * 公共方法：输入校验、图片加载、日期格式、屏幕尺寸等
 */
public class Common {

    /**
     * 大陆手机号：1 开头，第二位 3-9，共 11 位
     */
    public static boolean isMobileNO(String mobiles) {
        // matches needs the whole string to fit. "13800138000" passes; "12800138000" fails on its
        // second digit, and "+8613800138000" fails on its leading "+".
        return mobiles != null && mobiles.matches("1[3-9]\\d{9}");
    }

    /**
     * 含有数字、英文字母、汉字以外的字符（空格、标点、符号、全角字符等）返回 true
     */
    public static boolean isSpecialChar(String str) {
        // A new Pattern is compiled on every call, and find returns true at the first character
        // outside the class. For example, "abc 123" is true because of the space, and "" is false.
        return str != null && Pattern.compile("[^0-9A-Za-z\\u4e00-\\u9fa5]").matcher(str).find();
    }

    /**
     * 含有汉字返回 true
     */
    public static boolean isChinese(String str) {
        return str != null && Pattern.compile("[\\u4e00-\\u9fa5]").matcher(str).find();
    }

    /**
     * 切换密码显示/隐藏和眼睛图标
     */
    public static void setPasswordEye(EditText editText, ImageView eye) {
        // The current transformation method decides the direction of the toggle, so each call
        // flips the field between hidden and shown.
        if (editText.getTransformationMethod() instanceof PasswordTransformationMethod) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            eye.setImageResource(R.mipmap.icon_eye_open);
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            eye.setImageResource(R.mipmap.icon_eye_close);
        }
        // Puts the cursor after the last character so typing continues at the end after the
        // toggle.
        editText.setSelection(editText.length());
    }

    /**
     * 手机号有效时获取验证码按钮为蓝色，否则灰色；再次调用（换国家）时替换之前的监听
     */
    public static void setBottomBG(final EditText phone, final TextView code, final String country) {
        // The watcher is kept in the view's tag so a later call can find and remove it. Without
        // this, each call would add one more listener. The tag takes the place of any other tag
        // the view had.
        if (phone.getTag() instanceof TextWatcher) {
            phone.removeTextChangedListener((TextWatcher) phone.getTag());
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setCodeBG(phone, code, country);
            }
        };
        phone.setTag(watcher);
        phone.addTextChangedListener(watcher);
        // Runs once right away so the button matches any number that is already typed.
        setCodeBG(phone, code, country);
    }

    private static void setCodeBG(EditText phone, TextView code, String country) {
        String number = phone.getText().toString();
        // For "+86" the number must be a valid 11-digit mainland mobile. For any other country
        // only the length counts: "1234567" (7 characters) is blue and "123456" is grey.
        boolean valid = "+86".equals(country) ? number.length() == 11 && isMobileNO(number) : number.length() > 6;
        code.setBackgroundResource(valid ? R.drawable.box_shape_blue_20dp : R.drawable.box_shape_grey_20dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 随机字符串，用于链接防缓存
     */
    public static String getRandomString() {
        // Sixteen characters, each picked with java.util.Random from these 62 letters and digits.
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    // 毫秒字符串按格式输出，不是数字时返回 ""
    private static String format(String ms, String pattern) {
        try {
            // Long.parseLong throws on null or non-numeric text, and the catch turns that into "".
            // The result uses the device's default time zone.
            return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(ms)));
        } catch (Exception e) {
            return "";
        }
    }

    public static String dateFormat(String ms) {
        return format(ms, "yyyy-MM-dd");
    }

    public static String dateTimeFormat(String ms) {
        return format(ms, "yyyy-MM-dd HH:mm:ss");
    }

    public static String timeFormat(String ms) {
        return format(ms, "HH:mm");
    }

    public static String dateFormatDot(String ms) {
        return format(ms, "yyyy.MM.dd");
    }

    public static String dateFormatCH(String ms) {
        return format(ms, "yyyy年MM月dd日");
    }

    public static String getTime() {
        // The current time is turned into a string only so it can pass through format.
        return format(String.valueOf(System.currentTimeMillis()), "yyyy-MM-dd HH:mm:ss");
    }

    public static String getToday() {
        return format(String.valueOf(System.currentTimeMillis()), "yyyy-MM-dd");
    }

    /**
     * 去掉小数末尾的 0：30.0 -> 30，30.50 -> 30.5
     */
    public static String DeleteDoubleZero(double d) {
        // BigDecimal.valueOf goes through Double.toString, so 30.5 stays 30.5 instead of its full
        // binary expansion.
        return stripZero(BigDecimal.valueOf(d));
    }

    /**
     * 金额：保留两位小数后去掉末尾的 0
     */
    public static String DeleteDoubleZeroMoney(double d) {
        // The value is rounded first, then its zeros are dropped. For example, 12.345 becomes
        // 12.35 and 12.10 becomes 12.1.
        return stripZero(BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP));
    }

    private static String stripZero(BigDecimal b) {
        // Zero is handled on its own so any zero value, whatever its scale, prints as "0".
        return b.signum() == 0 ? "0" : b.stripTrailingZeros().toPlainString();
    }

    // 用 Application 的 Context，页面已销毁时也不会抛异常
    private static void load(ImageView iv, String url, RequestOptions options) {
        // With the application context, the request follows the application's lifecycle rather
        // than the page's.
        Glide.with(iv.getContext().getApplicationContext()).load(url).apply(options).into(iv);
    }

    public static void glide(ImageView iv, String url) {
        // The same grey image shows while loading and when loading fails; a null url also ends in
        // the error image.
        load(iv, url, new RequestOptions().centerCrop().placeholder(R.mipmap.placeholder_grey).error(R.mipmap.placeholder_grey));
    }

    /**
     * 圆角 8
     */
    public static void glide8(ImageView iv, String url) {
        // CenterCrop runs before RoundedCorners, so the 8-pixel corners are cut on the final
        // cropped image.
        load(iv, url, new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(8)).placeholder(R.mipmap.placeholder_grey).error(R.mipmap.placeholder_grey));
    }

    /**
     * 3D 画展封面，没有封面时显示灰色占位图
     */
    public static void glidethreepainting(ImageView iv, String url) {
        // Loads exactly as glide does: center crop with the grey placeholder.
        glide(iv, url);
    }

    /**
     * 圆形头像，没有地址或加载失败时显示 placeholder
     */
    public static void glideCircleCropImage(ImageView iv, String url, int placeholder) {
        // The caller's placeholder serves both while loading and on error.
        load(iv, url, RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder));
    }

    /**
     * 点赞时的缩放动画
     */
    public static void anim(View view) {
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.anim_game_status);
        // A repeat count of 1 plays the animation twice in total.
        animation.setRepeatCount(1);
        view.startAnimation(animation);
    }
}
