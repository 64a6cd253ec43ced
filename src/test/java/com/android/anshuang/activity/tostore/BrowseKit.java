package com.android.anshuang.activity.tostore;

import android.widget.AbsListView;
import android.widget.TextView;

import com.android.anshuang.Backend;
import com.android.anshuang.config.AppConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/** Shared bits of the browse tests: answers chosen by a request's form fields, and list rows. */
final class BrowseKit {

	private BrowseKit() {
	}

	/** Puts back the app-wide values the browse tests set, as the app starts with them. */
	static void resetConfig() {
		AppConfig.district = null;
		AppConfig.locationDescribe = null;
		AppConfig.longitude = null;
		AppConfig.latitude = null;
		AppConfig.screenHeight = null;
		AppConfig.EMPTY_AREA = "";
	}

	/** The answer for the first rule whose field has the value ("*": the field is present). */
	static void route(Backend backend, final String... fieldValueAnswer) {
		backend.server.setDispatcher(new Dispatcher() {
			@Override
			public MockResponse dispatch(RecordedRequest request) {
				Map<String, String> form = Backend.form(request.getBody().clone().readUtf8());
				for (int i = 0; i + 2 < fieldValueAnswer.length; i += 3) {
					String value = form.get(fieldValueAnswer[i]);
					if (value != null && ("*".equals(fieldValueAnswer[i + 1]) || fieldValueAnswer[i + 1].equals(value))) {
						return new MockResponse().setBody(fieldValueAnswer[i + 2]);
					}
				}
				return new MockResponse().setBody("{\"code\":\"2\",\"tips\":\"none\"}");
			}
		});
	}

	/** The forms of all requests the server has seen so far. */
	static List<Map<String, String>> forms(Backend backend) throws InterruptedException {
		List<Map<String, String>> forms = new ArrayList<Map<String, String>>();
		RecordedRequest r;
		while ((r = backend.server.takeRequest(50, java.util.concurrent.TimeUnit.MILLISECONDS)) != null) {
			forms.add(Backend.form(r.getBody().clone().readUtf8()));
		}
		return forms;
	}

	static String ok(String result) {
		return "{\"code\":\"1\",\"result\":" + result + "}";
	}

	/** The text the row at position shows in the view with this id. */
	static String text(AbsListView list, int position, int id) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}
}
