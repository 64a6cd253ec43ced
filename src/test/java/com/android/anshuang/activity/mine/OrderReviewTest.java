/*
 * Exercises four review screens against the test backend: writing an item review with photos,
 * appending to an earlier review, reviewing a whole order, and viewing a finished review.
 * withComment builds the Comment extra that the item screens read. addPhoto walks the chain from
 * the grid's add cell through the popup and the picker to the crop. multipart waits for the photo
 * upload request and reads it. setUp fixes the district used as customerId, clears the static main
 * config, and marks external storage as mounted; the no-card test switches storage to removed.
 */
package com.android.anshuang.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.anshuang.Backend;
import com.android.anshuang.R;
import com.android.anshuang.bean.Comment;
import com.android.anshuang.config.AppConfig;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs: write a review with photos, add to one, review an order, see a review. */
@RunWith(RobolectricTestRunner.class)
public class OrderReviewTest {

	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = new Backend();
		AppConfig.district = "42";
		// mainConfig is static, so it is reset here to keep each test from starting with a config
		// set elsewhere.
		AppConfig.mainConfig = null;
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@After
	public void tearDown() throws Exception {
		backend.shutdown();
		AppConfig.district = null;
	}

	/**
	 * The item screens take order id, item id and item name from the "commentItem" extra; "101"
	 * and "i1" reappear in the asserted request forms, and the name is shown as the title.
	 */
	static Intent withComment() {
		Comment comment = new Comment();
		comment.setOrderId("101");
		comment.setItemId("i1");
		comment.setItemName("足疗");
		return new Intent().putExtra("commentItem", comment);
	}

