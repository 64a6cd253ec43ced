package com.android.anshuang.activity.todoor;

import com.android.anshuang.Backend;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Answers each request by the first named form field (or name=value) it carries (screens send several requests at
 * once, so arrival order is not fixed); other requests get code 2. Keeps the forms it saw.
 */
public class Answers extends Dispatcher {
	public static final String NONE = "{\"code\":\"2\"}";
	private final Map<String, Deque<String>> byField = new LinkedHashMap<String, Deque<String>>();
	private final List<Map<String, String>> seen = new ArrayList<Map<String, String>>();
	private long delayMs;
	private long lastAt = System.nanoTime();

	public static Answers on(Backend backend) {
		Answers answers = new Answers();
		backend.server.setDispatcher(answers);
		return answers;
	}

	public synchronized Answers when(String field, String... bodies) {
		if (!byField.containsKey(field)) {
			byField.put(field, new ArrayDeque<String>());
		}
		byField.get(field).addAll(Arrays.asList(bodies));
		return this;
	}

	/** Answers come this late, as over a network. */
	public Answers delay(long ms) {
		delayMs = ms;
		return this;
	}

	@Override
	public synchronized MockResponse dispatch(RecordedRequest request) {
		Map<String, String> form = Backend.form(request.getBody().clone().readUtf8());
		seen.add(form);
		lastAt = System.nanoTime();
		for (Map.Entry<String, Deque<String>> e : byField.entrySet()) {
			if (carries(form, e.getKey()) && !e.getValue().isEmpty()) {
				return new MockResponse().setBody(e.getValue().poll()).setHeadersDelay(delayMs, TimeUnit.MILLISECONDS);
			}
		}
		return new MockResponse().setBody(NONE);
	}

	/** A field given as name=value must also have that value. */
	private static boolean carries(Map<String, String> form, String field) {
		int eq = field.indexOf('=');
		return eq < 0 ? form.containsKey(field) : field.substring(eq + 1).equals(form.get(field.substring(0, eq)));
	}

	/** The n-th form seen (from 1) that carries the field, once it came. */
	public Map<String, String> sent(String field, int n) {
		Backend.idleUntil(() -> count(field) >= n);
		synchronized (this) {
			int i = 0;
			for (Map<String, String> form : seen) {
				if (carries(form, field) && ++i == n) {
					return form;
				}
			}
		}
		return null;
	}

	public Map<String, String> sent(String field) {
		return sent(field, 1);
	}

	/** The first form seen whose field has the value, once it came. */
	public Map<String, String> sentWith(String field, String value) {
		Backend.idleUntil(() -> find(field, value) != null);
		return find(field, value);
	}

	private synchronized Map<String, String> find(String field, String value) {
		for (Map<String, String> form : seen) {
			if (value.equals(form.get(field))) {
				return form;
			}
		}
		return null;
	}

	/** No request came for half a second (screens that chain their requests have finished). */
	public synchronized boolean quiet() {
		return System.nanoTime() - lastAt > TimeUnit.MILLISECONDS.toNanos(500);
	}

	public synchronized int count(String field) {
		int i = 0;
		for (Map<String, String> form : seen) {
			if (carries(form, field)) {
				i++;
			}
		}
		return i;
	}
}
