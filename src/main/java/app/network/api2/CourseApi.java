/*
 * Retrofit endpoints for courses; the caller supplies the full URL, and results arrive as RxJava
 * Observables.
 */
package app.network.api2;

import com.syvodor.quickstores.network.entity.CourseDetailEntity;
import com.syvodor.quickstores.network.entity.CourseEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface CourseApi {

    @GET
    Observable<CourseEntity> getCourses(@Url String url);

    /**
     * courseTypeId is appended as a query parameter, for example ?courseTypeId=3.
     */
    @GET
    Observable<CourseDetailEntity> getCourseDetail(@Url String url, @Query("courseTypeId") int courseTypeId);

}
