/*
 * Bridges a native fence layer, reached through static CdeApi calls, and org.json objects used by
 * callers. The four JSON query methods each allocate a native error holder, make a CdeApi call,
 * read the code back with get_enum_KN_ERROR, and return a JSONObject with an "error" key plus, on
 * success, a "data" key. sendGeoFenceRequest works the other way, copying a JSON request into
 * native structs before calling KN_FenceRequest. getGeoFenceConfigInfo also pushes the priority
 * and tone pause lists it reads to BlastToneManager. Every method catches Exception and logs it,
 * so callers get whatever was built before the throw, or 0 from getNumOfFences.
 */
package obfuscated;

import com.kn.jni.CdeApi;
import com.kn.jni.KN_CONFIG_INFO_TYPE;
import com.kn.jni.KN_ERROR;
import com.kn.jni.KN_FENCE_MODE_E;
import com.kn.jni.KN_FENCE_OPERATION_E;
import com.kn.jni.KN_FENCE_REC_TYPE;
import com.kn.jni.KN_FENCE_SERVICE_E;
import com.kn.jni.KN_FENCE_STATUS_E;
import com.kn.jni.KN_Fence_Info;
import com.kn.jni.KN_Fence_Info_Array;
import com.kn.jni.KN_Fence_Intrvl_Conf;
import com.kn.jni.KN_Fence_Location_Config;
import com.kn.jni.KN_Fence_Rec_Info;
import com.kn.jni.KN_Fence_Sub_Config_Info;
import com.kn.jni.KN_INITIAL_MEMBER_NOTIFY_E;
import com.kn.jni.KN_Location_Info;
import com.kn.jni.KN_MemberIdentity;
import com.kn.jni.KN_MemberIdentity_Array;
import com.kn.jni.KN_MemberLocInfo;
import com.kn.jni.KN_MemberLocInfo_Array;
import com.kn.jni.KN_TONE_TYPE_E;
import com.kn.jni.SWIGTYPE_p__KN_ERROR;
import com.kn.jni.SWIGTYPE_p_void;
import com.kn.jni.intp;
import com.kn.jni.unsigned_intp;
import com.kn.jni.unsignedint_Array;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Callers normally use SingletonHolder.instance, but the constructor is public, so extra instances
 * can exist; each one fetches the same UIController.getInstance() result.
 */
public class GeoFenceEngineApi {

	public GeoFenceEngineApi() {
		connection = UIController.getInstance();
	}

	/**
	 * Field initializers run before the constructor body, so this null is set first and then
	 * replaced by the controller assigned in the constructor.
	 */
	public UIController connection = null;

	/**
	 * Passes the callback to the controller captured at construction; this class keeps no listener
	 * of its own.
	 */
	public void dispatch(CallbackRequest callback) {
		this.connection.setListener(callback);
	}

	/**
	 * Holds the shared instance; the JVM creates it once, when this nested class is first
	 * initialized by access to instance or getInstance.
	 */
	public abstract static class SingletonHolder {
		public static final GeoFenceEngineApi instance = new GeoFenceEngineApi();

		public static GeoFenceEngineApi getInstance() {
			return SingletonHolder.instance;
		}
	}

	/**
	 * Used as the log tag in most calls below; it is public and not final, so reassigning it
	 * changes the tag for later calls on this instance.
	 */
	public String className = "com.sylenor.apis.GeoFenceMgmtAPIImpls";

	/*
	 * API to get all Fence Information
	 */

