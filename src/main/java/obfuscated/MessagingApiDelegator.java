package obfuscated;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * MCData messaging calls of the web view (McdataMessagingPlugin), forwarded to the messaging API
 * implementation, MessagingApi, after logging the name of the call. Short data messages and
 * receipt responses are sent as messages; file distribution is the file-message send, which checks
 * the file's type first; inbox sync and attachment download fetch messages.
 */
public class MessagingApiDelegator {
	public static MessagingApiDelegator INSTANCE;
	public MessagingApi delegate = null;

	public MessagingApiDelegator() {
		this.delegate = MessagingApi.InstanceHolder.getInstance();
	}

	public static synchronized MessagingApiDelegator getInstance() {
		LogHelper.logAlaIfEnabled(LogHelper.CEXTLIB_TAG, LogHelper.PLUGIN_EXTLIB_TAG, LogHelper.EXTLIB_PLT_TAG, "CALLED CCFMessagingAPIDelegator getSingletonObject()");
		if (INSTANCE == null) {
			INSTANCE = new MessagingApiDelegator();
		}
		return INSTANCE;
	}

	public JSONObject sendShortDataMessage(JSONObject msgInfo, JSONArray payload) throws JSONException {
		LogHelper.logAlaIfEnabled(LogHelper.CEXTLIB_TAG, LogHelper.PLUGIN_EXTLIB_TAG, LogHelper.EXTLIB_PLT_TAG, "CALLED sendShortDataMessage");
		return this.delegate.sendMessage(new JSONObject().put("msgInfo", msgInfo).put("payload", payload));
	}

	public JSONObject sendShortDataReceiptRespMessage(JSONObject receipt) {
		LogHelper.logAlaIfEnabled(LogHelper.CEXTLIB_TAG, LogHelper.PLUGIN_EXTLIB_TAG, LogHelper.EXTLIB_PLT_TAG, "CALLED sendShortDataReceiptRespMessage");
		return this.delegate.sendMessage(receipt);
	}

	public JSONObject sendFdsDataReceiptRespMessage(JSONObject receipt) {
		LogHelper.logAlaIfEnabled(LogHelper.CEXTLIB_TAG, LogHelper.PLUGIN_EXTLIB_TAG, LogHelper.EXTLIB_PLT_TAG, "CALLED sendFdsDataReceiptRespMessage");
		return this.delegate.sendMessage(receipt);
	}

	public JSONObject startFileDistribution(JSONObject msgInfo, JSONObject contentInfo, RecipientType recipientType, ReceiptType receiptType, JSONArray payload, EDataMsgGroupIndicatorType groupIndicator) {
		LogHelper.logAlaIfEnabled(LogHelper.CEXTLIB_TAG, LogHelper.PLUGIN_EXTLIB_TAG, LogHelper.EXTLIB_PLT_TAG, "CALLED startFileDistribution");
		return this.delegate.sendFileMessage(msgInfo, contentInfo, recipientType, receiptType, payload, groupIndicator);
	}

	public JSONObject startFileDistributionWithThumbnail(JSONObject msgInfo, JSONObject contentInfo, JSONObject thumbnailInfo, RecipientType recipientType, ReceiptType receiptType, JSONArray payload, EDataMsgGroupIndicatorType groupIndicator) {
		LogHelper.logAlaIfEnabled(LogHelper.CEXTLIB_TAG, LogHelper.PLUGIN_EXTLIB_TAG, LogHelper.EXTLIB_PLT_TAG, "CALLED startFileDistributionWithThumbnail");
		return this.delegate.sendFileMessageWithAttachment(msgInfo, contentInfo, thumbnailInfo, recipientType, receiptType, payload, groupIndicator);
	}

	public JSONObject getSdsMessageConfigInfo() {
		LogHelper.logAlaIfEnabled(LogHelper.CEXTLIB_TAG, LogHelper.PLUGIN_EXTLIB_TAG, LogHelper.EXTLIB_PLT_TAG, "CALLED getSdsMessageConfigInfo");
		return this.delegate.getSdsMessageConfigInfo();
	}

	public JSONObject getFdsConfigInfo() {
		LogHelper.logAlaIfEnabled(LogHelper.CEXTLIB_TAG, LogHelper.PLUGIN_EXTLIB_TAG, LogHelper.EXTLIB_PLT_TAG, "CALLED getFdsConfigInfo");
		return this.delegate.getConfigInfo();
	}

	public JSONObject startInboxSync(JSONObject request) {
		LogHelper.logAlaIfEnabled(LogHelper.CEXTLIB_TAG, LogHelper.PLUGIN_EXTLIB_TAG, LogHelper.EXTLIB_PLT_TAG, "CALLED startInboxSync");
		return this.delegate.getMessages(request);
	}

	public JSONObject downloadAttachment(JSONObject request) {
		LogHelper.logAlaIfEnabled(LogHelper.CEXTLIB_TAG, LogHelper.PLUGIN_EXTLIB_TAG, LogHelper.EXTLIB_PLT_TAG, "CALLED downloadAttachment");
		return this.delegate.getMessages(request);
	}
}
