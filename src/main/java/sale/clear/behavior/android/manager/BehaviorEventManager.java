/*
 * Turns user events into timestamped records and posts them over HTTP in the background. sendEvent
 * builds the event on the caller's thread, stamping Unix seconds and the current user activity ID,
 * then hands it to a fresh pool whose one task sends the JSON; send failures are only logged.
 */
package sale.clear.behavior.android.manager;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import sale.clear.behavior.android.activity.UserActivity;
import sale.clear.behavior.android.events.UserEvent;
import sale.clear.behavior.android.events.UserEventType;
import sale.clear.behavior.android.helpers.DateHelper;
import sale.clear.behavior.android.log.SDKLog;
import sale.clear.behavior.android.services.connection.HttpService;

public class BehaviorEventManager {
	private final Context mContext;
	private final String mApp;

	private UserActivity userActivity;

	public BehaviorEventManager (Context context, String app) {
		mContext = context;
		mApp = app;
		userActivity = new UserActivity();
	}

	public void sendEvent(UserEventType userEventType, String route) {
		runSendEvent(createEvent(userEventType, route));
	}

	private UserEvent createEvent(UserEventType userEventType, String route) {
		long timeStamp = DateHelper.getUnixTimeSeconds();
		String userActivityID = getUserActivityID();

		return new UserEvent(userEventType.code, timeStamp, route, mApp, userActivityID);
	}

	/**
	 * Keeps one activity ID across events: an expired activity is replaced with a new one,
	 * otherwise the current one is refreshed, and its string form becomes the ID.
	 */
	private String getUserActivityID() {
		if (userActivity.isExpired()) {
			userActivity = new UserActivity();
		} else {
			userActivity.refresh();
		}

		return userActivity.toString();
	}

	private void runSendEvent(UserEvent event) {
		ExecutorService executor = getExecutor();
		executor.submit(() -> sendEventData(event));
		// shutdown still lets the submitted task run to completion while refusing new work, so the
		// pool's threads end after the send.
		executor.shutdown();
	}

	private void sendEventData(UserEvent event) {
		try {
			HttpService httpService = new HttpService(mContext);
			httpService.sendEventData(event.toJson());
		} catch (Exception ex) {
			SDKLog.d("SDK", "SendEvent HttpError");
		}
	}

	private ExecutorService getExecutor() {
		return Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
	}
}
