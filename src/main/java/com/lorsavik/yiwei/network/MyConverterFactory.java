/*
 * Supplies Retrofit with a response-body converter that checks the JSON envelope before any result
 * is built. The converter reads the body as a string and looks at its integer code. For failure
 * and login-error codes it throws; otherwise Gson maps the whole body onto the type Retrofit asked
 * for. A login-error code also opens LoginActivity before the exception is thrown.
 */
package com.lorsavik.yiwei.network;

import android.content.Intent;
import android.util.Log;

import com.lorsavik.yiwei.MyApplication;
import com.lorsavik.yiwei.login.LoginActivity;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class MyConverterFactory extends Converter.Factory {
    /**
     * Codes 0 and 2 become MyAPIException, and 401 sends the user to login. parser2 treats every
     * other value as a normal response.
     */
    private static final int STATE_SUCCESS = 1;
    private static final int STATE_FAILED = 0;
    private static final int STATE_FAILED2 = 2;
    private static final int STATE_LOGIN_ERROR = 401;
    private Gson mGson = new Gson();

    public static MyConverterFactory create() {
        return new MyConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new QlResponseConverter<>(type);
    }

    private class QlResponseConverter<T> implements Converter<ResponseBody, T> {

        private Type mType;

        QlResponseConverter(Type type) {
            this.mType = type;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            // convert uses parser2, which reads the code and message keys.
            return parser2(value);
        }

        private T parser(ResponseBody value) throws IOException {
            try {
                String response = value.string();
                if (mType == String.class) return (T) response;


                JSONObject jsonObject = new JSONObject(response);
                int state = jsonObject.getInt("status");
                if (state == STATE_FAILED) {
                    String errorMsg = jsonObject.getString("msg");
                    throw new MyAPIException(state, errorMsg);
                }
                String data = jsonObject.getString("data");
                return mGson.fromJson(data, mType);
            } catch (JSONException e) {
                throw new MyAPIException(STATE_FAILED, "数据解析异常");
            } finally {
                value.close();
            }
        }

        private T parser2(ResponseBody value) throws IOException {
            try {
                String response = value.string();
                Log.e("response", response);

                JSONObject jsonObject = new JSONObject(response);
                // getInt throws JSONException when code is missing or cannot be read as an int,
                // which ends in the 数据解析异常 MyAPIException below.
                int code = jsonObject.getInt("code");
                if (code == STATE_FAILED) {
                    String errorMsg = jsonObject.getString("message");
                    throw new MyAPIException(code, errorMsg);
                } else if (code == STATE_FAILED2) {
                    String errorMsg = jsonObject.getString("message");
                    throw new MyAPIException(code, errorMsg);
                } else if (code == STATE_LOGIN_ERROR) {
                    String errorMsg = jsonObject.getString("message");
                    // Starting an Activity from the application context, outside any Activity,
                    // requires FLAG_ACTIVITY_NEW_TASK, hence the flag; the exception is still thrown
                    // afterwards.
                    MyApplication.getContext().startActivity(new Intent(MyApplication.getContext(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    throw new MyAPILoginException(code, errorMsg);
                } else {
                    // The data key must be present even though the typed path ignores it; without
                    // it getString throws and the response becomes a parse error. String results
                    // get the data value itself. Any other type gets the whole body, envelope
                    // included, read by Gson into mType, such as ResponseBean<LoginBean>.
                    String data = jsonObject.getString("data");
                    if (mType == String.class) return (T) data;
                    return mGson.fromJson(response, mType);
                }


            } catch (JSONException e) {
                // JSON errors become a MyAPIException with code 0. An IOException from reading the
                // body is not caught and propagates.
                throw new MyAPIException(STATE_FAILED, "数据解析异常");
            } finally {
                // Closing in finally releases the body whether parsing returned or threw.
                value.close();
            }
        }

    }
}
