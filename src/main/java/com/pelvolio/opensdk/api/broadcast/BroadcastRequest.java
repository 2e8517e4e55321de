package com.pelvolio.opensdk.api.broadcast;

import android.support.annotation.Nullable;

import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.http.core.HttpCallback;

import io.reactivex.Single;

import java.util.List;

/**
 * 广播相关的内容
 *
 */

public class BroadcastRequest extends BaseRequest{

	/**
	 * One service proxy per request object, shared by every call below.
	 */
	private BroadcastService mService = obtainRetrofitService(BroadcastService.class);

	/**
	 * 请求电台详情数据接口
	 *
	 * @param broadcastId          电台ID
	 * @param callback            回调
	 */
	public void getBroadcastDetails(long broadcastId,
									HttpCallback<BroadcastDetails> callback) {
		Single<BaseResult<BroadcastDetails>> observable = mService.getBroadcastDetails(broadcastId);

		doHttpDeal(observable, BaseResult::getResult, callback);
	}

	/**
	 * 获取电台节目列表（指定日期的只针对智能电台），不指定日期参数（不传），默认返回今天和明天的节目单，指定日期的只针对智能电台
	 *
	 * @param broadcastId          电台ID
	 * @param date                电台日期：格式 yyyyMMdd，默认今天与明天，智能电台支持多天节目单
	 * @param callback            回调
	 */
	public void getBroadcastProgramList(long broadcastId, @Nullable String date,
										HttpCallback<List<ProgramDetails>> callback) {
		// A null date goes through unchanged. Retrofit leaves a null @Query value out of the URL,
		// so the server falls back to today plus tomorrow.
		Single<BaseResult<List<ProgramDetails>>> observable = mService.getBroadcastProgramList(broadcastId, date);
		doHttpDeal(observable, BaseResult::getResult, callback);
	}

	/**
	 * 获取某电台明日节目单，增在电台播出当日Y+1 23:40:00刷新前一日节目单，只针对常规电台
	 *
	 * @param broadcastId          电台ID
	 * @param date                电台日期：格式 yyyyMMdd，默认明天0点
	 * @param callback            回调
	 */
	public void getBroadcastTomorrowProgramList(long broadcastId, @Nullable String date,
												HttpCallback<List<ProgramDetails>> callback) {
		// A null date is dropped from the URL as above, and the server then uses its default of
		// tomorrow 0:00.
		Single<BaseResult<List<ProgramDetails>>> observable = mService.getBroadcastTomorrowProgramList(broadcastId, date);
		doHttpDeal(observable, BaseResult::getResult, callback);
	}

	/**
	 * 获取某一节目详情,若为常规电台直接返回前一日（或更早前）节目详情，若为智能电台返回当日和未来的节目详情。不支持场次的返回。
	 *
	 * @param programid            节目ID
	 * @param callback            回调
	 */
	public void getBroadcastProgramDetails(long programid, HttpCallback<ProgramDetails> callback) {
		// The argument is sent as "programid". Broadcast calls send "bid" instead.
		Single<BaseResult<ProgramDetails>> observable = mService.getBroadcastProgramDetails(programid);
		doHttpDeal(observable, BaseResult::getResult, callback);
	}

	/**
	 * 获取电台当前正在播出的节目信息
	 *
	 * @param broadcastId          电台ID
	 * @param callback            回调
	 */
	public void getBroadcastCurrentProgramDetails(long broadcastId, HttpCallback<ProgramDetails> callback) {
		Single<BaseResult<ProgramDetails>> observable = mService.getBroadcastCurrentProgramDetails(broadcastId);
		doHttpDeal(observable, BaseResult::getResult, callback);
	}

	/**
	 * 获取邻边电台列表
	 *
	 * @param broadcastId          电台ID
	 * @param pageNum           页码
	 * @param pageSize           每页条数
	 * @param callback            回调
	 */
	public void getBroadcastNeighborList(long broadcastId, int pageNum, int pageSize,
										 HttpCallback<BasePageResult<List<BroadcastDetails>>> callback) {
		// pageNum and pageSize are forwarded without checks. The callback keeps the paging
		// wrapper, so callers can read paging data from it.
		Single<BaseResult<BasePageResult<List<BroadcastDetails>>>> observable = mService.getBroadcastNeighborList(broadcastId, pageNum, pageSize);
		doHttpDeal(observable, BaseResult::getResult, callback);
	}



}
