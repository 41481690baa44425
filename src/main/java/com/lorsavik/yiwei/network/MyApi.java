/*
 * Holds the server's base address and the Retrofit interface that describes the app's remote
 * calls: login and registration, user profile and relations, exhibitions, artworks and account
 * records. Each method returns an RxJava Observable of ResponseBean, whose type argument is the
 * shape expected in the response's data. Paths are relative, so they resolve against whatever base
 * URL Retrofit is given.
 */
package com.lorsavik.yiwei.network;

import com.lorsavik.yiwei.login.bean.CountryBean;
import com.lorsavik.yiwei.login.bean.LoginBean;
import com.lorsavik.yiwei.login.bean.UserInfoBean;
import com.lorsavik.yiwei.ui.home.bean.ExhibitionAndPartyBean;
import com.lorsavik.yiwei.ui.home.bean.ThreedPaintingBean;
import com.lorsavik.yiwei.ui.home.bean.ThreedPovilionBean;
import com.lorsavik.yiwei.ui.home.bean.WebContentBean;
import com.lorsavik.yiwei.ui.my.bean.ArtisBean;
import com.lorsavik.yiwei.ui.my.bean.FocusOrFansBean;
import com.lorsavik.yiwei.ui.my.bean.MyAccountBean;
import com.lorsavik.yiwei.ui.my.bean.MyIntroductionBean;
import com.lorsavik.yiwei.ui.my.bean.MyThreeDPaintingBean;
import com.lorsavik.yiwei.ui.my.bean.OpenPageBean;
import com.lorsavik.yiwei.ui.my.bean.WorksBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class MyApi {
    /**
     * The paths below have no leading slash, so they append to a base URL that ends in a slash.
     * PREFIX adds api/v1/; for example, users/login/ resolves to BASE_URL + api/v1/users/login/
     * when PREFIX is the base.
     */
    public static final String BASE_URL = "https://www.gallery.example/";
    public static final String PREFIX = BASE_URL + "api/v1/";

    /**
     * Methods that declare a raw ResponseBean with no type argument get their data back untyped.
     */
    public interface Api {
        @FormUrlEncoded
        @POST("users/login/")
        Observable<ResponseBean<LoginBean>> Login(@Field("mode") String mode, @Field("phone") String phone, @Field("wechatCode") String wechatCode, @Field("password") String password, @Field("deviceToken") String deviceToken, @Field("userId") String userId, @Field("timeStamp") String timeStamp, @Field("countryCode") String countryCode);

        /**
         * Same endpoint as Login, but the caller supplies the whole request body, such as a JSON
         * string wrapped in a RequestBody.
         */
        @POST("users/login/")
        Observable<ResponseBean<LoginBean>> LoginBody(@Body RequestBody body);


        @GET("countryCode/getCodeList/")
        Observable<ResponseBean<List<CountryBean>>> getCountry();

        /**
         * phone and countryCode are sent as query parameters of a GET; null values are left out of
         * the URL.
         */
        @GET("users/genIdenCode/")
        Observable<ResponseBean> getRegisterCode(@Query("phone") String phone, @Query("countryCode") String countryCode);

        @FormUrlEncoded
        @POST("users/registration/")
        Observable<ResponseBean<LoginBean>> Register(@Field("phone") String phone, @Field("verifyCode") String verifyCode, @Field("password") String password, @Field("nickName") String nickName, @Field("countryCode") String countryCode);


        @GET("users/getInfo/")
        Observable<ResponseBean<UserInfoBean>> getUserInfo();


        /**
         * Page numbers are typed as strings here and as ints in later methods. Retrofit writes
         * both with toString, so "1" and 1 produce the same query.
         */
        @GET("exhibition/releaseShow/")
        Observable<ResponseBean<ThreedPaintingBean>> getThreedPainTingList(@Query("pageNumber") String pageNumber, @Query("userType") String userType);

        @GET("exhibition/getListNew/")
        Observable<ResponseBean<MyThreeDPaintingBean>> getListNew(@Query("pageNumber") String pageNumber);

        @GET("users/searchUsers/")
        Observable<ResponseBean<ThreedPovilionBean>> getThreedPavilionList(@Query("pageNumber") String pageNumber, @Query("userType") String userType);

        /**
         * showId fills the {showId} path segment, which Retrofit URL-encodes. Unlike most paths
         * here, this one has no trailing slash.
         */
        @GET("exhibition/giveLike/{showId}")
        Observable<ResponseBean> giveLike(@Path("showId") String showId);

        @FormUrlEncoded
        @POST("oss/uploadGetPolicy/")
        Observable<ResponseBean> getPolicy(@Field("type") String type);

        @GET("sharework/list/")
        Observable<ResponseBean<WorksBean>> getShareWorks(@Query("pageNumber") String pageNumber, @Query("foldersId") String foldersId);

        @GET("artwork/getList/")
        Observable<ResponseBean<WorksBean>> getArtWorks(@Query("pageNumber") String pageNumber, @Query("foldersId") String foldersId);

        @GET("users/artistList/")
        Observable<ResponseBean<ArtisBean>> getArtisList(@Query("shareId") String shareId, @Query("pageNumber") int pageNumb);

        @GET("exhibition/getDetail/")
        Observable<ResponseBean<WebContentBean>> getDetail(@Query("id") String id, @Query("from") String from);

        @GET("users/focusList/")
        Observable<ResponseBean<FocusOrFansBean>> getFocusList(@Query("focusId") String focusId, @Query("pageNumber") int pageNumb);

        @GET("users/fansList/")
        Observable<ResponseBean<FocusOrFansBean>> getFansList(@Query("focusId") String focusId, @Query("pageNumber") int pageNumb);

        @GET("users/focusUser/")
        Observable<ResponseBean> foucusUser(@Query("focusId") String focusId);

        @GET("users/personalIntroduction/")
        Observable<ResponseBean<MyIntroductionBean>> getIntroduction(@Query("userId") String userId);

        @GET("users/getGiveLikeShow/")
        Observable<ResponseBean<MyThreeDPaintingBean>> getLikePainting(@Query("userId") String userId, @Query("pageNumber") int pageNumb);

        @GET("users/getShareArtShows/")
        Observable<ResponseBean<ThreedPaintingBean>> getShareArtShows(@Query("userId") String userId, @Query("pageNumber") int pageNumb);

        @GET("users/openPage/")
        Observable<ResponseBean<OpenPageBean>>  getOpenPager(@Query("focusId") String focusId);


        //修改密码
        @PUT("users/password/")
        Observable<ResponseBean> updataPwd(@Body RequestBody requestBody);

        //更改手机号
        @PUT("users/phone/")
        Observable<ResponseBean> updataPhone(@Body RequestBody requestBody);


        /**
         * Same endpoint as setUsersModify, but it takes a caller-built body instead of form
         * fields.
         */
        @PUT("users/modify/")
        Observable<ResponseBean> setUsersModifyBody(@Body RequestBody requestBody);

        //用户修改:
        @PUT("users/modify/")
        @FormUrlEncoded
        Observable<ResponseBean> setUsersModify(@Field("headPortrait") String headPortrait, @Field("countries") String countries, @Field("provinces") String provinces, @Field("city") String city, @Field("personalityUrl") String personalityUrl, @Field("type") String type, @Field("label") String label);

        //活动展览
        @GET("activitiesExhibition/getList/")
        Observable<ResponseBean<ExhibitionAndPartyBean>> getExhibitionParty(@Query("userUrl") String userUrl, @Query("type") int typeNum, @Query("pageNumber") int pageNumb);

        //我的收入
        @GET("users/records/")
        Observable<ResponseBean<List<MyAccountBean>>> getAccount();
    }

}