	public JSONObject getAllFenceInfo() {
		// Result shape is {"error": code, "data": [fence objects]}; if the count call fails or
		// returns zero, "data" is an empty array and "error" is the count call's code, and if the
		// second call fails only "error" is set.
		JSONObject jObj = new JSONObject();
		JSONArray jArray = new JSONArray();

		try {
			LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, className, LogHelper.PLT_TAG, "Enter getAllFenceInfo");

			// One error holder serves both native calls; the second call's code replaces the
			// first, which is why each code is read right after its call.
			SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();
			intp numOfFences = new intp();
			LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, LogHelper.PLUGIN_PLT_TAG, LogHelper.PLT_CDE_TAG, "CALLED KN_GetNumOfFences");
			CdeApi.KN_GetNumOfFences(numOfFences.cast(), error);
			int errorCode = CdeApi.get_enum_KN_ERROR(error);
			LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, className, LogHelper.CDE_PLT_TAG, "RETURNED KN_GetNumOfFences--" + "> errorCode:" + errorCode);
			LogHelper.logMessage(className, "fenceCount is :" + numOfFences.value());

			// A successful call that reports 0 fences also takes the else branch, giving {"data":
			// [], "error": 0-style success code}.
			if ((KN_ERROR.swigToEnum(errorCode) == KN_ERROR.KN_SUCCESS) && (numOfFences.value() > 0)) {
				LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, className, LogHelper.PLT_TAG, "Processing as fence count is valid");
				int nCount = numOfFences.value();
				// Every slot gets a fresh KN_Fence_Info before the array is handed to
				// KN_GetAllFenceInfo, sized by the count from the first call.
				KN_Fence_Info_Array pInfoArray = new KN_Fence_Info_Array(nCount);
				for (int itr = 0; itr < nCount; itr++) {
					KN_Fence_Info kn_Fence_Info = new KN_Fence_Info();
					pInfoArray.setitem(itr, kn_Fence_Info);
				}

				LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, LogHelper.PLUGIN_PLT_TAG, LogHelper.PLT_CDE_TAG, "CALLED KN_GetAllFenceInfo");
				// numOfFences is passed again as a pointer, but the loops below use nCount, the
				// copy taken before this call.
				CdeApi.KN_GetAllFenceInfo(numOfFences.cast(), pInfoArray.cast(), error);
				int fenceErrorCode = CdeApi.get_enum_KN_ERROR(error);
				jObj.put("error", fenceErrorCode);
				if (KN_ERROR.swigToEnum(fenceErrorCode) != KN_ERROR.KN_SUCCESS) {
					LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, LogHelper.ERR_TAG, LogHelper.CDE_PLT_TAG, "RETURNED KN_GetAllFenceInfo--" + "> errorCode:" + fenceErrorCode);
				} else {
					LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, className, LogHelper.CDE_PLT_TAG, "RETURNED KN_GetAllFenceInfo--" + "> errorCode:" + fenceErrorCode);
					for (int itr = 0; itr < nCount; itr++) {
						KN_Fence_Info kn_Fence_Info = pInfoArray.getitem(itr);
						LogHelper.logMessage(className, "TriggerID data :" + kn_Fence_Info.getTriggerID());
						// Only entries whose trigger ID is longer than one character are emitted;
						// for example, with three fences whose IDs are "", "T1" and "T2", the data
						// array holds two objects.
						if (kn_Fence_Info.getTriggerID().length() > 1) {
							LogHelper.logMessage(className, "TriggerID length is greater than 0");
							JSONObject kn_Fence_Info_jobj = new JSONObject();
							// Enum fields are written as their swigValue integers, the same
							// integers sendGeoFenceRequest turns back into enums with swigToEnum.
							kn_Fence_Info_jobj.put("fenceOP", kn_Fence_Info.getFenceOP().swigValue());
							kn_Fence_Info_jobj.put("fenceService", kn_Fence_Info.getFenceService().swigValue());
							kn_Fence_Info_jobj.put("fenceMode", kn_Fence_Info.getFenceMode().swigValue());
							kn_Fence_Info_jobj.put("fenceRadius", kn_Fence_Info.getFenceRadius());
							kn_Fence_Info_jobj.put("fenceCenterLat", kn_Fence_Info.getFenceCenterLat());
							kn_Fence_Info_jobj.put("fenceCenterLong", kn_Fence_Info.getFenceCenterLong());
							kn_Fence_Info_jobj.put("fenceOffsetAngle", kn_Fence_Info.getFenceOffsetAngle());
							kn_Fence_Info_jobj.put("fenceIncludedAngle", kn_Fence_Info.getFenceIncludedAngle());
							kn_Fence_Info_jobj.put("fenceComputeInterval", kn_Fence_Info.getFenceComputeInterval());
							kn_Fence_Info_jobj.put("fencePeriod", kn_Fence_Info.getFencePeriod());
							kn_Fence_Info_jobj.put("fenceRemainingPeriod", kn_Fence_Info.getFenceRemainingPeriod());
							kn_Fence_Info_jobj.put("fenceCreateTime", kn_Fence_Info.getFenceCreateTime());
							kn_Fence_Info_jobj.put("fenceUpdateTime", kn_Fence_Info.getFenceUpdateTime());
							// The emergency and non-emergency location configs are flattened into
							// nested objects with the same three keys; locConfig is reused for the
							// second one.
							KN_Fence_Location_Config locConfig = kn_Fence_Info.getEmerConfig();
							JSONObject emerConfig = new JSONObject();
							emerConfig.put("minIntvl", locConfig.getMinIntvl());
							emerConfig.put("periodicIntvl", locConfig.getPeriodicIntvl());
							emerConfig.put("travelledDistance", locConfig.getTravelledDistance());
							kn_Fence_Info_jobj.put("emerConfig", emerConfig);

							locConfig = kn_Fence_Info.getNonEmerConfig();
							JSONObject nonEmerConfig = new JSONObject();
							nonEmerConfig.put("minIntvl", locConfig.getMinIntvl());
							nonEmerConfig.put("periodicIntvl", locConfig.getPeriodicIntvl());
							nonEmerConfig.put("travelledDistance", locConfig.getTravelledDistance());
							kn_Fence_Info_jobj.put("nonEmerConfig", nonEmerConfig);
							kn_Fence_Info_jobj.put("toneID", kn_Fence_Info.getToneID());
							kn_Fence_Info_jobj.put("toneType", kn_Fence_Info.getToneType().swigValue());
							kn_Fence_Info_jobj.put("notifyAU", kn_Fence_Info.getNotifyAU());
							kn_Fence_Info_jobj.put("notifyMember", kn_Fence_Info.getNotifyMember());
							kn_Fence_Info_jobj.put("notifyMemberBeforeAU", kn_Fence_Info.getNotifyMemberBeforeAU());
							kn_Fence_Info_jobj.put("initialMemberNotify", kn_Fence_Info.getInitialMemberNotify().swigValue());
							kn_Fence_Info_jobj.put("triggerID", kn_Fence_Info.getTriggerID());
							kn_Fence_Info_jobj.put("fenceName", kn_Fence_Info.getFenceName());
							kn_Fence_Info_jobj.put("fenceOwner", kn_Fence_Info.getFenceOwner());
							kn_Fence_Info_jobj.put("selfFenceStatus", kn_Fence_Info.getSelfFenceStatus());
							kn_Fence_Info_jobj.put("reqDeliveryStatus", kn_Fence_Info.getReqDeliveryStatus());
							kn_Fence_Info_jobj.put("grpID", kn_Fence_Info.getGrpID());
							kn_Fence_Info_jobj.put("fenceExpiryStatus", kn_Fence_Info.getFenceExpiryStatus().swigValue());
							jArray.put(kn_Fence_Info_jobj);
						} else {
							LogHelper.logMessage(className, "TriggerID length is 0");
						}
					}
					// "data" is set only after the whole loop, so an exception while reading one
					// entry leaves "error" without "data".
					jObj.put("data", jArray);
				}
			} else {
				jObj.put("data", jArray);
				jObj.put("error", errorCode);
			}

		} catch (Exception e) {
			// Nothing is rethrown; the partly built jObj is returned.
			LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, className, LogHelper.PLT_TAG, "Exception: " + e.getMessage());
		}
		return jObj;

	}

	/*
	 * API to get Specific Fence Information
	 */

	public JSONObject getFenceInfo(String fenceID) {
		// "error" is set as soon as the native call returns, while "data" is added only on success
		// and uses the same keys as each entry of getAllFenceInfo, without the trigger ID length
		// filter.
		JSONObject jObj = new JSONObject();
		JSONObject jFenceObj = new JSONObject();

		try {
			LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, className, LogHelper.PLT_TAG, "Enter getFenceInfo triggerID:" + fenceID);

			SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();
			KN_Fence_Info kn_info = new KN_Fence_Info();
			LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, LogHelper.PLUGIN_PLT_TAG, LogHelper.PLT_CDE_TAG, "CALLED KN_GetFenceInfo");
			// fenceID is passed through unchanged as the lookup key, and kn_info is filled in
			// place by the call.
			CdeApi.KN_GetFenceInfo(fenceID, kn_info, error);
			int errorCode = CdeApi.get_enum_KN_ERROR(error);
			jObj.put("error", errorCode);
			if (KN_ERROR.swigToEnum(errorCode) != KN_ERROR.KN_SUCCESS) {
				LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, LogHelper.ERR_TAG, LogHelper.CDE_PLT_TAG, "RETURNED KN_GetFenceInfo--" + "> errorCode:" + errorCode);
			} else {
				LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, className, LogHelper.CDE_PLT_TAG, "RETURNED KN_GetFenceInfo--" + "> errorCode:" + errorCode);
				jFenceObj.put("fenceOP", kn_info.getFenceOP().swigValue());
				jFenceObj.put("fenceService", kn_info.getFenceService().swigValue());
				jFenceObj.put("fenceMode", kn_info.getFenceMode().swigValue());
				jFenceObj.put("fenceRadius", kn_info.getFenceRadius());
				jFenceObj.put("fenceCenterLat", kn_info.getFenceCenterLat());
				jFenceObj.put("fenceCenterLong", kn_info.getFenceCenterLong());
				jFenceObj.put("fenceOffsetAngle", kn_info.getFenceOffsetAngle());
				jFenceObj.put("fenceIncludedAngle", kn_info.getFenceIncludedAngle());
				jFenceObj.put("fenceComputeInterval", kn_info.getFenceComputeInterval());
				jFenceObj.put("fencePeriod", kn_info.getFencePeriod());
				jFenceObj.put("fenceRemainingPeriod", kn_info.getFenceRemainingPeriod());
				jFenceObj.put("fenceCreateTime", kn_info.getFenceCreateTime());
				jFenceObj.put("fenceUpdateTime", kn_info.getFenceUpdateTime());

				KN_Fence_Location_Config locConfig = kn_info.getEmerConfig();
				JSONObject emerConfig = new JSONObject();
				emerConfig.put("minIntvl", locConfig.getMinIntvl());
				emerConfig.put("periodicIntvl", locConfig.getPeriodicIntvl());
				emerConfig.put("travelledDistance", locConfig.getTravelledDistance());
				jFenceObj.put("emerConfig", emerConfig);

				locConfig = kn_info.getNonEmerConfig();
				JSONObject noEmerConfig = new JSONObject();
				noEmerConfig.put("minIntvl", locConfig.getMinIntvl());
				noEmerConfig.put("periodicIntvl", locConfig.getPeriodicIntvl());
				noEmerConfig.put("travelledDistance", locConfig.getTravelledDistance());
				jFenceObj.put("nonEmerConfig", noEmerConfig);
				jFenceObj.put("toneID", kn_info.getToneID());
				jFenceObj.put("toneType", kn_info.getToneType().swigValue());
				jFenceObj.put("notifyAU", kn_info.getNotifyAU());
				jFenceObj.put("notifyMember", kn_info.getNotifyMember());
				jFenceObj.put("notifyMemberBeforeAU", kn_info.getNotifyMemberBeforeAU());
				jFenceObj.put("initialMemberNotify", kn_info.getInitialMemberNotify().swigValue());
				jFenceObj.put("triggerID", kn_info.getTriggerID());
				jFenceObj.put("fenceName", kn_info.getFenceName());
				jFenceObj.put("fenceOwner", kn_info.getFenceOwner());
				jFenceObj.put("selfFenceStatus", kn_info.getSelfFenceStatus());
				jFenceObj.put("reqDeliveryStatus", kn_info.getReqDeliveryStatus());
				jFenceObj.put("grpID", kn_info.getGrpID());
				jFenceObj.put("fenceExpiryStatus", kn_info.getFenceExpiryStatus().swigValue());
				jObj.put("data", jFenceObj);
			}
		} catch (Exception e) {
			LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, LogHelper.ERR_TAG, LogHelper.SYSTEM_PLT_TAG, "getFenceInfo Exception: " + e.getMessage());
		}

		// On an exception before the native call returns, the object comes back empty, with no
		// "error" key.
		return jObj;

	}

	/*
	 * API to get GeoFence Configuration Information
	 */
	public JSONObject getGeoFenceConfigInfo() {
		// On success returns {"error", "data": config}; on a native failure only "error" is
		// present.
		JSONObject jObj = new JSONObject();
		JSONObject jConfigObj = new JSONObject();
		try {
			LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, className, LogHelper.PLT_TAG, "Enter getGeoFenceConfigInfo");
			SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();
			KN_Fence_Sub_Config_Info conf = new KN_Fence_Sub_Config_Info();
			// Wraps conf's native address as an untyped pointer with ownership false, so this
			// wrapper does not free the struct that conf owns.
			SWIGTYPE_p_void ptrChar = new SWIGTYPE_p_void(KN_Fence_Sub_Config_Info.getCPtr(conf), false);
			LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, className, LogHelper.PLT_CDE_TAG, "CALLED KN_GetConfigInfo");
			// The config type selects which struct the native layer writes through the untyped
			// pointer; here it is the fence sub-config held by conf.
			CdeApi.KN_GetConfigInfo(KN_CONFIG_INFO_TYPE.KN_FENCE_CONFIG_INFO, ptrChar, error);
			int errorCode = CdeApi.get_enum_KN_ERROR(error);
			jObj.put("error", errorCode);
			if (KN_ERROR.swigToEnum(errorCode) != KN_ERROR.KN_SUCCESS) {
				LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, LogHelper.ERR_TAG, LogHelper.CDE_PLT_TAG, "RETURNED KN_GetConfigInfo --> errorCode:" + errorCode);
			} else {
				LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, className, LogHelper.CDE_PLT_TAG, "RETURNED KN_GetConfigInfo --> errorCode:" + errorCode);

				// The address is taken back out of the untyped pointer and rewrapped, again
				// without ownership, so kn_Conf reads the same native struct that conf wraps.
				long cPtr = SWIGTYPE_p_void.getCPtr(ptrChar);
				KN_Fence_Sub_Config_Info kn_Conf = new KN_Fence_Sub_Config_Info(cPtr, false);

				jConfigObj.put("isRadiusinMeters", kn_Conf.getIsRadiusinMeters());
				jConfigObj.put("maxGeoFencePerOwner", kn_Conf.getMaxGeoFencePerOwner());
				jConfigObj.put("maxBlastFencePerOwner", kn_Conf.getMaxBlastFencePerOwner());
				// Each of the four interval configs carries a default, minimum and maximum value
				// and is written as its own nested object with identical keys.
				KN_Fence_Intrvl_Conf intervalConf = kn_Conf.getBlastInterval();
				JSONObject kn_Intrvl_Conf = new JSONObject();
				kn_Intrvl_Conf.put("iDefault_Val", intervalConf.getIDefault_Val());
				kn_Intrvl_Conf.put("iMin_Val", intervalConf.getIMin_Val());
				kn_Intrvl_Conf.put("iMax_Val", intervalConf.getIMax_Val());
				jConfigObj.put("blastInterval", kn_Intrvl_Conf);

				intervalConf = kn_Conf.getFenceInterval();
				kn_Intrvl_Conf = new JSONObject();
				kn_Intrvl_Conf.put("iDefault_Val", intervalConf.getIDefault_Val());
				kn_Intrvl_Conf.put("iMin_Val", intervalConf.getIMin_Val());
				kn_Intrvl_Conf.put("iMax_Val", intervalConf.getIMax_Val());
				jConfigObj.put("fenceInterval", kn_Intrvl_Conf);

				intervalConf = kn_Conf.getFenceDistanceInterval();
				kn_Intrvl_Conf = new JSONObject();
				kn_Intrvl_Conf.put("iDefault_Val", intervalConf.getIDefault_Val());
				kn_Intrvl_Conf.put("iMin_Val", intervalConf.getIMin_Val());
				kn_Intrvl_Conf.put("iMax_Val", intervalConf.getIMax_Val());
				jConfigObj.put("fenceDistanceInterval", kn_Intrvl_Conf);

				intervalConf = kn_Conf.getFencePeriodicInterval();
				kn_Intrvl_Conf = new JSONObject();
				kn_Intrvl_Conf.put("iDefault_Val", intervalConf.getIDefault_Val());
				kn_Intrvl_Conf.put("iMin_Val", intervalConf.getIMin_Val());
				kn_Intrvl_Conf.put("iMax_Val", intervalConf.getIMax_Val());
				jConfigObj.put("fencePeriodicInterval", kn_Intrvl_Conf);

				ArrayList<String> fencePriority = new ArrayList<String>();
				ArrayList<String> tonePause = new ArrayList<String>();
				// frompointer views the native field as an array, and the second wrapper is
				// non-owning; the loop reads exactly the first three entries and stores them as
				// strings, so values 1, 2, 3 become ["1","2","3"].
				long tempCptr = unsignedint_Array.getCPtr(unsignedint_Array.frompointer(kn_Conf.getFencePriority()));
				unsignedint_Array cba = new unsignedint_Array(tempCptr, false);
				for (int itr = 0; itr < 3; itr++) {
					fencePriority.add(String.valueOf(cba.getitem(itr)));
				}

				tempCptr = unsignedint_Array.getCPtr(unsignedint_Array.frompointer(kn_Conf.getTonePauseInterval()));
				cba = new unsignedint_Array(tempCptr, false);
				for (int itr = 0; itr < 3; itr++) {
					tonePause.add(String.valueOf(cba.getitem(itr)));
				}
				// Runs only on the success path, before "data" is set, so a successful config read
				// also refreshes the blast tone settings, and a failed one leaves them as they
				// were.
				BlastToneManager.getInstance().updateBlastToneConfig(fencePriority, tonePause);
				// org.json turns a Collection passed to put into a JSONArray, so both lists appear
				// as arrays of strings.
				jConfigObj.put("fencePriority", fencePriority);
				jConfigObj.put("tonePauseInterval", tonePause);
				jObj.put("data", jConfigObj);

			}
		} catch (Exception e) {
			LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, LogHelper.ERR_TAG, LogHelper.SYSTEM_PLT_TAG, "Exception: " + e.getMessage());
		}
		return jObj;
	}

	/*
	 * API to get Group Member Information
	 */
	public JSONObject getGrpMemberLocationInfo(String grpID, JSONArray jArray) {
		// jArray holds objects with a "uri" key; the result lists members in the same order. With
		// an empty jArray the success data holds only "groupID", because "locationInfo" is put
		// inside the loop. A missing "uri" throws JSONException, which is caught, and an empty
		// object is returned.
		JSONObject jLocationObj = new JSONObject();
		JSONObject jObj = new JSONObject();
		try {
			LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, className, LogHelper.PLT_TAG, "Enter getGrpMemberLocationInfo");
			SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();
			KN_MemberLocInfo_Array pstLocationInfoArray = null;
			KN_MemberIdentity_Array pstMembersArray = null;
			int numberOfMembers = jArray.length();
			// Each input object becomes a KN_MemberIdentity carrying only its URI.
			pstMembersArray = new KN_MemberIdentity_Array(numberOfMembers);
			for (int itr = 0; itr < numberOfMembers; itr++) {
				JSONObject jObject = jArray.getJSONObject(itr);
				KN_MemberIdentity memberIdentity = new KN_MemberIdentity();
				memberIdentity.setUri(jObject.getString("uri"));
				pstMembersArray.setitem(itr, memberIdentity);
			}
			// Each location slot is seeded with the matching identity so the native call knows
			// which member each slot is for.
			pstLocationInfoArray = new KN_MemberLocInfo_Array(numberOfMembers);
			for (int itr = 0; itr < numberOfMembers; itr++) {
				KN_MemberLocInfo locInfo = new KN_MemberLocInfo();
				locInfo.setMemberIdentity(pstMembersArray.getitem(itr));
				pstLocationInfoArray.setitem(itr, locInfo);
			}

			LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, LogHelper.PLUGIN_PLT_TAG, LogHelper.PLT_CDE_TAG, "CALLED KN_GetGrpMemberLocationInfo");
			// numberOfMembers must match the length of pstLocationInfoArray; both come from
			// jArray.length().
			CdeApi.KN_GetGrpMemberLocationInfo(grpID, numberOfMembers, pstLocationInfoArray.cast(), error);
			int errorCode = CdeApi.get_enum_KN_ERROR(error);
			jObj.put("error", errorCode);
			if (KN_ERROR.swigToEnum(errorCode) != KN_ERROR.KN_SUCCESS) {
				LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, LogHelper.ERR_TAG, LogHelper.CDE_PLT_TAG, "RETURNED KN_GetGrpMemberLocationInfo--" + "> errorCode:" + errorCode);
			} else {
				LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, className, LogHelper.CDE_PLT_TAG, "RETURNED KN_GetGrpMemberLocationInfo--" + "> errorCode:" + errorCode);
				jLocationObj.put("groupID", grpID);
				JSONArray jLocArray = new JSONArray();
				// Output index itr lines up with input index itr, and the URI is read back from
				// the native struct rather than taken from jArray.
				for (int itr = 0; itr < numberOfMembers; itr++) {
					KN_MemberLocInfo locInfo = pstLocationInfoArray.getitem(itr);
					KN_MemberIdentity memberIdentity = locInfo.getMemberIdentity();
					KN_Location_Info stLocationInfo = locInfo.getStLocationInfo();
					JSONObject member = new JSONObject();
					member.put("uri", memberIdentity.getUri());
					member.put("dataInfo", stLocationInfo.getDataInfo());
					member.put("latitude", stLocationInfo.getLatitude());
					member.put("longitude", stLocationInfo.getLongitude());
					member.put("altitude", stLocationInfo.getAltitude());
					member.put("accuracy", stLocationInfo.getAccuracy());
					member.put("timeStamp", stLocationInfo.getTimeStamp());
					member.put("battery", stLocationInfo.getBattery());
					member.put("vAccuracy", stLocationInfo.getVAccuracy());
					member.put("distFromLastFix", stLocationInfo.getDistFromLastFix());
					member.put("gpsTSFromLastFix", stLocationInfo.getGpsTSFromLastFix());
					member.put("hDirection", stLocationInfo.getHDirection());
					member.put("hSpeed", stLocationInfo.getHSpeed());
					member.put("locationType", stLocationInfo.getLocationType());
					member.put("gpsStatus", stLocationInfo.getGpsStatus());
					member.put("avgVelocity", stLocationInfo.getAvgVelocity());
					member.put("deviceType", stLocationInfo.getDeviceType());
					member.put("noOfVisibleSatellites", stLocationInfo.getNoOfVisibleSatellites());
					member.put("noOfUsedSatellites", stLocationInfo.getNoOfUsedSatellites());
					member.put("confidence", stLocationInfo.getConfidence());
					member.put("ctonDensity", stLocationInfo.getCtonDensity());
					member.put("dop", stLocationInfo.getDop());
					jLocArray.put(member);
					// Putting the same array object on every pass leaves one "locationInfo" key
					// holding all members added so far.
					jLocationObj.put("locationInfo", jLocArray);
				}
				jObj.put("data", jLocationObj);
			}
		} catch (Exception e) {
			LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, LogHelper.ERR_TAG, LogHelper.SYSTEM_PLT_TAG, "getGrpMemberLocationInfo Exception " + e.getMessage());
		}

		return jObj;
	}

	/*
	 * API to get Number of Fences
	 */

	public int getNumOfFences() {

		// Returns the count only when the native call succeeds; a failed call or an exception
		// returns 0, the same value as having no fences.
		try {
			LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, className, LogHelper.PLT_TAG, "Enter getNumOfFences");

			SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();
			intp numOfFences = new intp();
			LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, LogHelper.PLUGIN_PLT_TAG, LogHelper.PLT_CDE_TAG, "CALLED KN_GetNumOfFences");

			CdeApi.KN_GetNumOfFences(numOfFences.cast(), error);

			int errorCode = CdeApi.get_enum_KN_ERROR(error);
			if (KN_ERROR.swigToEnum(errorCode) == KN_ERROR.KN_SUCCESS) {
				LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, className, LogHelper.CDE_PLT_TAG, "RETURNED KN_GetNumOfFences--" + "> errorCode:" + errorCode);
				LogHelper.logMessage(className, "Number Of Fences: " + numOfFences.value());

				return numOfFences.value();
			} else {
				LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, LogHelper.ERR_TAG, LogHelper.CDE_PLT_TAG, "RETURNED KN_GetNumOfFences--" + "> errorCode:" + errorCode);
			}
		} catch (Exception e) {
			LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, LogHelper.ERR_TAG, LogHelper.SYSTEM_PLT_TAG, "Exception: " + e.getMessage());
		}
		return 0;

	}

	/*
	 * API to send Geo Fence Information
	 */
	public JSONObject sendGeoFenceRequest(JSONArray jGeoFenceRequest) {
		// Only the first element of jGeoFenceRequest is read, and it must contain "fenceData" and
		// "recordData" objects; any missing key throws JSONException, which is caught, and an
		// empty object is returned.
		JSONObject jObj = new JSONObject();
		try {
			LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, className, LogHelper.PLT_TAG, "--- sendGeoFenceRequest to CDE ---");
			JSONObject request = jGeoFenceRequest.getJSONObject(0);
			JSONObject fenceInfoObj = request.getJSONObject("fenceData");

			KN_Fence_Info fenceInfo = new KN_Fence_Info();
			// Operation, service, both location configs, trigger ID and owner are set for every
			// operation, including deletion.
			fenceInfo.setFenceOP(KN_FENCE_OPERATION_E.swigToEnum(fenceInfoObj.getInt("fenceOP")));
			fenceInfo.setFenceService(KN_FENCE_SERVICE_E.swigToEnum(fenceInfoObj.getInt("fenceService")));
			KN_Fence_Location_Config emer_conf = new KN_Fence_Location_Config();
			emer_conf.setMinIntvl(fenceInfoObj.getJSONObject("emerConfig").getLong("minIntvl"));
			emer_conf.setPeriodicIntvl(fenceInfoObj.getJSONObject("emerConfig").getLong("periodicIntvl"));
			emer_conf.setTravelledDistance(fenceInfoObj.getJSONObject("emerConfig").getLong("travelledDistance"));
			fenceInfo.setEmerConfig(emer_conf);

			KN_Fence_Location_Config non_emer_conf = new KN_Fence_Location_Config();
			non_emer_conf.setMinIntvl(fenceInfoObj.getJSONObject("nonEmerConfig").getLong("minIntvl"));
			non_emer_conf.setPeriodicIntvl(fenceInfoObj.getJSONObject("nonEmerConfig").getLong("periodicIntvl"));
			non_emer_conf.setTravelledDistance(fenceInfoObj.getJSONObject("nonEmerConfig").getLong("travelledDistance"));
			fenceInfo.setNonEmerConfig(non_emer_conf);
			fenceInfo.setTriggerID(fenceInfoObj.getString("triggerID"));
			fenceInfo.setFenceOwner(fenceInfoObj.getString("fenceOwner"));

			// fenceOP is parsed a second time to choose which extra fields to copy; it yields the
			// same enum as the value already set on fenceInfo.
			KN_FENCE_OPERATION_E fence_OP = KN_FENCE_OPERATION_E.swigToEnum(fenceInfoObj.getInt("fenceOP"));
			LogHelper.logMessage(className, "Op type : " + fence_OP.swigValue());
			// For a deletion, the fields set in this branch keep the defaults of a new
			// KN_Fence_Info, and their JSON keys are never read, so they may be absent.
			if (fence_OP != KN_FENCE_OPERATION_E.KN_FENCE_OP_DELETION) {
				LogHelper.logMessage(className, "Adding other fence data as fence op type is not delete");
				fenceInfo.setFenceMode(KN_FENCE_MODE_E.swigToEnum(fenceInfoObj.getInt("fenceMode")));
				fenceInfo.setFenceStatus(KN_FENCE_STATUS_E.swigToEnum(fenceInfoObj.getInt("fenceStatus")));
				fenceInfo.setFenceRadius(fenceInfoObj.getLong("fenceRadius"));
				fenceInfo.setFenceCenterLat(fenceInfoObj.getString("fenceCenterLat"));
				fenceInfo.setFenceCenterLong(fenceInfoObj.getString("fenceCenterLong"));
				fenceInfo.setFenceOffsetAngle(fenceInfoObj.getLong("fenceOffsetAngle"));
				fenceInfo.setFenceIncludedAngle(fenceInfoObj.getLong("fenceIncludedAngle"));
				fenceInfo.setFenceComputeInterval(fenceInfoObj.getLong("fenceComputeInterval"));
				fenceInfo.setFencePeriod(fenceInfoObj.getLong("fencePeriod"));
				fenceInfo.setFenceCreateTime(fenceInfoObj.getString("fenceCreateTime"));
				fenceInfo.setFenceUpdateTime(fenceInfoObj.getString("fenceUpdateTime"));
				fenceInfo.setFencePermission(fenceInfoObj.getLong("fencePermission"));
				// The int is narrowed to short by the cast, so out-of-range values wrap; for
				// example, 65537 becomes 1.
				fenceInfo.setNotifyAU((short) fenceInfoObj.getInt("notifyAU"));
				fenceInfo.setNotifyMember((short) fenceInfoObj.getInt("notifyMember"));
				fenceInfo.setNotifyMemberBeforeAU((short) fenceInfoObj.getInt("notifyMemberBeforeAU"));
				fenceInfo.setInitialMemberNotify(KN_INITIAL_MEMBER_NOTIFY_E.swigToEnum(fenceInfoObj.getInt("initialMemberNotify")));
				fenceInfo.setToneID(fenceInfoObj.getString("toneID"));
				fenceInfo.setToneType(KN_TONE_TYPE_E.swigToEnum(fenceInfoObj.getInt("toneType")));
				fenceInfo.setFenceName(fenceInfoObj.getString("fenceName"));
				fenceInfo.setSelfFenceStatus((short) fenceInfoObj.getInt("selfFenceStatus"));
				fenceInfo.setReqDeliveryStatus((short) fenceInfoObj.getInt("reqDeliveryStatus"));
			} else {
				LogHelper.logMessage(className, "Not Adding other fence data as fence op type is delete");
			}

			// recordData describes the request record: its type, member count, terminator party
			// and originator identity; displayName is read only when the operation is not a
			// deletion.
			JSONObject recordData = request.getJSONObject("recordData");
			KN_Fence_Rec_Info pstFenceRecord = new KN_Fence_Rec_Info();
			pstFenceRecord.setEFenceRecType(KN_FENCE_REC_TYPE.swigToEnum(recordData.getInt("eFenceRecType")));
			pstFenceRecord.setMemIdCount(recordData.getInt("memIdCount"));
			if (fence_OP != KN_FENCE_OPERATION_E.KN_FENCE_OP_DELETION) {
				pstFenceRecord.setDisplayName(recordData.getString("displayName"));
			} else {
				LogHelper.logMessage(className, "Not Adding displayName as fence op type is delete");
			}
			pstFenceRecord.setPTerminatorPartyId(recordData.getString("pTerminatorPartyId"));
			KN_MemberIdentity senderMember = new KN_MemberIdentity();
			// The originator object must supply all four keys, uri, name, phoneNumber and dtmf, or
			// a JSONException aborts the request before any native call.
			senderMember.setUri(recordData.getJSONObject("pOriginator").getString("uri"));
			senderMember.setName(recordData.getJSONObject("pOriginator").getString("name"));
			senderMember.setPhoneNumber(recordData.getJSONObject("pOriginator").getString("phoneNumber"));
			senderMember.setDtmf(recordData.getJSONObject("pOriginator").getString("dtmf"));
			pstFenceRecord.setPOriginator(senderMember);
			SWIGTYPE_p__KN_ERROR error = CdeApi.new_KN_ERROR();
			// Receives the fence info ID written by KN_FenceRequest.
			unsigned_intp pui32FenceInfoId = new unsigned_intp();
			LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, LogHelper.PLUGIN_PLT_TAG, LogHelper.PLT_CDE_TAG, "CALLED KN_FenceRequest");
			CdeApi.KN_FenceRequest(pstFenceRecord, fenceInfo, pui32FenceInfoId.cast(), error);
			int errorCode = CdeApi.get_enum_KN_ERROR(error);
			// Both branches only log; the error code is returned to the caller rather than acted
			// on here.
			if (KN_ERROR.swigToEnum(errorCode) == KN_ERROR.KN_SUCCESS) {
				LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, className, LogHelper.CDE_PLT_TAG, "RETURNED sendGeoFenceRequest --> errorCode:" + errorCode);
			} else {
				LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, LogHelper.ERR_TAG, LogHelper.CDE_PLT_TAG, "RETURNED sendGeoFenceRequest --> errorCode:" + errorCode);
			}
			// These keys are set whatever the error code, so callers should check "error" before
			// trusting "uiFenceID"; "triggerID" is echoed from the request, not read back from the
			// native layer.
			jObj.put("uiFenceID", pui32FenceInfoId.value());
			jObj.put("error", errorCode);
			jObj.put("triggerID", fenceInfoObj.getString("triggerID"));
		} catch (Exception e) {
			// Exceptions are logged under className and swallowed; if one occurs after the native
			// call but before these puts, the request may have been sent while the caller sees an
			// empty or partial object.
			LogHelper.logAlaIfEnabled(LogHelper.CPLT_TAG, className, LogHelper.SYSTEM_PLT_TAG, "sendGeoFenceRequest " + e.getMessage());
		}
		return jObj;

	}
}
