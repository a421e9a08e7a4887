/*
 * Declares one Retrofit GET call whose untyped response reaches the given callback asynchronously.
 */
package fr.nornetor.core.news.webservices;

import retrofit.Callback;
import retrofit.http.GET;

public interface NewsContract {

    @GET("/api/v1/news")
    void getNews(Callback<Object> callback);

}
