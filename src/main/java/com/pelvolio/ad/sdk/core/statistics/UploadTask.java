/*
 * Uploads one stored event by issuing its GET request and blocking the calling thread until a
 * listener fires or 5000 ms pass. The row is then deleted if the request succeeded or threw. After
 * an error response or a timeout, the row stays in the table for a later pass.
 */
package com.pelvolio.ad.sdk.core.statistics;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pelvolio.ad.sdk.core.util.LogUtil;

/**
 * 上报任务类
 */

public class UploadTask {

	private final String TAG = UploadTask.class.getSimpleName();
	protected Context mContext;
	protected Event mEvent;

	/**
	 * 上报完成的锁，保障上报完成后，再继续下一个上传上去
	 */
	private Object mLock = new byte[0];

	/**
	 * 当前是否成功的标识
	 */
	private boolean mIsSuccess = false;
	// Set under mLock once either listener has been called
	private boolean mIsCalledBack = false;
	
	private Handler mHandler = new Handler(Looper.getMainLooper());

	private Response.Listener<String> mListener = new Response.Listener<String>() {

		@Override
		public void onResponse(String response) {
			// mIsSuccess is set before notify, so upload sees it after waking. If the response
			// arrives before wait starts, upload skips the wait.
			mIsSuccess = true;
			synchronized (mLock) {
				mIsCalledBack = true;
				mLock.notify();
			}
		}
	};

	private Response.ErrorListener mErrorListener = new Response.ErrorListener() {

		@Override
		public void onErrorResponse(VolleyError error) {

			synchronized (mLock) {
				mIsCalledBack = true;
				mLock.notify();
			}
		}
	};

	public UploadTask(Context context, Event event) {
		mContext = context;
		mEvent = event;
	}

	/**
	 * 获取上报的类型
	 *
	 * @return 上报的类型
	 */
	public int getType() {
		return mEvent.getType();
	}

	/**
	 * 上报操作
	 */
	public void upload() {
		boolean caughtException = false;

		try {
			executeRequest();

			synchronized (mLock) {
				try {
					// If a listener has already fired, the wait is skipped, so a response that
					// came back first does not cost the full 5000 ms.
					if (!mIsCalledBack) {
						// With Volley's default delivery, listeners run on the main thread. upload
						// must therefore not run on the main looper, or this wait would block its
						// own callback until the timeout.
						mLock.wait(5000);
					}
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					e.printStackTrace();
				}
			}
		} catch (Throwable e) {
			caughtException = true;
			e.printStackTrace();
		}

		/**
		 * 数据上传成功或出现异常时，进行数据的清除
		 */
		if (mIsSuccess || caughtException) {
			StatisticsDbManager.getInstance(mContext).deleteEvents(mEvent.getId());
		}

	}


	/**
	 * 执行上报的请求
	 */
	private void executeRequest() {
		String url = mEvent.getUrl();
		LogUtil.i("com.pelvolio.ad.sdk", "UploadTask 上报的地址"  + url);
		StatisticsDao.getInstance(mContext, TAG).executeCommonEventUploadRequest(url, mListener, mErrorListener);
	}

}
