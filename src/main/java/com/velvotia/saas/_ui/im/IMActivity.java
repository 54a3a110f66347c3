/*
 * Runs a text chat with one support account named in the intent, and can send a product or cable
 * card as the first message. Sending and incoming events both end in refresh, which re-reads the
 * whole stored conversation and scrolls to its end. Between onResume and onStop the screen sits in
 * IMHelper's activity list and is registered for SDK events, and IMHelper's notifier stays silent
 * while any activity is in that list.
 */
package com.velvotia.saas._ui.im;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.velvotia.saas.R;
import com.velvotia.saas._ui.im.domain.CableMessageEntity;
import com.velvotia.saas._ui.im.domain.IMHelper;
import com.velvotia.saas._ui.im.domain.OrderMessageEntity;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.utils.TT;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线客服聊天：与 userId 指定的客服账号收发文字消息，可附带商品/订单/电缆信息卡片
 */
public class IMActivity extends RootbaseFragmentActivity implements View.OnClickListener, EMEventListener {
	/**
	 * Public static reference to the latest created chat screen, set in onCreate and cleared in
	 * onDestroy.
	 */
	public static IMActivity activityInstance;
	/**
	 * Chat account of the support side; when it is empty or null, sending stays disabled.
	 */
	private String toUser;
	/**
	 * Goes out with every message as the imGroup attribute; it is 1 when the intent has no value.
	 */
	private int imGroup;
	/**
	 * Text of the opening card, or null when the intent carries neither product nor cable info.
	 */
	private String cardText;
	private EditText im_input;
	private ListView im_list;
	/**
	 * Replaced as a whole by refresh with the conversation's own list; the adapter always reads
	 * this field, so it sees each new list.
	 */
	private List<EMMessage> messages = new ArrayList<EMMessage>();
	private final MessageAdapter adapter = new MessageAdapter();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityInstance = this;
		setContentView(R.layout.activity_im);
		toUser = getIntent().getStringExtra("userId");
		imGroup = getIntent().getIntExtra("imGroup", 1);
		String name = getIntent().getStringExtra("imGroupName");
		setHeaderName(TextUtils.isEmpty(name) ? "在线客服" : name, this, true);
		OrderMessageEntity prtInfo = (OrderMessageEntity) getIntent().getSerializableExtra("prtInfo");
		CableMessageEntity cableInfo = (CableMessageEntity) getIntent().getSerializableExtra("cableInfo");
		if (prtInfo != null) {
			// Product info wins over cable info, and empty parts are dropped together with their
			// line break: title A, an empty desc and item URL u give A, a line break, then u.
			cardText = prtInfo.getTitle() + (TextUtils.isEmpty(prtInfo.getDesc()) ? "" : "\n" + prtInfo.getDesc())
					+ (TextUtils.isEmpty(prtInfo.getItemUrl()) ? "" : "\n" + prtInfo.getItemUrl());
		} else if (cableInfo != null) {
			cardText = cableInfo.getDesc();
		}
		im_input = (EditText) findViewById(R.id.im_input);
		im_list = (ListView) findViewById(R.id.im_list);
		im_list.setAdapter(adapter);
		findViewById(R.id.im_send).setOnClickListener(this);
		// Without a partner nothing is sent or read. Otherwise the card goes out only on a fresh
		// start, so recreating the screen does not send it again, and the list is then filled by
		// the send callback; in every other case the stored conversation is shown at once.
		if (TextUtils.isEmpty(toUser)) {
			TT.showShort(this, "客服暂不在线");
			findViewById(R.id.im_send).setEnabled(false);
		} else if (cardText != null && savedInstanceState == null) {
			// the card of the product, order, shop or cable opens the conversation
			send(cardText, "card");
		} else {
			refresh();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_back:
			finish();
			break;
		case R.id.im_send:
			// Input is trimmed, so text of spaces only counts as empty; an empty entry leaves the
			// field as it is and shows a hint.
			String text = im_input.getText().toString().trim();
			if (text.length() == 0) {
				TT.showShort(this, "请输入内容");
				return;
			}
			send(text, "text");
			// The field is cleared as soon as the message is handed to the SDK, before the send
			// result arrives.
			im_input.setText("");
			break;
		default:
			break;
		}
	}

	/**
	 * Builds a text message to toUser, tagged with kind ("card" or "text") and the group as a
	 * string, and sends it asynchronously; the callback moves to the UI thread before it touches
	 * any view.
	 */
	private void send(String text, String kind) {
		if (TextUtils.isEmpty(toUser)) return;
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		message.addBody(new TextMessageBody(text));
		message.setReceipt(toUser);
		message.setAttribute("msgKind", kind);
		message.setAttribute("imGroup", String.valueOf(imGroup));
		EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
			@Override
			public void onSuccess() {
				// Refreshing on success and on failure keeps the list in step with the
				// conversation whichever way the send ended.
				runOnUiThread(new Runnable() {
					public void run() {
						refresh();
					}
				});
			}

			@Override
			public void onError(int code, final String error) {
				runOnUiThread(new Runnable() {
					public void run() {
						TT.showShort(IMActivity.this, "发送失败");
						refresh();
					}
				});
			}

			@Override
			public void onProgress(int progress, String status) {
			}
		});
	}

	/**
	 * Reads every message of the conversation with toUser and selects the last row so the newest
	 * message is in view.
	 */
	private void refresh() {
		messages = EMChatManager.getInstance().getConversation(toUser).getAllMessages();
		adapter.notifyDataSetChanged();
		im_list.setSelection(messages.size() - 1);
	}

	class MessageAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return messages.size();
		}

		@Override
		public Object getItem(int position) {
			return messages.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Rows are recycled, so every view below is set on each call and nothing from an
				// earlier row stays behind.
				convertView = getLayoutInflater().inflate(R.layout.item_im_message, parent, false);
			}
			EMMessage m = messages.get(position);
			// Messages sent from this device sit on the right on light blue; received ones sit on
			// the left on white.
			boolean self = m.direct == EMMessage.Direct.SEND;
			((LinearLayout) convertView).setGravity(self ? Gravity.RIGHT : Gravity.LEFT);
			TextView text = (TextView) convertView.findViewById(R.id.im_item_text);
			// Only text bodies are shown; any other body type gets an empty bubble.
			text.setText(m.getBody() instanceof TextMessageBody ? ((TextMessageBody) m.getBody()).getMessage() : "");
			text.setBackgroundColor(self ? 0xffd6ebff : 0xffffffff);
			((TextView) convertView.findViewById(R.id.im_item_time)).setText(DateFormat.format("MM-dd HH:mm", m.getMsgTime()));
			return convertView;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The screen joins IMHelper's list here and leaves it in onStop; the listener for new and
		// offline messages registered next is removed in onStop as well.
		IMHelper.getInstance().pushActivity(this);
		EMChatManager.getInstance().registerEventListener(this, new EMNotifierEvent.Event[]{
				EMNotifierEvent.Event.EventNewMessage, EMNotifierEvent.Event.EventOfflineMessage});
	}

	/** A reply that arrives while the chat is visible shows at once: the list is read again from the conversation. */
	@Override
	public void onEvent(EMNotifierEvent event) {
		// Without a partner there is no conversation to read, so events are ignored.
		if (TextUtils.isEmpty(toUser)) return;
		// Handled on the UI thread because refresh changes the list view.
		runOnUiThread(new Runnable() {
			public void run() {
				refresh();
			}
		});
	}

	@Override
	protected void onStop() {
		super.onStop();
		IMHelper.getInstance().popActivity(this);
		EMChatManager.getInstance().unregisterEventListener(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The reference is cleared only if it still points to this instance, so destroying an
		// older screen does not drop a newer one.
		if (activityInstance == this) activityInstance = null;
	}
}
