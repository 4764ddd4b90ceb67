/*
 * Declares the server's endpoints for Retrofit. create builds one client with a Gson converter and
 * an RxJava 2 adapter. Each method returns a Single that emits the decoded ApiEnvelope once per
 * subscription, or fails with retrofit2.HttpException on a non-2xx answer. Methods that take an
 * Authorization header send the given value unchanged.
 */
package app.storage;

import java.util.List;
import java.util.Map;

import app.payments.PaymentResult;

import auth.model.ApiEnvelope;
import com.google.gson.JsonObject;
import auth.model.AuthResponse;
import auth.model.PasswordTokenResponse;
import io.reactivex.Single;
import notifications.NotificationDto;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;

/**
 * The server's API (Retrofit over OkHttp + Gson). Non-2xx answers arrive as retrofit2.HttpException.
 */
public interface ApiService {

    /** The one setting for the server's base URL (runs and tests point it at the stand-in on 127.0.0.1). */
    String BASE_URL_PROPERTY = "api.base.url";

    /**
     * The base URL is read from the system property at build time, with a loopback default.
     * Retrofit requires it to end in '/', and the relative paths below are appended to it.
     */
    static ApiService create() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, "http://127.0.0.1:8080/"))
                .client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * Sign-in calls send their map of fields as a JSON object and answer with an AuthResponse
     * envelope.
     */
    @POST("auth/login")
    Single<ApiEnvelope<AuthResponse>> login(@Body Map<String, String> body);

    @POST("auth/google")
    Single<ApiEnvelope<AuthResponse>> loginWithGoogle(@Body Map<String, String> body);

    @POST("auth/register")
    Single<ApiEnvelope<AuthResponse>> register(@Body Map<String, String> body);

    @POST("auth/register/verify")
    Single<ApiEnvelope<AuthResponse>> verifyRegistration(@Body Map<String, String> body);

    /**
     * Password recovery takes three calls: request a code, trade the code for a password token,
     * then reset with that token.
     */
    @POST("auth/password/forgot")
    Single<ApiEnvelope<Object>> forgotPassword(@Body Map<String, String> body);

    @POST("auth/password/verify")
    Single<ApiEnvelope<PasswordTokenResponse>> verifyPasswordCode(@Body Map<String, String> body);

    @POST("auth/password/reset")
    Single<ApiEnvelope<AuthResponse>> resetPassword(@Body Map<String, String> body);

    /**
     * The endpoints from here on carry the login's Authorization header.
     */
    @GET("account")
    Single<ApiEnvelope<AuthResponse>> account(@Header("Authorization") String authorization);

    @POST("payments/code")
    Single<ApiEnvelope<PaymentResult>> payByCode(@Header("Authorization") String authorization, @Body Map<String, String> body);

    @POST("payments/card")
    Single<ApiEnvelope<PaymentResult>> cardForm(@Header("Authorization") String authorization, @Body Map<String, String> body);

    @POST("payments/verify")
    Single<ApiEnvelope<Object>> verifyPurchase(@Header("Authorization") String authorization, @Body Map<String, String> body);

    @POST("support")
    Single<ApiEnvelope<Object>> sendSupportMessage(@Header("Authorization") String authorization, @Body Map<String, String> body);

    @GET("notifications")
    Single<ApiEnvelope<List<NotificationDto>>> notifications(@Header("Authorization") String authorization);

    @POST("notifications/read")
    Single<ApiEnvelope<Object>> markNotificationsRead(@Header("Authorization") String authorization);

    /**
     * Settings uploads use PUT with a prebuilt JsonObject body instead of a field map.
     */
    @PUT("settings/night_mode")
    Single<ApiEnvelope<Object>> uploadNightMode(@Header("Authorization") String authorization, @Body JsonObject body);

    @PUT("settings/proximity_mode")
    Single<ApiEnvelope<Object>> uploadProximityMode(@Header("Authorization") String authorization, @Body JsonObject body);
}
