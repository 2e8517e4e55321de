/*
 * Declares the Retrofit endpoints for broadcast data: area lists and area lookup by longitude and
 * latitude, paged broadcast lists, broadcast and program details, program schedules and
 * neighbouring broadcasts. Each method returns an RxJava Single of the shared BaseResult envelope,
 * and paged lists are further wrapped in BasePageResult. Every endpoint sends the Domain-Name
 * header with the value open_kaola. The interface is package-private, so only classes in this
 * package can use it. Retrofit leaves out a query parameter whose value is null, so a null date
 * drops date from the URL.
 */
package com.pelvolio.opensdk.api.broadcast;

import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.BaseResult;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * 广播相关的请求接口
 *
 */

interface BroadcastService {
	/**
	 * 电台分区列表
     */
	@Headers("Domain-Name:open_kaola")
	@GET("/v2/broadcast/arealist")
	Single<BaseResult<List<BroadcastArea>>> getBroadcastAreaList();

	/**
	 * 根据经纬度获取电台分区
	 */
	@Headers("Domain-Name:open_kaola")
	@GET("/v2/broadcast/getarea")
	Single<BaseResult<BroadcastArea>> getBroadcastArea(@Query("lon") float lon,
														@Query("lat") float lat);

	/** 电台列表 **/
	@Headers("Domain-Name:open_kaola")
	@GET("/v2/broadcast/list")
	Single<BaseResult<BasePageResult<List<BroadcastDetails>>>> getBroadcastList(
			@Query("type") int broadcastType,
			@Query("classifyid") int classifyId,
			@Query("pagenum") int page,
			@Query("pagesize") int pageSize,
			@Query("area") int area);

	/**
	 * The broadcast id goes in the bid query parameter, as in the program-list, tomorrow-list and
	 * current-program calls, while the neighbour list sends it as id.
	 */
	@Headers("Domain-Name:open_kaola")
	@GET("/v2/broadcast/detail")
	Single<BaseResult<BroadcastDetails>> getBroadcastDetails(
			@Query("bid") long broadcastId);

	//获取电台节目列表（指定日期的只针对智能电台），不指定日期参数（不传），默认返回今天和明天的节目单，指定日期的只针对智能电台
	@Headers("Domain-Name:open_kaola")
	@GET("/v2/broadcast/programlist")
    Single<BaseResult<List<ProgramDetails>>> getBroadcastProgramList(@Query("bid") long broadcastId,
                                                                @Query("date") String date);


	//获取某电台明日节目单，增在电台播出当日Y+1 23:40:00刷新前一日节目单，只针对常规电台
	@Headers("Domain-Name:open_kaola")
	@GET("/v2/broadcast/tomorrow/programlist")
    Single<BaseResult<List<ProgramDetails>>> getBroadcastTomorrowProgramList(@Query("bid") long broadcastId,
                                                                         @Query("date") String date);

	//获取某一节目详情
	@Headers("Domain-Name:open_kaola")
	@GET("/v2/program/detail")
    Single<BaseResult<ProgramDetails>> getBroadcastProgramDetails(@Query("programid") long programId);

	//获取电台当前正在播出的节目信息
	@Headers("Domain-Name:open_kaola")
	@GET("/v2/broadcast/currentprogram")
    Single<BaseResult<ProgramDetails>> getBroadcastCurrentProgramDetails(@Query("bid") long broadcastId);

	/**
	 * 获取邻边区域电台列表接口
	 */
	@Headers("Domain-Name:open_kaola")
	@GET("/v2/broadcast/neighbor/list")
	Single<BaseResult<BasePageResult<List<BroadcastDetails>>>> getBroadcastNeighborList(
			@Query("id") long broadcastId,
			@Query("pagenum") int pageNum,
			@Query("pagesize") int pageSize);

}
