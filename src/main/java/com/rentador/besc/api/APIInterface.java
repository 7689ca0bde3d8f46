package com.rentador.besc.api;

import com.rentador.besc.model.EmailResponse;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit endpoint definitions. Paths are relative to the base URL of the Retrofit instance that
 * creates this interface.
 */
public interface APIInterface {

    /**
     * The API key travels in the X-Server-API-Key header. Content-Type and Accept are supplied by
     * each caller rather than fixed here.
     */
    @POST("send/message")
    Call<JSONObject> sendBescMail(@Header("Content-Type") String type,
                                  @Header("Accept") String accept,
                                  @Header("X-Server-API-Key") String key,
                                  @Body JSONObject body);


    /**
     * This uses the same path as sendBescMail, but the key is sent as a query parameter and the
     * body is a plain string.
     */
    @POST("send/message")
    Call<JSONObject> sendHTMLBescMail(@Header("Content-Type") String type,
                                      @Header("Accept") String accept,
                                      @Query("X-Server-API-Key") String key,
                                      @Body String bodyHtml);

    /**
     * Every field, including the body text, is a query parameter of a GET. Retrofit URL-encodes
     * each value, so the whole message becomes part of the URL.
     */
    @GET("send?")
    Call<EmailResponse> sendTextElasticMail(@Query("apikey") String apiKey,
                                            @Query("subject") String subject,
                                            @Query("from") String fromEmail,
                                            @Query("to") String toEmail,
                                            @Query("bodyText") String body);

    @GET("send?")
    Call<EmailResponse> sendHTMLElasticMail(@Query("apikey") String apiKey,
                                            @Query("subject") String subject,
                                            @Query("from") String fromEmail,
                                            @Query("to") String toEmail,
                                            @Query("bodyHtml") String htmlBody);

    /**
     * Takes the same parameters as sendTextElasticMail. The service reached depends on the base
     * URL of the Retrofit instance used.
     */
    @GET("send?")
    Call<EmailResponse> sendPepipostEmail(@Query("apikey") String apiKey,
                                            @Query("subject") String subject,
                                            @Query("from") String fromEmail,
                                            @Query("to") String toEmail,
                                            @Query("bodyText") String body);

}