	/** Taps the grid's add cell, picks the source in the popup and returns the picture through the crop. */
	static void addPhoto(Activity screen, int source, Intent sourceResult) {
		GridView grid = (GridView) screen.findViewById(R.id.gv_assesssment_pic);
		// The add cell is always the last grid entry: with no photos the count is 1 and it sits at
		// index 0, with one photo it sits at index 1.
		grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
		// The chosen source button is clicked inside the popup's content view, which Robolectric
		// records as the application's latest popup window.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(source).performClick();
		ShadowActivity shadow = shadowOf(screen);
		ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
		// The picker's result goes back first. For the camera, sourceResult is null. The screen
		// then starts a crop activity, and the crop's result supplies a 20×20 bitmap in the "data"
		// extra as the finished photo.
		shadow.receiveResult(picker.intent, Activity.RESULT_OK, sourceResult);
		ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		shadow.receiveResult(crop.intent, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)));
	}

	/** The body of the nth request, sent once the main thread handled the answers before it. */
	private String multipart(int nth) throws InterruptedException {
		// The upload is only sent once the main thread has handled the earlier answers, so the
		// looper is idled until the server has seen nth requests.
		Backend.idleUntil(() -> backend.server.getRequestCount() >= nth);
		// takeRequest hands out the next request not yet taken from the server's queue, waiting up
		// to 20 seconds.
		RecordedRequest r = backend.server.takeRequest(20, TimeUnit.SECONDS);
		// Reading a clone leaves the recorded body buffer itself unread.
		return r.getBody().clone().readUtf8();
	}

	@Test
	public void aReviewNeedsAScoreAndFifteenCharactersThenGoesUpWithItsPhotos() throws Exception {
		FillItemAssessmentActivity screen = Robolectric.buildActivity(FillItemAssessmentActivity.class, withComment()).setup().get();
		assertEquals("足疗", ((TextView) screen.findViewById(R.id.tv_item_name)).getText().toString());
		GridView grid = (GridView) screen.findViewById(R.id.gv_assesssment_pic);

		// Each photo adds one grid cell ahead of the add cell: 1 becomes 2 after the gallery pick,
		// and 2 becomes 3 after the camera shot, which returns no data of its own.
		addPhoto(screen, R.id.bt_pic, new Intent().setData(Uri.parse("content://media/external/images/1")));
		assertEquals(2, grid.getAdapter().getCount());
		addPhoto(screen, R.id.bt_camera, null);
		assertEquals(3, grid.getAdapter().getCount());

		EditText content = (EditText) screen.findViewById(R.id.et_assessment_content);
		RatingBar rating = (RatingBar) screen.findViewById(R.id.rbar_comment);
		// The text has fifteen characters (three times four, plus three), but the rating is still
		// 0, so the score check fails first.
		content.setText("十五个字十五个字十五个字十五个");
		screen.findViewById(R.id.tv_commit_assesssment).performClick();
		assertEquals("评分不能小于1", ShadowToast.getTextOfLatestToast());
		rating.setRating(4);
		// With a score of 4 the text now has fourteen characters, and the length rule refuses it;
		// fifteen is accepted later.
		content.setText("十四个字十四个字十四个字十四");
		screen.findViewById(R.id.tv_commit_assesssment).performClick();
		assertEquals("字数必须大于15", ShadowToast.getTextOfLatestToast());
		// Neither refused attempt reaches the server.
		assertEquals(0, backend.server.getRequestCount());

		// Two answers are queued: the first for the review form and the second for the photo
		// upload that follows it.
		backend.answer("{\"code\":\"1\"}", "{\"code\":\"1\"}");
		content.setText("十五个字十五个字十五个字十五个");
		screen.findViewById(R.id.tv_commit_assesssment).performClick();
		Map<String, String> form = backend.request();
		assertEquals("101", form.get("orderId"));
		assertEquals("i1", form.get("itemId"));
		assertEquals("42", form.get("customerId"));
		assertEquals("4", form.get("commentScore"));
		assertEquals("十五个字十五个字十五个字十五个", form.get("commentText"));
		// The photos go up in a separate multipart request, the second one, with one part per
		// picture named imageUrl1 and imageUrl2.
		String photos = multipart(2);
		assertTrue(photos.contains("name=\"imageUrl1\""));
		assertTrue(photos.contains("name=\"imageUrl2\""));
		// The screen finishes only after the upload is answered, and then shows the success toast.
		Backend.idleUntil(screen::isFinishing);
		assertEquals("评论提交成功!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withoutACardTheCameraPhotoIsRefused() {
		// With storage removed, the camera intent carries no EXTRA_OUTPUT. On its return the
		// screen shows the no-card toast, starts no crop, and leaves only the add cell.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		FillItemAssessmentActivity screen = Robolectric.buildActivity(FillItemAssessmentActivity.class, withComment()).setup().get();
		GridView grid = (GridView) screen.findViewById(R.id.gv_assesssment_pic);
		// Index 0 is the add cell because no photo has been added yet.
		grid.performItemClick(null, 0, 0);
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.bt_camera).performClick();
		ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		assertFalse(camera.intent.hasExtra(MediaStore.EXTRA_OUTPUT));
		shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
		assertEquals("未找到存储卡，无法存储照片！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(screen).getNextStartedActivityForResult());
		assertEquals(1, grid.getAdapter().getCount());
	}

	@Test
	public void anAppendShowsTheFirstReviewAndSendsOnlyWithAPhoto() throws Exception {
		// The append screen first loads the earlier review by item and order id, then shows its
		// text and its score of 4.
		backend.answer("{\"code\":\"1\",\"result\":{\"commentText\":\"很好\",\"commentScore\":\"4\"}}");
		FillAppendItemAssessmentActivity screen = Robolectric.buildActivity(FillAppendItemAssessmentActivity.class, withComment()).setup().get();
		Map<String, String> form = backend.request();
		assertEquals("i1", form.get("itemId"));
		assertEquals("101", form.get("orderId"));
		TextView content = (TextView) screen.findViewById(R.id.tv_assessmnet_content);
		Backend.idleUntil(() -> "很好".equals(content.getText().toString()));
		assertEquals(4f, ((RatingBar) screen.findViewById(R.id.rbar_comment)).getRating(), 0f);

		// Committing with no photo sends nothing: after the looper idles, the count still holds
		// only the load request.
		screen.findViewById(R.id.tv_commit_assesssment).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(1, backend.server.getRequestCount());

		backend.answer("{\"code\":\"1\"}");
		// With one photo added, the commit sends a multipart upload as the second request, with a
		// single imageUrl1 part.
		addPhoto(screen, R.id.bt_pic, new Intent().setData(Uri.parse("content://media/external/images/2")));
		screen.findViewById(R.id.tv_commit_assesssment).performClick();
		assertTrue(multipart(2).contains("name=\"imageUrl1\""));
		Backend.idleUntil(screen::isFinishing);
		assertEquals("评论提交成功!", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * These string extras feed the order review screen; commentType and commentTypeId are sent
	 * back unchanged on commit, and orderStatus sets the starting status text.
	 */
	static Intent orderExtras(String status) {
		return new Intent().putExtra("commentType", "2").putExtra("commentTypeId", "s1")
				.putExtra("orderStatus", status).putExtra("orderId", "101");
	}

	@Test
	public void anOrderReviewListsItsItemsAndTheScoreGoesUpWithTheShop() throws Exception {
		backend.answer("{\"code\":\"1\",\"result\":[{\"orderId\":\"101\",\"itemId\":\"i1\",\"itemName\":\"足疗\",\"commentStatus\":\"1\"}]}");
		// 订单列表把类型作为整数传来
		Intent fromList = orderExtras("5").putExtra("commentType", 2);
		// The extra is an int here, yet the commit request still carries commentType "2".
		FillOrderAssessmentActivity screen = Robolectric.buildActivity(FillOrderAssessmentActivity.class, fromList).setup().get();
		Map<String, String> form = backend.request();
		assertEquals("101", form.get("orderId"));
		assertEquals("42", form.get("customerId"));
		ListView items = (ListView) screen.findViewById(R.id.lv_order_items);
		// The items appear once their answer is handled, and the first row shows the item name
		// from that answer.
		Backend.idleUntil(() -> items.getAdapter() != null);
		assertEquals("足疗", ((TextView) items.getAdapter().getView(0, null, items).findViewById(R.id.tv_item_name)).getText().toString());

		screen.findViewById(R.id.tv_commit_assesssment).performClick();
		// Without a rating, the order commit is refused with the score toast.
		assertEquals("评分不能小于1", ShadowToast.getTextOfLatestToast());

		backend.answer("{\"code\":\"1\"}");
		((RatingBar) screen.findViewById(R.id.rbar_comment)).setRating(5);
		((EditText) screen.findViewById(R.id.et_assessment_content)).setText("环境不错");
		screen.findViewById(R.id.tv_commit_assesssment).performClick();
		form = backend.request();
		assertEquals("2", form.get("commentType"));
		assertEquals("s1", form.get("commentTypeId"));
		assertEquals("101", form.get("orderId"));
		assertEquals("5", form.get("commentScore"));
		assertEquals("环境不错", form.get("commentText"));
		TextView status = (TextView) screen.findViewById(R.id.tv_order_status);
		// After a successful commit the status text switches to the completed label and the review
		// form is hidden.
		Backend.idleUntil(() -> "已完成".equals(status.getText().toString()));
		assertEquals("评论提交成功!", ShadowToast.getTextOfLatestToast());
		assertEquals(android.view.View.GONE, screen.findViewById(R.id.ll_order_assessment).getVisibility());
	}

	@Test
	public void aReviewedOrderOffersNoForm() throws Exception {
		backend.answer("{\"code\":\"2\",\"tips\":\"没有项目\"}");
		// Status "6" starts as completed with the form hidden. The item list is still requested,
		// and the tip from its failed answer is toasted.
		FillOrderAssessmentActivity screen = Robolectric.buildActivity(FillOrderAssessmentActivity.class, orderExtras("6")).setup().get();
		assertEquals("已完成", ((TextView) screen.findViewById(R.id.tv_order_status)).getText().toString());
		assertEquals(android.view.View.GONE, screen.findViewById(R.id.ll_order_assessment).getVisibility());
		backend.request();
		Backend.idleUntil(() -> "没有项目".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void aFinishedReviewShowsItsTextScoreAndPictures() throws Exception {
		// Two image entries in the answer give a grid count of 2 on this read-only screen.
		backend.answer("{\"code\":\"1\",\"result\":{\"commentText\":\"手法好\",\"commentScore\":\"5\","
				+ "\"commentImageList\":[{\"imageUrl\":\"http://img.example/1.png\"},{\"imageUrl\":\"http://img.example/2.png\"}]}}");
		ItemAssessmentDetailActivity screen = Robolectric.buildActivity(ItemAssessmentDetailActivity.class, withComment()).setup().get();
		Map<String, String> form = backend.request();
		assertEquals("i1", form.get("itemId"));
		assertEquals("101", form.get("orderId"));
		assertEquals("42", form.get("customerId"));
		TextView text = (TextView) screen.findViewById(R.id.tv_assessmnet_content);
		Backend.idleUntil(() -> "手法好".equals(text.getText().toString()));
		assertEquals(5f, ((RatingBar) screen.findViewById(R.id.rbar_comment)).getRating(), 0f);
		assertEquals(2, ((GridView) screen.findViewById(R.id.gv_assesssment_pic)).getAdapter().getCount());
		// The item name comes from the intent's Comment, because the answer has no itemName.
		assertEquals("足疗", ((TextView) screen.findViewById(R.id.tv_item_name)).getText().toString());
	}
}
