package moo.effect.master.video.status.maker.Service;

import java.util.List;

import moo.effect.master.video.status.maker.modalclass.EffectClass;
import moo.effect.master.video.status.maker.modalclass.WhatsNewObject;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The endpoints of the video-status server.
 */
public interface VideoStatusService {

    /**
     * One page of effects; offset null is the first page, sort 1 is newest first, 2 most used
     * first. The caller always passes null as the fourth value.
     */
    @GET("effects")
    Call<ResponseData<List<EffectClass>>> getEffectsList(@Query("offset") Integer offset,
                                                         @Query("limit") int limit,
                                                         @Query("sort") int sort,
                                                         @Query("search") String search);

    /**
     * This takes no parameters. The data envelope holds a single WhatsNewObject, not a list.
     */
    @GET("latest_release")
    Call<ResponseData<WhatsNewObject>> getLatestRelease();

    /**
     * Reports a video made from the effect, which adds one to its use count.
     */
    @FormUrlEncoded
    @POST("video_created")
    Call<ResponseBody> videoCreated(@Field("effect_id") int effectId,
                                    @Field("one_signal_id") String oneSignalId);
}
